/*
 * Runs the first-run tutorial: a ViewPager filled by GuidePagerAdapter with a linked page
 * indicator, and a next button that logs completion, opens MainActivity and closes the guide. The
 * activity listens to its own pager, so the button appears only once the pager settles on the last
 * page and hides as soon as a drag moves off it.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.SensorTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;

import androidx.annotation.Nullable;

import app.ui.adapter.GuidePagerAdapter;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public View nextButton;

    public GuidePagerAdapter guideAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_00d1);
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicator);
        nextButton = findViewById(R.id.action_next);
        // The indicator follows the pager's pages and selection.
        pageIndicator.setViewPager(viewPager);
        initViews();
        initAdapter();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicator);
        nextButton = findViewById(R.id.action_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Logs "complete", opens the main screen and finishes, so Back from the main
                // screen does not return to the guide.
                SensorTracker.trackNewUserTutorialClick("complete");
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pageIndicator.setViewPager(viewPager);
    }

    public final void initAdapter() {
        guideAdapter = new GuidePagerAdapter();
        // The adapter is set before the listener is added, so guideAdapter is non-null whenever
        // the callbacks below run.
        viewPager.setAdapter(guideAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With 3 images the last index is 2; while the pager still reports item 2, any drag with a
        // nonzero pixel offset hides the button.
        if (viewPager.getCurrentItem() == guideAdapter.GUIDE_IMAGES.length - 1) {
            if (positionOffsetPixels > 0) {
                nextButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Only on settling is the button shown, on the last page; any other page hides it.
            // INVISIBLE keeps its space, so the layout does not shift.
            nextButton.setVisibility(viewPager.getCurrentItem() == guideAdapter.GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
