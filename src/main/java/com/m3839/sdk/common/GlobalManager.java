/*
 * Supplies, through one shared instance, the config server's base URL and the headers every SDK
 * request carries.
 */
package com.m3839.sdk.common;

import android.os.Build;

import java.util.HashMap;

/**
 * 接口地址与公共请求头
 */
public final class GlobalManager {

    private static final GlobalManager INSTANCE = new GlobalManager();

    private final ApiConfig apiConfig = new ApiConfig();

    private GlobalManager() {
    }

    public static GlobalManager getInstance() {
        return INSTANCE;
    }

    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    /**
     * 添加公共请求头
     */
    public void handlerApiHeader(HashMap headers) {
        // Overwrites any os or osVersion already in the map; osVersion is the API level as text,
        // e.g. "33".
        headers.put("os", "android");
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
    }

    public static final class ApiConfig {

        /**
         * The config server's base URL, ending in "/", from the system property hykb.api.host.
         */
        public String apiSDK3839Host() {
            // Read again on every call, so setting the property any time before the first request
            // is enough; unset gives an empty string.
            return System.getProperty("hykb.api.host", "");
        }
    }
}
