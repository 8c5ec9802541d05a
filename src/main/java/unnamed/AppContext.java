/*
 * getContext is the hub: every helper that needs a Context gets it there. It prefers the context
 * attached to CommonApp through init and falls back to the application the Utils library holds.
 * Helpers that need the SDK config go through AppConfigHolder and do nothing while it is still
 * null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.home.data.account.AccountDataManager;
import com.lorvaria.home.login.LoginActivity;

/**
 * Static access to the application and its process, usable before any screen has started.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        Context context = CommonApp.getInstance().getContext();
        // The fallback covers calls made before init has attached a context.
        return context != null ? context : Utils.getApp();
    }

    public static Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    public static boolean isMainProcess(Application application) {
        // True only when the current process name equals the package name, so a suffixed process
        // name such as the package plus ":remote" gives false.
        return application.getPackageName().equals(ProcessInfo.getProcessName());
    }

    /** The ad switch AppPrefs.setAdEnabled sets; ads are on until it is set off. */
    public static boolean isAdSwitchOn() {
        return PrefsStore.getBoolean(AppPrefs.adEnabledKey, true);
    }

    public static SdkConfig getConfig() {
        return AppConfigHolder.getInstance().getConfig();
    }

    /** Whether a login is stored (AccountDataManager holds its token). */
    public static boolean isLoggedIn() {
        return AccountDataManager.isLogin();
    }

    /** Starts the app's login screen. */
    public static void login() {
        Context context = getContext();
        // NEW_TASK is required because the context here may be the application rather than an
        // activity.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Hands the application to code that has no context of its own, if it has none yet. */
    public static void init(Context context) {
        // The given context's application context is attached, so an activity passed here is not
        // what CommonApp receives.
        CommonApp.getInstance().attachContext(context.getApplicationContext());
    }

    /** The channel the SDK config reports. */
    public static void setChannel(String channel) {
        SdkConfig config = getConfig();
        // Before the config is set, the channel is dropped, not kept for later.
        if (config != null) {
            SdkConfig.setChannel(config, channel);
        }
    }
}
