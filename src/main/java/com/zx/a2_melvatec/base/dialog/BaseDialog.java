package com.zx.a2_melvatec.base.dialog;

import android.view.View;

import com.zx.a2_melvatec.base.activity.AbstractSimpleActivity;

/**
 * A dialog shown as its own (dialog-themed) activity: it is started with an Intent, reads its
 * extras through getIntent() and closes with finish(). The layout comes from getLayoutId() and,
 * once the views are bound, initView receives the content view.
 */
public abstract class BaseDialog extends AbstractSimpleActivity {

    @Override
    public abstract int getLayoutId();

    public abstract void initView(View view);

    /** How far the screen behind the dialog is dimmed (0 to 1); called as the dialog opens with the theme's amount. */
    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }

    @Override
    public void initEventAndData() {
        setDimAmount(getWindow().getAttributes().dimAmount);
        initView(findViewById(android.R.id.content));
    }
}
