/*
 * Shows a fixed configuration-error dialog whose one button closes it and then calls
 * AppUtils.killAllProcess with the hosting activity. initView looks up the three views and
 * setContent fills them with hard-coded text, so initView has to run first or the fields are still
 * null.
 */
package com.m3839.sdk.single.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.HykbBaseDialogFragment;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.single.R;

public class ConfigErrorDialogFragment extends HykbBaseDialogFragment {

    public TextView titleView;
    public TextView contentView;
    public Button exitButton;

    @Override
    public final String getLayoutName() {
        return "fcm_config_error_dialog";
    }

    @Override
    public final void initView(View view) {
        titleView = view.findViewById(R.id.tv_tip_title);
        contentView = view.findViewById(R.id.tv_tip_content);
        exitButton = view.findViewById(R.id.dlg_btn_negative);
    }

    /**
     * Takes no arguments, because every string is fixed in setContent.
     */
    @Override
    public final void parseArgs() {

    }

    @Override
    public final void setContent() {
        titleView.setText("接入提示");
        contentView.setText("防沉迷sdk接入流程有异常（未在开发者平台申请开通平台防沉迷服务），请检查确认。");
        exitButton.setText("退出游戏");
    }

    @Override
    public final void initListener() {
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the process-killing call, which receives the
                // activity the fragment is attached to.
                dismiss();
                AppUtils.killAllProcess(getActivity());
            }
        });
    }
}
