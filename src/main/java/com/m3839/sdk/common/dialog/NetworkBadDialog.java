/*
 * Shows a single blocking error dialog that reports a code and hands its retry button to a
 * listener.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 网络异常提示：显示错误码，确认按钮交给 confirm 监听
 */
public class NetworkBadDialog {

    private DialogInterface.OnClickListener confirmListener;
    private AlertDialog dialog;

    public void setOnConfirmClickListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void show(Activity activity, int code) {
        // Dismisses the earlier dialog so repeated failures never stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The listener is read here, so set it before show; not cancelable, so the button is the
        // only way out.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("网络异常")
                .setMessage("网络连接失败，请检查网络后重试（错误码：" + code + "）")
                .setCancelable(false)
                .setPositiveButton("重试", confirmListener)
                .show();
    }
}
