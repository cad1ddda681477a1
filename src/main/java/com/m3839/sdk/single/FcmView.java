package com.m3839.sdk.single;

/**
 * The view that AntiInitPresenter reports to; FcmManager is the only one.
 */
public interface FcmView {
}
