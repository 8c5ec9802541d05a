/*
 * initialize only sets a static flag, which stays true for the rest of the process.
 */
package com.lorvaria.cleaner.utils;

/** Set up once per process when the home screen starts. */
public final class TableSecurityUtil {

    private static boolean initialized;

    private TableSecurityUtil() {
    }

    public static void initialize() {
        initialized = true;
    }
}
