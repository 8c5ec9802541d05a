package com.agg.common.love;

/**
 * Stand-in for the maker's keep-alive library (com.agg.common.love), which can't be had:
 * {@link #init()} is taken, and keeps nothing alive.
 */
public final class Love {

    private Love() {
    }

    public static void init() {
    }
}
