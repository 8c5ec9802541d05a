/*
 * One override hands the base context to CommonApp at the earliest application callback.
 */
package com.lorvaria.cleaner.base;

import android.app.Application;
import android.content.Context;

import com.lorvaria.base.CommonApp;

/** The application's base: the app's helpers have its context from attachBaseContext on. */
public class BaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so that the Application's own base is set before the context is shared.
        super.attachBaseContext(base);
        CommonApp.getInstance().attachContext(base);
    }
}
