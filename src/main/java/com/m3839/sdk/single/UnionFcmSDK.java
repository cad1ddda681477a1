/*
 * Public entry points that forward to the FcmManager singleton. init substitutes default
 * parameters for null and uses SdkState to ignore a second start. It then maps the manager's
 * results: code 100 goes to onSucceed with the current user, and anything else goes to onFailed.
 * releaseSDK releases the login SDK and clears the started flag, so init can run again afterwards.
 */
package com.m3839.sdk.single;

import android.app.Activity;

/**
 * 防沉迷SDK
 */
public class UnionFcmSDK {

    /**
     * 获取登陆用户信息
     *
     * @return UnionFcmUser
     */
    public static UnionFcmUser getUser() {
        return FcmManager.InstanceHolder.instance.getLoginUser();
    }

    /**
     * 新的初始化方法（推荐使用）
     *
     * @param activity 主Activity
     * @param param    初始化参數
     * @param listener 初始化回调
     */
    public static void init(Activity activity, UnionFcmParam param, final UnionV2FcmListener listener) {
        UnionFcmParam initParam = param == null ? new UnionFcmParam.Builder().build() : param;

        // A second init while started returns here without calling the listener at all.
        if (SdkState.isStarted()) return;
        SdkState.setStarted(true);

        FcmManager.InstanceHolder.instance.start(activity, initParam, new UnionFcmListener() {
            @Override
            public void onFcm(int code, String msg) {
                if (code == 100) {
                    UnionFcmUser user = getUser();
                    if (listener != null) {
                        listener.onSucceed(user);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 初始化防沉迷
     *
     * @param activity 主activity
     * @param listener 防沉迷结果回调
     * @deprecated 改用 init 方法，废弃
     */
    @Deprecated
    public static void initSDK(Activity activity, UnionFcmParam param, UnionFcmListener listener) {
        if (param == null) {
            param = new UnionFcmParam.Builder().build();
        }

        // Unlike init, initSDK neither checks nor sets SdkState, so each call runs start again on
        // the same singleton.
        FcmManager.InstanceHolder.instance.start(activity, param, listener);
    }

    /**
     * 释放sdk
     */
    public static void releaseSDK() {
        FcmManager.InstanceHolder.instance.releaseLoginSdk();
        SdkState.setStarted(false);
    }

    /**
     * 设置调试模式
     *
     * @param mode 是否开启调试模式
     */
    public static void setDebug(boolean mode) {
        FcmManager.InstanceHolder.instance.setDebugMode(mode);
    }
}
