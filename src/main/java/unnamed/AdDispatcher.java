/*
 * The config read happens on a shared background executor. When a callback is given, the outcome
 * is posted to the main thread so the callback may touch views. A found config goes to
 * onLoadSuccess, a missing one to onLoadError with NO_CONFIG.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Answers a worker's request for its position config, off the main thread, from the ad
 * configuration the app ships (the ad server is not part of this app); the answer comes on the
 * main thread. A request without a callback only makes sure the configuration is read.
 */
public final class AdDispatcher {

    /** No config for the position. */
    private static final int NO_CONFIG = -2;

    private static AdDispatcher instance;

    private AdDispatcher() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AdDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new AdDispatcher();
        }
        return instance;
    }

    public void dispatch(String productId, String adPositionId, LoadCallback callback) {
        CommonCachedExecutors.getInstance().execute(() -> {
            // Read before the null-callback check, so a prefetch with no callback still loads the
            // configuration.
            PositionConfigBean config = ConfigManager.getPositionConfig(adPositionId);
            if (callback == null) {
                return;
            }
            ThreadUtils.runInUIThread(() -> {
                // The null check runs on the main thread with the config captured from the
                // background read.
                if (config != null) {
                    callback.onLoadSuccess(config);
                } else {
                    callback.onLoadError(NO_CONFIG, StringDecoder.decode(""));
                }
            });
        });
    }
}
