/*
 * Looks up the connectivity service lazily and reports whether the active network is connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device is online. */
public final class NetworkHelper {

    private static ConnectivityManager connectivity;

    private NetworkHelper() {
    }

    public static void init() {
        connectivity = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected() {
        // init runs on first use if nobody called it. If the service is still null, the answer is
        // false rather than an exception.
        if (connectivity == null) {
            init();
        }
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
