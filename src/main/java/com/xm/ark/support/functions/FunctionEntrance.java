/*
 * Starts the feedback screen from the given activity; an activity context lets startActivity work
 * without a new-task flag.
 */
package com.xm.ark.support.functions;

import android.app.Activity;
import android.content.Intent;

import com.xm.ark.support.functions.feedback.UserFeedBackActivity;

/** The support module's screens, opened from the app's pages. */
public final class FunctionEntrance {

    private FunctionEntrance() {
    }

    public static void launchUserFeedBackActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserFeedBackActivity.class));
    }
}
