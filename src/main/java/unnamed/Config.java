/*
 * A static debug switch set through setDebugEnabled, plus a check of the installed app's
 * debuggable flag.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

/** The app's debug switches: the SDK's debug flag, set when its config is built, and the build's. */
public final class Config {

    private static boolean debug;

    private Config() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Test mode: the SDK's debug flag, under which timed jobs run on short delays. */
    public static boolean isTestMode() {
        // Reads the same field as isDebug, so the two always agree.
        return debug;
    }

    public static boolean isDebugBuild() {
        // True when the installed package is marked debuggable, independent of the switch above.
        return (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
