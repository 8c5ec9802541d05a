/*
 * Reads the app's requested permissions from the package manager and keeps those whose base
 * protection level is dangerous. Grants are checked against the app-wide context, and whether a
 * permission was asked is stored in PrefsStore.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** The app's runtime permissions: which it asks for, which it has, and which it has asked for. */
public final class PermissionUtils {

    /**
     * The PrefsStore key for each permission is this prefix followed by the permission name.
     */
    private static final String ASKED = "permission_asked_";

    private PermissionUtils() {
    }

    /** The dangerous permissions the app's manifest requests: the ones it must ask the user for. */
    public static String[] getPermissions(Context context) {
        List<String> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String name : info.requestedPermissions) {
                    try {
                        PermissionInfo permission = pm.getPermissionInfo(name, 0);
                        // Masking off the flag bits leaves the base level, so a dangerous
                        // permission that carries extra flags still counts.
                        if ((permission.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                                == PermissionInfo.PROTECTION_DANGEROUS) {
                            result.add(name);
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // a permission the platform doesn't define can't be asked for
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app's own package is always there
        }
        // Empty when the manifest requests nothing dangerous or the package lookup fails.
        return result.toArray(new String[0]);
    }

    public static boolean hasPermission(String permission) {
        // Checks against the app-wide context, so it works without an activity.
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void markPermissionAsked(String permission, boolean asked) {
        // Stores whatever boolean is given, so passing false clears the mark.
        PrefsStore.putBoolean(ASKED + permission, asked);
    }
}
