/*
 * Reads the stored launch flag, which is empty when unset, and keeps a one-way reported marker in
 * PrefsStore.
 */
package unnamed;

/** The flag the app was installed or launched with, and whether it has been reported. */
public final class LaunchFlags {

    private static final String FLAG = "launch_flag";
    private static final String REPORTED = "launch_flag_reported";

    private LaunchFlags() {
    }

    public static String getFlag() {
        return PrefsStore.getString(FLAG, "");
    }

    /** Answers whether the flag was reported before, and counts this call as its report. */
    public static boolean getAndMarkReported() {
        boolean reported = PrefsStore.getBoolean(REPORTED, false);
        // Written on every call, so every call after the first returns true.
        PrefsStore.putBoolean(REPORTED, true);
        return reported;
    }
}
