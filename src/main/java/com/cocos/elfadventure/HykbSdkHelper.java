/*
 * Reads a game ID from a string resource and, when one is found, starts the anti-addiction SDK in
 * landscape mode, turning on SDK logging only when the app is debuggable. onDestroy releases the
 * SDK only if init got as far as starting it. The volatile flag sInitStarted is the state the two
 * calls share. It is set just before UnionFcmSDK.init and cleared again by any exception thrown
 * while starting, or by a release, so onDestroy without an earlier start does nothing.
 */
package com.cocos.elfadventure;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;

/**
 * 好游快爆(hykb) 单机防沉迷 SDK 初始化辅助类
 *
 * init() 从字符串资源 hykb_game_id 读取游戏 ID 并启动 UnionFcmSDK；
 * onDestroy() 在 SDK 已经启动的情况下释放 SDK。
 */
public final class HykbSdkHelper {

    private static final String TAG = "HykbFcm";

    /* 横屏 */
    public static final int SCREEN_LANDSCAPE = 0;
    @SuppressWarnings("unused")
    public static final int SCREEN_PORTRAIT = 1;

    private static volatile boolean sInitStarted = false;

    private HykbSdkHelper() {
    }

    /**
     * 初始化防沉迷 SDK
     *
     * @param activity 当前 Activity
     */
    public static void init(Activity activity) {
        // An absent resource makes resolveGameId return "", so the method logs and returns here
        // without touching the SDK, and sInitStarted stays false.
        String gameId = resolveGameId(activity);
        if (TextUtils.isEmpty(gameId)) {
            Log.w(TAG, "PROP_HYKB_GAME_ID 未配置，跳过单机防沉迷 SDK 初始化");
            return;
        }
        try {
            /* 调试模式：debuggable 包启 Log，方便排查接入问题 */
            ApplicationInfo appInfo = activity.getApplicationInfo();
            boolean isDebug = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            UnionFcmSDK.setDebug(isDebug);

            UnionFcmParam fcmParam = new UnionFcmParam.Builder()
                    .setGameId(gameId)
                    .setOrientation(SCREEN_LANDSCAPE)
                    .build();

            // Set before the call so that an exception thrown out of init is undone by the catch
            // blocks; an asynchronous onFailed callback does not clear it.
            sInitStarted = true;
            UnionFcmSDK.init(activity, fcmParam, new UnionV2FcmListener() {
                @Override
                public void onFailed(int code, String msg) {
                    Log.e(TAG, "UnionFcm init failed code=" + code + " msg=" + msg);
                }

                @Override
                public void onSucceed(UnionFcmUser user) {
                    Log.i(TAG, user != null ? "UnionFcm init succeed: " + user.toString() : "UnionFcm init succeed");
                }
            });
        } catch (NoClassDefFoundError e) {
            // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to
            // keep a build without the SDK classes from crashing here.
            Log.e(TAG, "hykb SDK 依赖缺失，防沉迷功能不可用: " + e.getMessage());
            sInitStarted = false;
        } catch (Exception e) {
            Log.e(TAG, "hykb SDK 初始化异常: " + e.getMessage());
            sInitStarted = false;
        }
    }

    /**
     * SDK 释放
     */
    public static void onDestroy(Activity activity) {
        if (!sInitStarted) {
            return;
        }
        UnionFcmSDK.releaseSDK();
        sInitStarted = false;
    }

    private static String resolveGameId(Activity activity) {
        // getIdentifier returns 0 when the app package has no string resource with this name.
        int id = activity.getResources().getIdentifier("hykb_game_id", "string", activity.getPackageName());
        if (id == 0) {
            return "";
        }
        return activity.getString(id);
    }
}
