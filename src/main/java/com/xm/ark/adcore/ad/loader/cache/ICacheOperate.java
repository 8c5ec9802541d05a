package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

/** A worker's access to one cache pool under its cache key. */
public interface ICacheOperate {

    /** Keeps a loaded loader aside until the worker's request is reported, then pools it. */
    void putLoader(String key, AdLoader loader);

    /** Takes a pooled, loaded loader of this ad unit and priority, or null. */
    AdLoader getLoader(String key, String adUnitName, int priority);
}
