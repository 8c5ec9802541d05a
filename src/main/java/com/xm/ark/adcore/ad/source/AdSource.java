/*
 * Immutable wrapper of a network's source type, which AdLoader puts into its statistics and its
 * AdInfo.
 */
package com.xm.ark.adcore.ad.source;

/** The ad network an ad unit belongs to. */
public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
