/*
 * A singleton that keeps one start time. changeCurTab and handleHomeStart set it, and
 * changeLastTab reports the time since then under the tab's title.
 */
package com.lorvaria.cleaner.utils.sensor;

import android.os.SystemClock;

import unnamed.EventLogger;

/** Measures how long the user stays on each home tab and reports it when they leave the tab. */
public final class SensorTabStayManager {

    private static final SensorTabStayManager INSTANCE = new SensorTabStayManager();

    /**
     * Holds milliseconds of elapsedRealtime, which clock changes do not affect. It is 0 until the
     * first start, so no stay is reported before then.
     */
    private long tabStart;

    private SensorTabStayManager() {
    }

    public static SensorTabStayManager getIns() {
        return INSTANCE;
    }

    /** The user left the tab: reports the time spent on it. */
    public void changeLastTab(String title) {
        if (tabStart > 0) {
            // The start time is not reset here. A start at 10000 ms and leaving at 25000 ms
            // reports 15000.
            EventLogger.reportTwoValues(title, String.valueOf(SystemClock.elapsedRealtime() - tabStart));
        }
    }

    /** The user is on the tab from now. */
    public void changeCurTab(String title) {
        tabStart = SystemClock.elapsedRealtime();
    }

    /** The home screen is shown again: the current tab's stay counts from now. */
    public void handleHomeStart() {
        tabStart = SystemClock.elapsedRealtime();
    }
}
