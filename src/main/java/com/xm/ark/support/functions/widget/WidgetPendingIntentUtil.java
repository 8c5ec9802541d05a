/*
 * Builds activity PendingIntents that open either the app's own launch activity or a named
 * activity class in this package. Each builder makes a new-task Intent and picks a request code
 * from the type string through getRequestCode. It then creates the PendingIntent with
 * FLAG_UPDATE_CURRENT, wrapping that call with analytics hooks before and after. Because the
 * request code is part of what tells PendingIntents apart, the two types can hold separate live
 * intents. A later call with the same type and an equal Intent gets the existing one back,
 * updated.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringDecoder;

public class WidgetPendingIntentUtil {

    /**
     * With SOURCE retention the annotation only guides lint and the IDE, so any String, including
     * null, can still be passed at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }

    /**
     * Returns 2 only when type equals the decoded constant; every other value, null included,
     * falls through to 3.
     */
    public static int getRequestCode(@IntentType String type) {
        if (StringDecoder.decode("").equals(type)) {
            return 2;
        }
        return 3;
    }

    public static PendingIntent getLaunchPendingIntent(Context context, @IntentType String type) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Starting an activity from a PendingIntent needs a new task, since the sender is not
        // running inside an activity's task.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addCategory(StringDecoder.decode(""));
        int requestCode = getRequestCode(type);
        // The analytics helper is given the same context, request code, intent and flags before
        // and after the real call, so these arguments must stay in step with the getActivity line.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static PendingIntent getComponentPendingIntent(Context context, @IntentType String type, String className) {
        Intent componentIntent = new Intent();
        // ComponentName(context, className) resolves the class inside the caller's own package, so
        // className must name an activity of this app.
        componentIntent.setComponent(new ComponentName(context, className));
        componentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, componentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, componentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, componentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }
}
