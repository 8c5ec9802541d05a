package com.agg.common.love;

/**
 * Stand-in for the maker's keep-alive library (com.agg.common.love), which can't be had:
 * {@link #init()} records that the app asked to be kept alive, and keeps nothing alive.
 */
public final class Love {

    private static boolean started;

    private Love() {
    }

    public static void init() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
