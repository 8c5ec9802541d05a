/*
 * True only when every listed permission is granted. An empty list gives true, so an app that
 * requests no dangerous permissions counts as granted.
 */
package unnamed;

import android.content.Context;

/** Whether the app holds the permissions it asks for. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean check(String[] permissions) {
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context) {
        return check(PermissionUtils.getPermissions(context));
    }
}
