/*
 * Stand-in for the login SDK's init callback (a sign-in service, not rebuilt here).
 */
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

public interface HykbInitListener {

    void onInitError(int code, String msg);

    void onInitSuccess(HykbUser user);

    void onSwitchUser(boolean didLogout, int code, HykbUser user);
}
