/*
 * Asks the model for a game's login-switch policy and routes the outcome to the view: a parsed
 * policy goes to handleLoginPolicy and a failure code goes to showErrorDialog. Both callbacks cast
 * the view to FcmManager, so the view passed in must be one, and a null view silently drops the
 * result.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.interfaces.IBasePresenter;
import com.m3839.sdk.common.interfaces.OnRequestListener;

public final class AntiInitPresenter implements IBasePresenter {
    public FcmView view;
    public AntiInitModel model;

    public AntiInitPresenter(FcmView view) {
        this.view = view;
        model = new AntiInitModel();
    }

    public void loadAntiInit(String gameId) {
        model.requestLoginSwitch(gameId,
                new OnRequestListener<FcmPolicy>() {
            @Override
            public void loadSuccess(FcmPolicy policy) {
                if (view != null) {
                    ((FcmManager) view).handleLoginPolicy(policy);
                }
            }

            @Override
            public void loadFailure(int code, String errorMessage) {
                if (view != null) {
                    ((FcmManager) view).showErrorDialog(code);
                }
            }
        });
    }
}
