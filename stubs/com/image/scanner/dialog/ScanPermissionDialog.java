package com.image.scanner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

/**
 * Stand-in for the camera scanning module's permission dialog (com.image.scanner): asks for the
 * camera permissions with one confirm button, which hands the request to the caller's callback.
 */
public class ScanPermissionDialog extends Dialog {

    public interface PermissionCallback {
        void onPermissionRequest();
    }

    private final PermissionCallback callback;

    public ScanPermissionDialog(Context context, PermissionCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button confirm = new Button(getContext());
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dismiss();
            callback.onPermissionRequest();
        });
        setContentView(confirm);
    }
}
