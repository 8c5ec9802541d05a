/*
 * Toggles one system UI flag on an activity's window.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Dark or light status-bar icons. */
public final class SystemBarHelper {

    private SystemBarHelper() {
    }

    public static void applyLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags first, so only the light-status-bar bit changes and the other
        // flags survive.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
