/*
 * Info logging that stays silent until setDebug(true); the flag is volatile, so a change on one
 * thread is seen by later calls on any thread.
 */
package com.m3839.sdk.common.util;

import android.util.Log;

/**
 * 日志工具，仅在调试模式下输出
 */
public final class LogUtils {

    private static volatile boolean debug = false;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }
}
