package com.image.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the camera scanning module's scan screen (com.image.scanner), a device that can't
 * run here: a plain screen that shows the scan type it was opened for.
 */
public class ScanCameraActivity extends Activity {

    public static final String EXTRA_TYPE = "type";

    public static void start(Context context, String type) {
        context.startActivity(new Intent(context, ScanCameraActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView typeView = new TextView(this);
        typeView.setText(getIntent().getStringExtra(EXTRA_TYPE));
        setContentView(typeView);
    }
}
