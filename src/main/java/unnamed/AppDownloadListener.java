/*
 * Receives the ad SDK's app-download callbacks for one loader; it overrides none of them and only
 * holds the loader it was made for.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/** Hears the ad SDK about the app an ad downloads, for the loader whose ad it is. */
public class AppDownloadListener implements TTAppDownloadListener {

    private final BaseAdLoader loader;

    public AppDownloadListener(BaseAdLoader loader) {
        this.loader = loader;
    }
}
