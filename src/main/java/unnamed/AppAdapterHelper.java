/*
 * Reads one manifest meta-data entry by name. When the package lookup, the meta-data bundle or the
 * entry is missing, it falls back to ChannelUtils.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The channel the app reports, read from the manifest meta-data a flag names. */
public final class AppAdapterHelper {

    private AppAdapterHelper() {
    }

    /** The meta-data value under the name, or the app's own channel when the manifest has none. */
    public static String getChannelFlag(String name) {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // get returns any stored type, so a numeric manifest value comes back through
            // toString, for example 123 gives "123".
            Object value = meta == null ? null : meta.get(name);
            if (value != null) {
                return value.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return ChannelUtils.getChannel(context);
    }
}
