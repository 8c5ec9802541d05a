/*
 * A process-wide singleton that holds one Context. Both pairs of getters return the same instance
 * or the same field, and the context is null before either attachContext or init runs.
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that has no context of its own: the base context from
 * attachBaseContext until onCreate hands the application itself.
 */
public final class CommonApp {

    private static final CommonApp INSTANCE = new CommonApp();

    private Context context;

    private CommonApp() {
    }

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    public static CommonApp getApp() {
        return INSTANCE;
    }

    public void attachContext(Context base) {
        // Once a context is held, later calls are ignored, so a second base context never replaces
        // the first; init still overwrites it.
        if (context == null) {
            context = base;
        }
    }

    public void init(Application app) {
        context = app;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }
}
