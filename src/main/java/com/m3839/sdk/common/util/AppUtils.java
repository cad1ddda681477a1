/*
 * Ends the app outright: finishes the given activity, then kills every process running under the
 * app's uid.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 应用工具
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Finishes the activity and kills every process of this app, its own last.
     */
    public static void killAllProcess(Activity activity) {
        activity.finish();
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Other processes of the same uid only; the own pid is left for last because
                // killing it ends this method.
                if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                    Process.killProcess(info.pid);
                }
            }
        }
        // Nothing after this line runs.
        Process.killProcess(Process.myPid());
    }
}
