/*
 * Builds and shows an alert dialog on the given activity. The OK button has a null listener, so
 * tapping it only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** The dialog that tells the user about a withdrawal. */
public final class WithdrawDialogs {

    private WithdrawDialogs() {
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
