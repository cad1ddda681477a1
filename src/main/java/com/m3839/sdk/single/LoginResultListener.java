/*
 * Handles the result of an interactive login on behalf of a FcmManager. Success dismisses any
 * policy dialog and reports the login result code. Code 2003 reopens the policy dialog unless one
 * is already attached, and any other failure reports "login failed". It reads owner.listener and
 * owner.policy without null checks, so the manager's start and handleLoginPolicy must have run
 * first.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbLoginListener;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

public final class LoginResultListener implements HykbLoginListener {

    public final FcmManager owner;

    public LoginResultListener(FcmManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginFinished(boolean success, int resultCode, HykbUser hykbUser) {
        if (success) {
            if (owner.policyDialog != null) {
                owner.policyDialog.dismiss();
            }

            owner.listener.onFcm(resultCode, "login success");
        } else {
            if (2003 == resultCode) {
                if (owner.policyDialog != null && owner.policyDialog.isAdded()) {
                    return;
                }

                owner.policyDialog = FcmLoginPolicyDialogFragment
                        .newInstance(owner.policy.getContent());
                owner.policyDialog.show(owner.activity.getFragmentManager(),
                        "com.fcm.sdk:login.policy");
            } else {
                owner.listener.onFcm(resultCode, "login failed");
            }
        }
    }
}
