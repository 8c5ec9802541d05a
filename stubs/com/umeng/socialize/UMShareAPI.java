package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfigInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng's social SDK (a sign-in service; not served). It reports every platform app
 * installed and completes each authorization, on the main thread, with a user map for a test user
 * under the SDK's own keys.
 */
public final class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (DeviceConfigInternal.context == null && context != null) {
            DeviceConfigInternal.context = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> user = new HashMap<>();
        user.put("openid", "stand-in-openid");
        user.put("unionid", "stand-in-unionid");
        user.put("name", "stand-in user");
        user.put("iconurl", "");
        user.put("gender", "");
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, 2, user);
        });
    }

    /**
     * Ignores the result, unlike the SDK, which needs it passed on to finish an authorization.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
