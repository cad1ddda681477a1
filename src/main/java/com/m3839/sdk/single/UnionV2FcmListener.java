/*
 * Receives the init outcome: the user on success, or a code and message.
 */
package com.m3839.sdk.single;

/**
 * 防沉迷初始化回调（UnionFcmSDK.init）
 */
public interface UnionV2FcmListener {

    void onSucceed(UnionFcmUser user);

    void onFailed(int code, String msg);
}
