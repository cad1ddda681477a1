/*
 * Turns the HTTP outcome of the login-switch request into callbacks on the listener. A body from
 * the server is parsed directly, and any parse exception is reported as HttpLoader.NETWORK_ERROR.
 * On a network error, the last cached successful response is parsed instead, so a device that
 * fetched the policy once can still start offline.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.common.util.StringUtils;

public final class AntiInitResponseListener extends SimpleHttpRequestListener {

    public final AntiInitModel owner;
    public final OnRequestListener callback;

    public AntiInitResponseListener(AntiInitModel owner, OnRequestListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        // parseResponse caches only a response with code 1000. A body that fails to parse is
        // reported as a network error.
        try {
            AntiInitModel.parseResponse(owner, result, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.loadFailure(HttpLoader.NETWORK_ERROR, e.toString());
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // With no cached response, the original error code and message are passed on unchanged.
        String offlineAntiInit = PreferencesUtils.getOfflineAntiInit();
        if (StringUtils.isEmpty(offlineAntiInit)) {
            if (callback != null) {
                callback.loadFailure(errorCode, message);
            }

            return;
        }

        try {
            AntiInitModel.parseResponse(owner, offlineAntiInit, callback);
        } catch (Exception e) {
            // A cached body that fails to parse is reported with the network error's code and
            // message, not with the parse error.
            if (callback != null) {
                callback.loadFailure(errorCode, message);
            }
        }
    }
}
