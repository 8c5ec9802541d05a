/*
 * Reads the CHANNEL value from the manifest meta-data through the package manager, and returns an
 * empty string rather than null when it is absent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The channel the app was published through, from its manifest meta-data. */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Bundle returns numeric meta-data as numbers, so any non-null value is turned into
            // text with toString.
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
