/*
 * One process-wide instance remembers the application. attach only stores it, while init stores it
 * and then starts the utility library and TTAdSdk with a default config.
 */
package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Starts the app's modules: attached with the application's base context, started in onCreate. */
public final class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    /**
     * Written by attach; it stays null until attach or init runs.
     */
    private Application application;

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void attach(Application app) {
        application = app;
    }

    public void init(Application app) {
        attach(app);
        Utils.init(application);
        TTAdSdk.init(application, new TTAdConfig.Builder().build());
    }
}
