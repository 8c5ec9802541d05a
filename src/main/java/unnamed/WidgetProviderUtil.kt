/*
 * Queries AppWidgetManager for placed widget ids and broadcasts an update to the Wi-Fi widget
 * provider.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.lorvaria.cleaner.widget.widgetprovider.WidgetWifiProvider

/** The app's home-screen widgets: whether one is placed, and asking them to update. */
object WidgetProviderUtil {

    /**
     * True when at least one instance of that provider is placed on a home screen.
     */
    fun hasWidget(context: Context, provider: Class<*>): Boolean =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider)).isNotEmpty()

    fun refresh(context: Context) {
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, WidgetWifiProvider::class.java))
        // setClass makes the broadcast explicit, so only WidgetWifiProvider receives it, and the
        // ids extra names the instances to update.
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, WidgetWifiProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
    }
}
