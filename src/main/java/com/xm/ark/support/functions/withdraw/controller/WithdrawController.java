/*
 * A lazily built singleton that sends the withdraw request and reports the outcome only through
 * WithdrawEvents. Callers learn the outcome by subscribing to the bus; withdraw itself returns
 * nothing.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.xmiles.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.HttpClient;
import unnamed.StringDecoder;
import unnamed.UrlHelper;

/**
 * Withdraws the user's coins on the backend through HttpClient and posts the answer as a
 * WithdrawEvent: what 2 with the WithdrawBean, what 3 when it failed.
 */
public final class WithdrawController {

    private static WithdrawController ins;

    private WithdrawController() {
    }

    /** The one controller; the requests need no context of their own. */
    public static synchronized WithdrawController getIns(Context context) {
        // The synchronized method guards creation, so concurrent first calls still share one
        // instance.
        if (ins == null) {
            ins = new WithdrawController();
        }
        return ins;
    }

    public void withdraw() {
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode(""))).execute(new IResponse<WithdrawBean>() {
            @Override
            public void onSuccess(WithdrawBean result) {
                EventBus.getDefault().post(new WithdrawEvent(2, result));
            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure's code and message are not passed on, and the event carries no data.
                EventBus.getDefault().post(new WithdrawEvent(3, null));
            }
        });
    }
}
