/*
 * Asks only for the dangerous permissions not yet granted, through the activity on top. The user's
 * answer reaches that activity's onRequestPermissionsResult with request code 1.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/** Asks the user, on the screen in front, for the app's runtime permissions it doesn't hold. */
public final class PermissionRequester {

    private static final int REQUEST_CODE = 1;

    private PermissionRequester() {
    }

    public static void requestPermission() {
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity on top, nothing is asked and nothing is kept for a later try.
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PermissionUtils.getPermissions(activity)) {
            if (!PermissionUtils.hasPermission(permission)) {
                missing.add(permission);
            }
        }
        // When every permission is already held, no dialog is shown.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** The same request once more, after the user has turned it down (the system shows it unless told not to ask). */
    public static void requestPermissionAgain() {
        // Builds the list anew, so permissions granted in the meantime are left out.
        requestPermission();
    }
}
