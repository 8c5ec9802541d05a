/*
 * Each update gives every placed widget a fresh RemoteViews of one layout, with no text or click
 * actions set here.
 */
package com.lorvaria.cleaner.widget.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;

/** The Wi-Fi home-screen widget. */
public class WidgetWifiProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // An empty id array updates nothing.
        for (int id : appWidgetIds) {
            manager.updateAppWidget(id, new RemoteViews(context.getPackageName(), R.layout.widget_wifi_layout));
        }
    }
}
