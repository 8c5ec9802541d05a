/*
 * Shows a dialog with only an OK button that closes it; nothing here records the user's choice.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** The privacy terms dialog the home screen shows until the user has agreed. */
public final class PrivacyDialog {

    private PrivacyDialog() {
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
