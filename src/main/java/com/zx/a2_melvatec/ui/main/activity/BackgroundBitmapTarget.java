/*
 * Receives a bitmap loaded by Glide and sets it as the background of MainActivity's root layout.
 * MainActivity.applyWallpaper passes an instance as the load target when the theme image is not
 * the default.
 */
package com.zx.a2_melvatec.ui.main.activity;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BackgroundBitmapTarget extends SimpleTarget<Bitmap> {
    public final MainActivity activity;

    public BackgroundBitmapTarget(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        activity.mainLl.setBackground(bitmapDrawable);
    }
}
