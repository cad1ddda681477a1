/*
 * Stand-in for the login SDK (a sign-in service, not rebuilt here). It answers on the main thread
 * after LOGIN_SCREEN_MILLIS, the time a user would spend on its screen: initSdk reports the user
 * signed in so far (null at first), login signs in one stand-in user and records the login state.
 * It never fails unless a test sets initErrorCode or loginFailureCode.
 */
package com.m3839.sdk.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;
import com.m3839.sdk.login.listener.HykbLoginListener;

public final class HykbLogin {

    public static final long LOGIN_SCREEN_MILLIS = 500;

    /** Set by a test only: the error that initSdk reports, 0 for none. */
    public static int initErrorCode = 0;
    /** Set by a test only: the failure that login reports, 0 for none. */
    public static int loginFailureCode = 0;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static HykbUser user;

    private HykbLogin() {
    }

    public static void initSdk(Activity activity, String gameId, int orientation,
                               final HykbInitListener listener) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (initErrorCode != 0) {
                    listener.onInitError(initErrorCode, "init error");
                } else {
                    listener.onInitSuccess(user);
                }
            }
        }, LOGIN_SCREEN_MILLIS);
    }

    public static void login(final Activity activity, final HykbLoginListener listener) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loginFailureCode != 0) {
                    listener.onLoginFinished(false, loginFailureCode, null);
                    return;
                }
                user = new HykbUser("10086", "stand-in player", 1, "stand-in-token");
                PreferencesUtils.saveUserState(activity, user.getUserId() + "|" + user.getNick());
                listener.onLoginFinished(true, 100, user);
            }
        }, LOGIN_SCREEN_MILLIS);
    }

    public static HykbUser getUser() {
        return user;
    }

    public static void releaseSDK() {
        user = null;
    }
}
