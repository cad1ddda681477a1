package com.m3839.sdk.common.bean;

/**
 * 错误信息，FcmManager.showNetworkBadDialog 的参数
 */
public class ErrorBean {
}
