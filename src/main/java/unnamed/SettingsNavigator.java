/*
 * Builds and fires an intent for a settings action, limited to one package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens a system settings screen: the one for an action, in the given settings package. */
public final class SettingsNavigator {

    private SettingsNavigator() {
    }

    public static void openSettings(Context context, String action, boolean newTask, String packageName) {
        Intent intent = new Intent(action).setPackage(packageName);
        if (newTask) {
            // This flag is needed when the context isn't an activity, such as the application
            // context, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
