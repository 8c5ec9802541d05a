/*
 * Public-field holder of the SDK-wide settings, with a helper that prints a list as text.
 */
package com.xm.ark.adcore.ad.loader.config;

import java.util.List;

/** The ad SDK's settings for all positions. */
public class GlobalConfigBean {

    /** Positions whose ads are switched off. */
    public List<String> closePositionList;

    /** Whether the SDK loads its configuration by itself at start. */
    public boolean enableAutoLoadAd;

    public static String listToString(List list) {
        // A null list gives the text "null" instead of throwing; a list of a and b prints as "[a,
        // b]".
        return list == null ? String.valueOf((Object) null) : list.toString();
    }
}
