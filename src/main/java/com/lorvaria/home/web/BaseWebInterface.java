/*
 * Exposes methods to JavaScript running in a WebView: each takes a JSONObject from the page and
 * either returns a value or answers through a CompletionHandler. Ad loading and showing go through
 * one VideoAdSupport instance, which is given the WebView taken from a weak reference. Storage,
 * navigation, browser opening and dialogs are handed to BridgeUtils. Calling destroy drops the
 * WebView reference and releases the ad support, so ad calls made afterwards pass a null WebView.
 */
package com.lorvaria.home.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lorvaria.base.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.lorvaria.home.web.inter.IBaseWebBridgeHandle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsStore;
import unnamed.StringDecoder;
import unnamed.VideoAdSupport;
import unnamed.BridgeUtils;

import wendu.dsbridge.CompletionHandler;

@Keep
public class BaseWebInterface implements IBaseWebBridgeHandle {

    private volatile boolean isDestroy;
    private final VideoAdSupport mVideoAdSupport = new VideoAdSupport();
    public HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Held weakly so this bridge does not keep the WebView alive; it stays null when the
     * no-argument constructor is used.
     */
    public WeakReference<WebView> webViewReference;
    public HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    public BaseWebInterface(WebView webView) {
        webViewReference = new WeakReference<>(webView);
    }

    public BaseWebInterface() {
    }

    /**
     * 获取当前BaseWebInterface绑定的webview
     */
    private WebView getWebView() {
        // Yields null both when no reference was set and when the WebView has already been
        // collected.
        return null != webViewReference ? webViewReference.get() : null;
    }

    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // If either value is null the call returns without completing the handler, so the page
        // gets no answer.
        if (jsonObject != null && mAdWorkers != null) {
            mVideoAdSupport.loadAd(jsonObject, handler, getWebView());
        }
    }

    @JavascriptInterface
    public void showAd(JSONObject jsonObject) {
        // showAd is gated on the same worker-map check as loadAdSdk.
        if (mAdWorkers == null) {
            return;
        }
        mVideoAdSupport.showAd(jsonObject);
    }


    @JavascriptInterface
    public void controlTab(JSONObject object) {
        BridgeUtils.controlTab(object);

    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject object) {
        return 0;
    }

    @JavascriptInterface
    public boolean setItem(JSONObject object) {
        return BridgeUtils.setItem(object);
    }

    @JavascriptInterface
    public String getItem(JSONObject object) {
        return BridgeUtils.getItem(object);
    }

    @JavascriptInterface
    public void openByBrowser(JSONObject object, CompletionHandler handler) {
        // The application context is passed rather than the WebView's activity.
        BridgeUtils.openByBrowser(CommonApp.getInstance().getContext(), object, handler);
    }

    /**
     * 用于H5跳转到原生页面
     */
    @Override
    @JavascriptInterface
    public void launch(JSONObject jsonObject) {
        BridgeUtils.launch(jsonObject, new NavCallback() {

            @Override
            public void onArrival(Postcard postcard) {
            }
        });
    }

    @JavascriptInterface
    public void startScanPage(JSONObject jsonObject) {
        Activity activity = ActivityUtils.getTopActivity();
    }

    @JavascriptInterface
    public void mainTabMask(JSONObject jsonObject) {
        boolean isShow = jsonObject.optBoolean(StringDecoder.decode(""), false);
        String url = jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
        int checkIndex = jsonObject.optInt(StringDecoder.decode(""), -1);
    }

    @JavascriptInterface
    public int whetherToPromoteUsers(JSONObject jsonObject) {
        // The flag defaults to false when nothing was stored, so an unset flag answers 0; once it
        // is true the answer is 1.
        boolean isHadShow = PrefsStore.getBoolean(StringDecoder.decode(""), false);
        if (isHadShow) {
            return 1;
        }
        return 0;
    }

    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        BridgeUtils.showNoNetworkDialog(CommonApp.getInstance().getContext(), handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, CompletionHandler handler) {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The height is sent as a single-key JSON string; if put throws, the handler still
        // completes, with an empty object.
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void aliPayAuth(JSONObject jsonObject, CompletionHandler handler) {
    }

    public void destroy() {
        // Teardown order is: mark the bridge destroyed, drop the WebView reference, then release
        // ad resources. After this, getWebView returns null for every later bridge call.
        isDestroy = true;
        if (null != webViewReference) {
            webViewReference.clear();
        }
        webViewReference = null;
        mVideoAdSupport.release();
    }
}
