/*
 * On a click of the network dialog's confirm button, loads the config again with the same game id,
 * through its FcmManager's presenter and param.
 */
package com.m3839.sdk.single;

import android.content.DialogInterface;

/**
 * Confirm of the network dialog: loads the config again.
 */
public final class NetworkBadConfirmListener implements DialogInterface.OnClickListener {

    public final FcmManager owner;

    public NetworkBadConfirmListener(FcmManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.presenter.loadAntiInit(owner.param.getGameId());
    }
}
