/*
 * Turns each broadcast it receives into one event named by the broadcast's action.
 */
package com.lorvaria.cleaner.charge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.EventLogger;

/** Reports the charger and battery broadcasts the application registers it for. */
public class ChargeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action sends nothing.
        if (intent.getAction() != null) {
            EventLogger.sendEvent(intent.getAction());
        }
    }
}
