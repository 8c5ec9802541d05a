/*
 * Sends the user info request and passes its outcome on twice: first as a UserEvent on the default
 * EventBus, then to the caller's callback.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xmiles.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.HttpClient;
import unnamed.StringDecoder;
import unnamed.UrlHelper;

/** The IUserService that ModuleService hands out: user info from the backend through HttpClient. */
final class UserService implements IUserService {

    @Override
    public void getUserInfoFromNet(IResponse<UserInfoBean> callback) {
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode(""))).execute(new IResponse<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                // The event goes out even when the caller passed no callback, so bus subscribers
                // hear of every request.
                EventBus.getDefault().post(new UserEvent(2, userInfo));
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                EventBus.getDefault().post(new UserEvent(3, null));
                // A null callback is allowed; the backend's code and message then reach no one,
                // because the posted event carries neither.
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
