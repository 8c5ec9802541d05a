/*
 * Finds the current process's name by matching its pid against ActivityManager's list of running
 * processes.
 */
package com.xm.ark.base.utils.device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class AppUtils {

    private AppUtils() {
    }

    /** The current process's name, from the running processes, else from the platform. */
    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either the service or its process list can be null, and both cases skip the search.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // This fallback is used when no entry matches the pid; Application.getProcessName exists
        // only from API level 28.
        return Application.getProcessName();
    }
}
