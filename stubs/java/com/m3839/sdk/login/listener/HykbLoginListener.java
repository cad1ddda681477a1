/*
 * Stand-in for the login SDK's login callback (a sign-in service, not rebuilt here).
 */
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

public interface HykbLoginListener {

    void onLoginFinished(boolean success, int resultCode, HykbUser user);
}
