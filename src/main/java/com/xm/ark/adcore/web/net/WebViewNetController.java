/*
 * Sends one award request and turns its outcome into an AwardSource for the caller. A parsed body
 * becomes a given Award, a numeric failure code becomes a refused Award, and any other failure
 * becomes an error.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.xmiles.tool.network.response.IResponse;

import unnamed.AwardSource;
import unnamed.HttpClient;
import unnamed.ResultCallback;
import unnamed.StringDecoder;
import unnamed.UrlHelper;

/** The web browse task's backend requests. */
public class WebViewNetController {

    /** The backend layer needs no context of its own. */
    public WebViewNetController(Context context) {
    }

    /**
     * Asks the backend for the browse task's award. The callback gets, on the main thread, the
     * award given or refused (with the backend's code), or an error when no answer came.
     */
    public void requestAward(ResultCallback<AwardSource<Award>> callback) {
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode(""))).execute(new IResponse<Award>() {
            @Override
            public void onSuccess(Award award) {
                callback.accept(AwardSource.of(Award.given(award)));
            }

            @Override
            public void onFailure(String code, String msg) {
                int refusedCode;
                try {
                    // The failure code arrives as a string: "1001" becomes a refused award with
                    // code 1001, while a non-numeric or null code makes parseInt throw, and the
                    // caller gets an error instead.
                    refusedCode = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    callback.accept(AwardSource.error());
                    // Returning here keeps the callback to exactly one call per request.
                    return;
                }
                callback.accept(AwardSource.of(Award.refused(refusedCode)));
            }
        });
    }
}
