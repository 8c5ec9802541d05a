/*
 * Attaches a context to the shared app object and stores the config.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;

/** Starts the SDK with the application's config; a later call without one keeps the first. */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context, SdkConfig config) {
        // Prefers the application context, which outlives any activity a caller passes. It falls
        // back to the given context when there is none.
        CommonApp.getInstance().attachContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (config != null) {
            AppConfigHolder.getInstance().setConfig(config);
        }
    }
}
