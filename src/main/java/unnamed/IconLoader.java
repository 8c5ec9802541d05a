/*
 * Starts a Lottie animation loaded from a URL; a null view or an empty URL leaves the view
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;

/** Loads a tab icon animation from its address; without one the view keeps the image it has. */
public final class IconLoader {

    private IconLoader() {
    }

    public static void load(Context context, LottieAnimationView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Lottie fetches the URL itself, and play is requested straight away.
        view.setAnimationFromUrl(url);
        view.playAnimation();
    }
}
