/*
 * Posts one notification under a fixed id, so each showNotification call replaces the one already
 * shown instead of adding another. The app's label is both the title and the channel name. Nothing
 * here sets auto-cancel, so a tap leaves the notification in place.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.notify.NotifyTransplantActivity;

/** The app's standing notification (id 30): a tap on it opens NotifyTransplantActivity. */
public final class NotificationHelper {

    public static final NotificationHelper INSTANCE = new NotificationHelper();

    public static final int NOTIFICATION_ID = 30;

    /** The channel the notification is posted on; also the kind of notification it is, for reports. */
    private static final String CHANNEL_ID = StringDecoder.decode("");

    private NotificationHelper() {
    }

    public String getNotificationType() {
        return CHANNEL_ID;
    }

    public void showNotification(Context context) {
        // Everything below uses the application context, so any context may be passed in.
        Context app = context.getApplicationContext();
        CharSequence label = app.getApplicationInfo().loadLabel(app.getPackageManager());
        // Channels exist only from API 26. Creating one that already exists is allowed, so this
        // step runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT makes a later call refresh
        // the existing pending intent instead of creating a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(app, NotifyTransplantActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code equals the notification id, so with the same intent every call names
        // the same PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(app, NOTIFICATION_ID, intent, flags);
        NotificationManagerCompat.from(app).notify(NOTIFICATION_ID,
                new NotificationCompat.Builder(app, CHANNEL_ID)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle(label)
                        .setContentIntent(contentIntent)
                        .build());
    }
}
