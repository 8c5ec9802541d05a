/*
 * Static handlers that a web bridge calls with the page's JSON arguments. Each reads its fields
 * with optInt or optString, so a missing field gives 0 or an empty string instead of throwing.
 * Results go back either as a return value or through a dsbridge CompletionHandler, which complete
 * wraps in a one-field JSON string.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.lorvaria.cleaner.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/** The native jobs a web page asks of its bridge, each from the page's JSON. */
public final class BridgeUtils {

    private BridgeUtils() {
    }

    /** Switches the home screen to the tab the page names. */
    public static void controlTab(JSONObject object) {
        // Reaches only the subscribers registered for SwitchTabEvent on the default EventBus.
        EventBus.getDefault().post(new SwitchTabEvent(object.optInt(StringDecoder.decode(""))));
    }

    /** Stores the page's value under its key. */
    public static boolean setItem(JSONObject object) {
        // Always reports success; the result of the store is never checked.
        PrefsStore.putString(object.optString(StringDecoder.decode("")), object.optString(StringDecoder.decode("")));
        return true;
    }

    /** The value stored under the page's key, "" when there is none. */
    public static String getItem(JSONObject object) {
        return PrefsStore.getString(object.optString(StringDecoder.decode("")), "");
    }

    /** Opens the page's URL in the browser; the handler gets whether one opened it. */
    public static void openByBrowser(Context context, JSONObject object, CompletionHandler handler) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(object.optString(StringDecoder.decode(""))));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean opened = true;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle the URL, so the page is told false instead of the bridge call
            // failing.
            opened = false;
        }
        complete(handler, opened);
    }

    /** Opens the native page at the route the page names. */
    public static void launch(JSONObject object, NavCallback callback) {
        // Navigates from the top activity so the route opens over whatever is showing; the
        // callback receives ARouter's navigation results.
        ARouter.getInstance().build(object.optString(StringDecoder.decode(""))).navigation(ActivityUtils.getTopActivity(), callback);
    }

    /** Tells the user there is no network; the handler gets, on retry, whether there is one now. */
    public static void showNoNetworkDialog(Context context, CompletionHandler handler) {
        // A dialog needs an activity window, so a context that is not an activity falls back to
        // the top activity.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        // The dialog cannot be cancelled, so the handler completes only when the user taps retry,
        // with the network state at that moment.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.web_no_network)
                .setPositiveButton(R.string.web_retry, (dialog, which) -> complete(handler, NetworkHelper.isNetworkConnected()))
                .setCancelable(false)
                .show();
    }

    /**
     * Sends a one-key JSON object as a string; a JSONException from put is only logged, and the
     * handler then receives an empty object.
     */
    private static void complete(CompletionHandler handler, boolean value) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }
}
