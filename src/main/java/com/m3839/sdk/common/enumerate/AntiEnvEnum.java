/*
 * Lists the anti-addiction environments; SINGLE is the only value.
 */
package com.m3839.sdk.common.enumerate;

/**
 * 防沉迷运行环境
 */
public enum AntiEnvEnum {
    SINGLE
}
