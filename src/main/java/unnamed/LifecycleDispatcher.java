/*
 * Registers the given listener for the activity lifecycle callbacks of every activity in the
 * application.
 */
package unnamed;

import android.app.Application;

public final class LifecycleDispatcher {

    private LifecycleDispatcher() {
    }

    public static void register(Application application, AppLifecycleListener listener) {
        application.registerActivityLifecycleCallbacks(listener);
    }
}
