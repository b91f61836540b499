/*
 * Shows a loading dialog whose image spins continuously while it is up. onCreate inflates the
 * layout, sizes the window and builds the rotation. show starts the rotation and dismiss cancels
 * it. The back key is swallowed and outside taps are disabled, so only a call to dismiss closes
 * the dialog.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;

import com.zx.a2_melvatec.R;

public class CommonLoadingDialog  extends AlertDialog {
    private Context context;
    private ImageView mImageView;
    private RotateAnimation mRotateAnimation;

    public CommonLoadingDialog(Context context) {
        super(context,R.style.AppDialogTheme);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // The spin is stopped even when the window itself is not dismissed.
        if (mRotateAnimation != null){
            mRotateAnimation.cancel();
        }
        // Needs context to be an Activity, since the cast throws otherwise. The window is
        // dismissed only while that activity is neither destroyed nor finishing, and any exception
        // from dismissing is printed and dropped.
        Activity activity = (Activity) context;
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()){
            try {
                super.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        try {
            // On its first call, super.show creates the dialog and runs onCreate and init, which
            // set mImageView and mRotateAnimation before the next line uses them.
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        mImageView.startAnimation(mRotateAnimation);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes the back key, so it neither cancels the dialog nor reaches the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog_006b,null);
        setContentView(view);
        mImageView = view.findViewById(R.id.image_login_loading);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 1080px wide gives a window (int)(1080*0.4) = 432px wide.
        lp.width = (int)(width*0.4);
        window.setAttributes(lp);
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1000);
        // Repeats forever: one full turn per 1000ms around the view's center until dismiss
        // cancels it.
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
    }
}
