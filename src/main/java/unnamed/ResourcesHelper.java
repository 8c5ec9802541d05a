/*
 * When the system font scale is not 1, resets it to 1 on the given resources in place.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Keeps the app's text at its own size whatever font scale the system sets. */
public final class ResourcesHelper {

    private ResourcesHelper() {
    }

    public static boolean needsAdjust(Configuration configuration) {
        return configuration.fontScale != 1f;
    }

    public static void adjust(Resources resources) {
        if (resources != null && needsAdjust(resources.getConfiguration())) {
            // A copy is changed and then applied, so the configuration object held by the
            // resources is not edited directly.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
