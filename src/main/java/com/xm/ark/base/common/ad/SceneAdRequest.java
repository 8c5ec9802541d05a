/*
 * Immutable value object: the id is fixed at construction and only read back through
 * getAdProductId.
 */
package com.xm.ark.base.common.ad;

/** What a page asks the ad SDK for: the ad position (or product) id of one ad scene. */
public class SceneAdRequest {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }
}
