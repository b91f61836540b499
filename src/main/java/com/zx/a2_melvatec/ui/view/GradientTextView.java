/*
 * Paints its text with a diagonal linear gradient: after any layout that changes its bounds, it
 * builds a shader from top-left to bottom-right and sets it on the text paint, so later text draws
 * use it.
 */
package com.zx.a2_melvatec.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text view whose text is painted with a linear gradient.
 */
public class GradientTextView extends androidx.appcompat.widget.AppCompatTextView {


    /**
     * Both end colours are read only when onLayout rebuilds the shader, so a change shows at the
     * next layout whose bounds change.
     */
    private int startColor;
    private int endColor;

    public GradientTextView(@NonNull Context context) {
        this(context, null);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            TextPaint paint = getPaint();
            // With CLAMP, a 300x60 view gets startColor at (0,0) and endColor at (300,60), and
            // points past either end keep that end's colour.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, getWidth(), getHeight(),
                    startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }
    }


}
