/*
 * Base for alert dialogs that inflate their own layout, bind its views with ButterKnife and size
 * their window to the screen. onCreate runs the steps in a fixed order: inflate, set as content,
 * bind, let the subclass set up views, then compute the width. Because of that order, initView may
 * set widthRatio before it is read. dismiss releases the binding kept from onCreate.
 */
package com.zx.a2_melvatec.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAlertDialog extends AlertDialog {
    /**
     * Fraction of the screen width to use; zero or below selects the built-in sizing rules in
     * dealWindowsSize.
     */
    protected float widthRatio = 0f;

    public BaseAlertDialog(@NonNull Context context) {
        super(context);
    }

    public BaseAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private Unbinder unBinder;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * Only the width is changed; the height keeps the window's own value. Examples with widthRatio
     * 0: a 1080-pixel-wide screen gets 972. A 1440x3040 screen has a ratio near 0.47, below
     * 0.5625, so it gets 80%, 1152. A 1440x2560 screen is exactly 0.5625 and portrait, so it gets
     * 65%, 936. A 2560x1440 landscape screen gets 50%, 1280.
     */
    public void dealWindowsSize() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        if (widthRatio > 0f) {
            // 宽度占屏幕宽度widthRatio
            lp.width = (int) (metrics.widthPixels * widthRatio);
        } else {
            if (metrics.widthPixels <= 1080) {
                // 宽度占屏幕宽度90%
                lp.width = (int) (metrics.widthPixels * 0.9);
            } else {
                if (1.0 * metrics.widthPixels / metrics.heightPixels < 0.5625) {
                    // 宽度占屏幕宽度80%
                    lp.width = (int) (metrics.widthPixels * 0.8);
                } else {
                    if (metrics.widthPixels < metrics.heightPixels) {
                        // 宽度占屏幕宽度65%
                        lp.width = (int) (metrics.widthPixels * 0.65);
                    } else {
                        // 宽度占屏幕宽度50%
                        lp.width = (int) (metrics.widthPixels * 0.5);
                    }
                }
            }
        }
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is cleared after unbinding, so a second dismiss skips the unbind instead of
        // running it twice; the EMPTY check skips dialogs with no bindings.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView);
        unBinder = ButterKnife.bind(this, contentView);
        initView(contentView);
        dealWindowsSize();
    }

}
