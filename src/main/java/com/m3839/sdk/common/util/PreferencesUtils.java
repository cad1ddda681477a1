/*
 * Wraps one private SharedPreferences file that holds the cached config response, the login state
 * with its first time, and each user's real-name status. The config-response methods take their
 * Context from CommonMananger; the others take it from the caller. Writes use apply, so reads in
 * this process see them at once while the disk write happens later.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.m3839.sdk.common.CommonMananger;

/**
 * 本地缓存：防沉迷配置应答与登录状态
 */
public final class PreferencesUtils {

    public static final String NAME = "hykb_fcm";
    public static final String KEY_OFFLINE_ANTI_INIT = "offline_anti_init";
    public static final String KEY_USER_STATE = "user_state";
    public static final String KEY_FIRST_TIME = "first_time";
    /**
     * A prefix: the user id is appended, e.g. "real_name_status_10086".
     */
    public static final String KEY_REAL_NAME_STATUS = "real_name_status_";

    private PreferencesUtils() {
    }

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveOfflineAntiInit(String response) {
        get(CommonMananger.getInstance().getContext()).edit()
                .putString(KEY_OFFLINE_ANTI_INIT, response).apply();
    }

    public static String getOfflineAntiInit() {
        // Empty when nothing is cached.
        return get(CommonMananger.getInstance().getContext()).getString(KEY_OFFLINE_ANTI_INIT, "");
    }

    /**
     * Stores the login state ("userId|..."), and the first login time in seconds where none is
     * stored yet.
     */
    public static void saveUserState(Context context, String userState) {
        SharedPreferences preferences = get(context);
        SharedPreferences.Editor editor = preferences.edit().putString(KEY_USER_STATE, userState);
        // Kept across later saves, so it marks the first login since the last clearCache, not the
        // latest one.
        if (!preferences.contains(KEY_FIRST_TIME)) {
            editor.putLong(KEY_FIRST_TIME, System.currentTimeMillis() / 1000);
        }
        editor.apply();
    }

    /**
     * 首次登录时间（秒），没有时为 0
     */
    public static long getFirstTime(Context context) {
        return get(context).getLong(KEY_FIRST_TIME, 0);
    }

    public static String getUserState(Context context) {
        // Empty when logged out or cleared.
        return get(context).getString(KEY_USER_STATE, "");
    }

    public static int getRealNameStatus(Context context, String userId) {
        // 0 when nothing is stored for this user.
        return get(context).getInt(KEY_REAL_NAME_STATUS + userId, 0);
    }

    /**
     * Drops the login state; the cached config response stays.
     */
    public static void clearCache(Context context) {
        get(context).edit().remove(KEY_USER_STATE).remove(KEY_FIRST_TIME).apply();
    }
}
