/*
 * Parses the link as a Uri and hands it to ARouter, which opens the matching route from the given
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the page a deep link names, through the app's router. */
public final class DeepLinkRouter {

    private DeepLinkRouter() {
    }

    public static void route(String link, Activity activity) {
        ARouter.getInstance().build(Uri.parse(link)).navigation(activity);
    }
}
