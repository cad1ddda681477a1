/*
 * Receives a request's outcome: the body on success, or a code and message.
 */
package com.m3839.sdk.common.http.listener;

/**
 * HTTP 请求结果回调，在主线程调用
 */
public abstract class SimpleHttpRequestListener {

    public abstract void onResult(String result);

    public abstract void onError(int errorCode, String message);
}
