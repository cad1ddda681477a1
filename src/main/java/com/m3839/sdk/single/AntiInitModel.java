package com.m3839.sdk.single;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 防沉迷配置解析
 */

public final class AntiInitModel implements IBaseModel {

    /**
     * The host is read from GlobalManager once, when this model is constructed.
     */
    public HttpLoader loader = new HttpLoader(GlobalManager.getInstance().getApiConfig().apiSDK3839Host());

    public void requestLoginSwitch(String gameId, final OnRequestListener callback) {
        loader.requestPost("game/init/loginSwitch", FcmRequestParams.buildLoginSwitchParams(gameId),
                FcmRequestParams.buildHeaders(), new AntiInitResponseListener(this, callback));
    }

    public static void parseResponse(AntiInitModel owner, String response, OnRequestListener callback) {
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt("code");
            String msg = result.optString("msg");
            JSONObject data = result.optJSONObject("data");

            // Parsed before the code is checked, but used only when code is 1000.
            FcmPolicy policy = FcmPolicy.fromJson(data);

            // 1000 is the only success code, and only its response is cached for offline use. Any
            // other code is passed to loadFailure with the server message.
            if (code == 1000) {
                PreferencesUtils.saveOfflineAntiInit(response);
                callback.loadSuccess(policy);
            } else if (callback != null) {
                callback.loadFailure(code, msg);
            }
        } catch (JSONException e) {
            // the parse error reaches the caller unchanged, without a checked declaration
            throw sneakyThrow(e);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, and erasure removes the cast. The
     * checked exception is therefore thrown without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The returned RuntimeException is never produced. Callers write "throw" only to satisfy
        // flow analysis.
        throw (T) throwable;
    }
}
