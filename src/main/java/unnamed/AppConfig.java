/*
 * appStarted lives only in memory and is false again in each new process, while the first launch
 * time is persisted through PrefsStore under one key.
 */
package unnamed;

/** App-wide state: whether the application has started, and when it was first launched. */
public final class AppConfig {

    private static final String FIRST_LAUNCH_TIME = "first_launch_time";
    private static boolean appStarted;

    private AppConfig() {
    }

    public static void setAppStarted(boolean started) {
        appStarted = started;
    }

    public static boolean isAppStarted() {
        return appStarted;
    }

    public static long getFirstLaunchTime() {
        // 0 comes back when nothing was ever stored.
        return PrefsStore.getLong(FIRST_LAUNCH_TIME, 0L);
    }

    public static void setFirstLaunchTime(long time) {
        PrefsStore.putLong(FIRST_LAUNCH_TIME, time);
    }
}
