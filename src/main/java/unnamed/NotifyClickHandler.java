/*
 * Starts the configured launch activity and copies in all extras of the intent that opened the
 * calling activity; the caller is not finished here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Opens the app from a click on the app's notification, handing the click's extras on. */
public final class NotifyClickHandler {

    private NotifyClickHandler() {
    }

    public static void handle(Activity activity) {
        Intent intent = new Intent(activity, AppConfigHolder.getInstance().getConfig().getLaunchActivityClass());
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
    }
}
