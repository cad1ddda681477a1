/*
 * Process-wide started flag, volatile so a change on one thread is seen by the next read on any
 * other.
 */
package com.m3839.sdk.single;

/**
 * Whether UnionFcmSDK is started: set by init, cleared by releaseSDK.
 */
public final class SdkState {

    private static volatile boolean started = false;

    private SdkState() {
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setStarted(boolean started) {
        SdkState.started = started;
    }
}
