/*
 * A static field with no synchronization; it stays null until a page sets it.
 */
package com.xm.wifi.activity;

/** Holds the name of the speed-test page the user is on (its pages set it). */
public final class ARouterShellActivity {

    public static String currentPage;

    private ARouterShellActivity() {
    }
}
