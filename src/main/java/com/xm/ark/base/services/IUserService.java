package com.xm.ark.base.services;

import com.xm.ark.base.common.account.UserInfoBean;
import com.xmiles.tool.network.response.IResponse;

/** The user's account on the backend. */
public interface IUserService {

    /** Asks the backend for the user's info; the answer is posted as a UserEvent and given to the callback, if any. */
    void getUserInfoFromNet(IResponse<UserInfoBean> callback);
}
