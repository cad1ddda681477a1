/*
 * Holds the policy text and a validity in days, parsed from the data object of the login-switch
 * response. A missing data object yields null content and validity 0, and missing keys give "" and
 * 0 through optString and optInt.
 */
package com.m3839.sdk.single;

import org.json.JSONObject;

public final class FcmPolicy {

    public String content;
    public int validity;

    public FcmPolicy() {
    }

    public FcmPolicy(String content, int validity) {
        this.content = content;
        this.validity = validity;
    }

    public static FcmPolicy fromJson(JSONObject data) {
        if (data == null) return new FcmPolicy();

        int validity = data.optInt("validity");
        String contentNet = data.optString("contentNet");
        return new FcmPolicy(contentNet, validity);
    }

    public String getContent() {
        return content;
    }

    public int getValidity() {
        return validity;
    }
}
