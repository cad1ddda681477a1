/*
 * Callback that receives a result code and message from the SDK.
 */
package com.m3839.sdk.single;

/**
 * 防沉迷结果回调，code 原样传出
 */
public interface UnionFcmListener {

    void onFcm(int code, String msg);
}
