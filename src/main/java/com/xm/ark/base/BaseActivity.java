/*
 * Gives subclass screens one lazily built, reused progress dialog and closes it when the activity
 * is destroyed.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's screens: a loading dialog to show while a request runs, and whether the screen is gone. */
public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    public boolean isDestory() {
        return isDestroyed();
    }

    public void showDialog() {
        // No dialog is shown for a finishing activity, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused, so repeated showDialog calls show the same dialog;
        // touches outside it do not close it, though the back key still can.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its activity's
        // window.
        hideDialog();
        super.onDestroy();
    }
}
