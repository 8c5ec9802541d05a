/*
 * Offers a fluent withdrawal API in which one WithdrawOutsideController, created with the
 * provider, does the requests. success, fail, withdrawId and newRequest configure that controller
 * and return this, so they are called before withdraw or customizeWithdrawApply. Both trigger
 * methods first require a config with a non-empty WeChat app id and secret, throwing
 * NullPointerException otherwise. They then either call the controller at once, when the user
 * service reports a bound account, or run a WeChat or Alipay login first and continue only on
 * success. Login failures happen before the controller is involved, so the provider keeps its own
 * copy of the fail listener and reports them through notifyFail.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.StringDecoder;

public final class WithdrawProvider implements IWithdraw, IParam {

    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    // Gives the login callbacks access to the provider's controller.
    public static WithdrawOutsideController getController(WithdrawProvider provider) {
        return provider.outsideController;
    }

    /**
     * Created and reset once per provider, so AppContext must already hold a context when create()
     * runs.
     */
    public final WithdrawOutsideController outsideController = new WithdrawOutsideController(AppContext.getContext()).newRequest();
    /**
     * Kept here as well as on the controller because login failures are reported from this class,
     * not from the controller.
     */
    public ResultListener<WithdrawError> failListener;

    @Override
    public void customizeWithdrawApply(
            int type,
            double money,
            int count) {
        // Delegates with null as the first argument.
        customizeWithdrawApply(null, type, money, count);
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> error) {
        failListener = error;
        outsideController.fail(error);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        outsideController.newRequest();
        // Clears the local fail listener so a later login failure reports to nobody until fail is
        // called again.
        failListener = null;
        return this;
    }

    public void doWithdraw() {
        outsideController.withdraw();
    }

    public void notifyFail(WithdrawError error) {
        // With no listener set, a login failure is dropped silently.
        if (failListener != null) {
            failListener.onResult(error);
        }
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> result) {
        outsideController.success(result);
        return this;
    }

    @Override
    public void withdraw() {
        if (AppContext.getConfig() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        // This check runs on every call, even when the account is already bound.
        if (TextUtils.isEmpty(AppContext.getConfig().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AppContext.getConfig().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (ModuleService.getService(IUserService.class).hasBindWxInfo()) {
            outsideController.withdraw();
        } else {
            AppContext.wxLogin(AppContext.getContext(), new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                    // A result code of 0 counts as success; a null result or any other code
                    // becomes a WithdrawError. A null result gives it an empty message.
                    if (loginResult != null && loginResult.getResultCode() == 0) {
                        doWithdraw();
                    } else {
                        WithdrawError error = new WithdrawError(null == loginResult ? ""
                                : loginResult.getErrMsg());
                        notifyFail(error);
                    }
                }
            });
        }
    }

    @Override
    public IWithdraw withdrawId(int id) {
        // Stores the id as a request parameter on the controller under a decoded key. It is sent
        // with the next request.
        outsideController.param(StringDecoder.decode(""), id);
        return this;
    }

    @Override
    public void withdrawTasks() {
        outsideController.withdrawTasks();
    }

    @Override
    public void customizeWithdrawApply(
            final String WECHAT,
            final int type,
            final double money,
            final int count) {

        if (AppContext.getConfig() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        // The Alipay branch below also requires the WeChat app id and secret, because these checks
        // come before the type switch.
        if (TextUtils.isEmpty(AppContext.getConfig().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AppContext.getConfig().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        // Type 1 goes through WeChat binding and type 2 through Alipay binding. Any other type
        // does nothing and calls no listener.
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                outsideController.customizeWithdrawApply(WECHAT, type, money, count);
            } else {
                AppContext.wxLogin(AppContext.getContext(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                        if (loginResult == null || loginResult.getResultCode() != 0) {
                            WithdrawError error = new WithdrawError(null == loginResult ? ""
                                    : loginResult.getErrMsg());
                            notifyFail(error);
                        } else {
                            // getController(WithdrawProvider.this) returns the same
                            // outsideController field that the bound-account path uses.
                            getController(WithdrawProvider.this)
                                    .customizeWithdrawApply(WECHAT, type, money, count);
                        }
                    }
                });
            }
        } else if (type == 2) {
            if (userService.hasBindAliInfo()) {
                outsideController.customizeWithdrawApply(WECHAT, type, money, count);
            } else {
                // Alipay login is started from the current top activity instead of the application
                // context that the WeChat path uses.
                AppContext.aliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginFailure(String message) {
                        WithdrawError error = new WithdrawError(message);
                        notifyFail(error);
                    }

                    @Override
                    public void onLoginSuccessful(AliLoginResult alipayAuthResult) {
                        getController(WithdrawProvider.this)
                                .customizeWithdrawApply(WECHAT, type, money, count);
                    }
                });
            }
        }
    }
}
