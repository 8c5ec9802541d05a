/*
 * Caches the stored completion flag in a static field after its first read; init clears the cache.
 */
package unnamed;

import android.content.Context;

/** Whether the app's first launch has been completed, kept across runs and read once a launch. */
public final class LaunchState {

    private static final String COMPLETED = "launch_completed";
    /**
     * Null means not read yet. Nothing here writes the stored key, so a change made elsewhere
     * shows only after init.
     */
    private static Boolean completed;

    private LaunchState() {
    }

    /** Starts a launch: the stored state is read afresh when next asked. */
    public static void init() {
        completed = null;
    }

    public static boolean isCompleted(Context context) {
        if (completed == null) {
            completed = PrefsStore.getBoolean(COMPLETED, false);
        }
        return completed;
    }
}
