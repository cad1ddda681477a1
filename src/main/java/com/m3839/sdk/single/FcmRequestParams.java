/*
 * Builds the form parameters and headers for the game/init/loginSwitch POST. The sign covers the
 * game ID, a fixed "0", the request path, the millisecond timestamp and a key string. That
 * timestamp is the same value sent as time, so both come from one clock read. Headers carry the
 * package name and SDK version before GlobalManager adds its own, and reading the package name
 * needs the context that FcmManager.start sets.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;

public final class FcmRequestParams {

    public static HashMap buildLoginSwitchParams(String gameId) {
        HashMap params = new HashMap();
        long time = System.currentTimeMillis();
        String sign = VerifyUtils.getVerifySign(gameId, "0",
                "game/init/loginSwitch", String.valueOf(time), "YOUR_SIGN_KEY");
        params.put("gameId", gameId);
        params.put("time", time);
        params.put("sign", sign);

        return params;
    }

    public static HashMap buildHeaders() {
        HashMap headers = new HashMap();
        headers.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        headers.put("sdkVersion", "1.2.4.1");

        GlobalManager.getInstance().handlerApiHeader(headers);
        return headers;
    }
}
