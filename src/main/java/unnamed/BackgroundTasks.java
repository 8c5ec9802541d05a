/*
 * Startup hook whose only work is showing the notification through NotificationHelper, using the
 * caller's context.
 */
package unnamed;

import android.content.Context;

/** Work the main process starts once the application is up. */
public final class BackgroundTasks {

    private BackgroundTasks() {
    }

    public static void start(Context context) {
        NotificationHelper.INSTANCE.showNotification(context);
    }
}
