/*
 * Shows a dialog with caller-supplied text and one button whose only action is to dismiss it.
 * newInstance stores the text in the fragment's argument Bundle under the key "content". parseArgs
 * reads it back into the content field, and setContent copies that field into the view found by
 * initView. Both parseArgs and initView therefore have to run before setContent.
 */
package com.m3839.sdk.single.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.HykbBaseDialogFragment;
import com.m3839.sdk.single.R;

public class FcmLoginPolicyDialogFragment extends HykbBaseDialogFragment {
    public String content;

    public TextView contentView;
    public TextView knowView;

    public static FcmLoginPolicyDialogFragment newInstance(String content) {
        FcmLoginPolicyDialogFragment fragment = new FcmLoginPolicyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final String getLayoutName() {
        return "fcm_login_policy";
    }

    @Override
    public final void initView(View view) {
        contentView = view.findViewById(R.id.tv_content);
        knowView = view.findViewById(R.id.tv_know);
    }

    @Override
    public final void parseArgs() {
        // Arguments exist only when the fragment comes from newInstance. A fragment built with the
        // plain constructor has no Bundle, so this line would throw.
        content = getArguments().getString("content");
    }

    @Override
    public final void setContent() {
        contentView.setText(content);
        knowView.setText("去认证");
    }

    @Override
    public final void initListener() {
        knowView.setOnClickListener(new KnowClickListener());
    }

    private class KnowClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
