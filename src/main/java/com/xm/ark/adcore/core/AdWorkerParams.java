/*
 * Holds what a page passes to an ad worker: the banner container, scene, video tips and extra
 * event data. AdLoader keeps a reference to it through setParams.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import org.json.JSONObject;

/** What a page gives the worker besides the position: where a banner/express ad goes. */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private String adScene;
    private String videoTips;
    private JSONObject eventDataJsonObject;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getAdScene() {
        return adScene;
    }

    public String getVideoTips() {
        return videoTips;
    }

    /** Extra data the page attaches to the worker's statistics events. */
    public JSONObject getEventDataJsonObject() {
        // Created on first use, so callers always get a non-null object to add to, and the same
        // object each time until resetEventDataJsonObject drops it.
        if (eventDataJsonObject == null) {
            eventDataJsonObject = new JSONObject();
        }
        return eventDataJsonObject;
    }

    public void resetEventDataJsonObject() {
        // The next getEventDataJsonObject call then starts a new empty object.
        eventDataJsonObject = null;
    }
}
