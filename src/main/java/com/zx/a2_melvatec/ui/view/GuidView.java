/*
 * Shows a new-user guide overlay: the constructor inflates the guide layout into itself, loads the
 * guide image with Glide and gives both guide images one click handler. A tap records the
 * navigation status in the data manager, hides the overlay, then shows and clicks the home button
 * set through setmHomeBtCircle, if any. showStep shows one entry of guidViews, hides the rest and
 * toggles the home button.
 */
package com.zx.a2_melvatec.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.AppGlideRequestManager;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc show the new user guide
 */
public class GuidView extends LinearLayout {

    ImageView mIvGuideFinal;
    ImageView mIvGuideFinalTop;
    View mHomeBtCircle;
    /**
     * Guide pages indexed by step; only the final image is added, so showStep acts only for step
     * 0.
     */
    List<View> guidViews;

    public GuidView(Context context) {
        this(context, null);
    }

    public GuidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        guidViews = new ArrayList<>(4);
        LayoutInflater.from(context).inflate(R.layout.guideview, this, true);
        mIvGuideFinal = findViewById(R.id.iv_guide_final);
        mIvGuideFinalTop = findViewById(R.id.iv_guide_final_top);
        guidViews.add(mIvGuideFinal);
        ((AppGlideRequestManager) Glide.with(this)).load(R.drawable.home_main).into(mIvGuideFinal);
        View.OnClickListener onClickListener = v -> {
            MelvaTecApplication.getDataManager().setNavigationStatus(true);
            GuidView.this.setVisibility(GONE);
            if (mHomeBtCircle != null) {
                mHomeBtCircle.setVisibility(VISIBLE);
                mHomeBtCircle.performClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        mIvGuideFinal.setOnClickListener(onClickListener);
        mIvGuideFinalTop.setOnClickListener(onClickListener);
    }

    public void setmHomeBtCircle(View mHomeBtCircle) {
        this.mHomeBtCircle = mHomeBtCircle;
    }

    public void showStep(int step) {
        int size = guidViews.size();
        // Steps past the list return before changing anything, but negative steps pass, so step -1
        // hides every page.
        if (step >= size) {
            return;
        }
        for (int i = 0; i < size; i++) {
            guidViews.get(i).setVisibility(i == step ? VISIBLE : GONE);
        }
        if (mHomeBtCircle != null) {
            mHomeBtCircle.setVisibility(step == 2 || step == 3 ? GONE : VISIBLE);
        }
    }
}
