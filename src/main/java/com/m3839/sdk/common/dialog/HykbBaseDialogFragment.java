/*
 * Subclasses give a layout name and four hooks, and onCreateView resolves that name at runtime and
 * runs the hooks on the inflated view.
 */
package com.m3839.sdk.common.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框基类：布局按 getLayoutName() 的名字查找，再依次 parseArgs、initView、setContent、initListener
 */
public abstract class HykbBaseDialogFragment extends DialogFragment {

    public abstract String getLayoutName();

    public abstract void initView(View view);

    public abstract void parseArgs();

    public abstract void setContent();

    public abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looked up in the activity's package, so the layout must ship with the host app; a name
        // with no match gives 0, which inflate cannot resolve.
        int layoutId = getResources().getIdentifier(getLayoutName(), "layout",
                getActivity().getPackageName());
        View view = inflater.inflate(layoutId, container, false);
        // parseArgs runs before initView so arguments are ready when views are bound, and
        // setContent runs after so the views exist.
        parseArgs();
        initView(view);
        setContent();
        initListener();
        return view;
    }
}
