/*
 * Base for dialogs shown as a full-width sheet pinned to the bottom of the screen. A subclass
 * supplies its layout through getLayoutRes and wires its views in bindView, which onCreateView
 * calls right after inflating. onStart then sizes the window, places it at the bottom and dims the
 * screen behind it by getDimAmount.
 */
package com.braterex.texteffect.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从屏幕底部弹出的对话框：子类给出布局并绑定其中的控件
 */
public abstract class BaseBottomDialog extends DialogFragment {

    /**
     * Every subclass is shown under this one fragment tag.
     */
    private static final String TAG = "base_bottom_dialog";

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * 背景变暗的程度，0 不变暗，1 全黑
     */
    public float getDimAmount() {
        return 0.2f;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be dropped before the dialog gets its content, so it happens
        // here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Without this flag, dimAmount has no effect.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }
}
