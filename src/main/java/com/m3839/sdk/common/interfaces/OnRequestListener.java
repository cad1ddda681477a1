/*
 * Generic callback for a request that yields typed data or a failure code and message.
 */
package com.m3839.sdk.common.interfaces;

/**
 * 请求结果回调
 */
public interface OnRequestListener<T> {

    void loadSuccess(T data);

    void loadFailure(int code, String errorMessage);
}
