/*
 * Starts WebPageActivity from the application-wide context, passing the URL and the title as
 * intent extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorvaria.home.activity.WebPageActivity;

/** Opens a web page in the app's own web screen, from any context. */
public final class AppStopper {

    private AppStopper() {
    }

    public static void openWebPage(String url, String title) {
        Context context = AppContext.getContext();
        // NEW_TASK lets the start succeed when the context is not an activity.
        context.startActivity(new Intent(context, WebPageActivity.class)
                .putExtra(WebPageActivity.EXTRA_URL, url)
                .putExtra(WebPageActivity.EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
