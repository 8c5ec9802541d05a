package com.sensorsdata.analytics.android.sdk;

import android.view.View;

/** Stand-in for SensorsData's analytics SDK (not served): its auto-track calls report nothing. */
public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }
}
