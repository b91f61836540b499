/*
 * Drives an auto-advancing ad banner. show builds a new adapter from the ad list, wires up the
 * page indicator and a drag listener, and schedules the first advance. A main-looper Handler moves
 * forward one page every 3 seconds and reschedules itself through resume, jumping from the last
 * page back to page 0 without animation. Dragging cancels auto-scroll, and it starts again when
 * that drag settles. stop and hide cancel pending advances; hide also resets the count and hides
 * the container. Each scheduling step first removes pending messages, so at most one advance is
 * queued.
 */
package com.zx.a2_melvatec.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.ad.AdBean;

import java.util.List;

import app.ui.adapter.AdBannerPagerAdapter;

/**
 * 图片轮播 + 手势处理 + 指示器同步。
 */
public class ImageAdCarouselController {

    private static final int SCROLL = 0;
    private static final long INTERVAL_MS = 3000;

    private final View container;
    private final ViewPager pager;
    private final CirclePageIndicator indicator;
    private final String pageName;
    private final int defaultType;

    /**
     * Number of ads in the current list. resume schedules only when it is above 1, and the handler
     * wraps around at count - 1.
     */
    private int count;
    /**
     * True from the start of a user drag until the next idle state.
     */
    private boolean userDragging;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() <= 1) {
                return;
            }
            int cur = pager.getCurrentItem();
            // With 3 ads, page 2 jumps back to 0 without animation, while pages 0 and 1 animate
            // forward by one.
            if (cur >= count - 1) {
                pager.setCurrentItem(0, false);
            } else {
                pager.setCurrentItem(cur + 1);
            }
            // Reschedules the next tick. resume checks that the container is visible, so a hidden
            // container ends the loop.
            resume();
        }
    };

    public ImageAdCarouselController(View container, String pageName, int defaultType) {
        this.container = container;
        this.pageName = pageName;
        this.defaultType = defaultType;
        pager = container.findViewById(R.id.viewpager);
        indicator = container.findViewById(R.id.indicator);
        // Installed once per controller, so a later show does not need to register touch handling
        // again.
        pager.setOnTouchListener(ImageAdCarouselController::disallowParentInterceptOnTouch);
    }

    /** 按下或滑动时，防止父布局拦截 ViewPager 的滑动 */
    public static boolean disallowParentInterceptOnTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (v.getParent() != null) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false lets the ViewPager still handle the touch and swipe itself.
        return false;
    }

    public void hide() {
        stop();
        count = 0;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void resume() {
        handler.removeMessages(SCROLL);
        if (count > 1 && container != null && container.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(SCROLL, INTERVAL_MS);
        }
    }

    public void show(List<AdBean.ListBean> ads) {
        // Cancels any advance left pending from an earlier list before rebuilding.
        stop();
        if (ads == null || ads.isEmpty() || pager == null) {
            hide();
            return;
        }
        count = ads.size();
        container.setVisibility(View.VISIBLE);
        AdBannerPagerAdapter adapter = new AdBannerPagerAdapter(container.getContext(), pageName, defaultType, false);
        adapter.addAds(ads);
        userDragging = false;
        // Drops the listeners from an earlier show, so repeated calls do not stack drag listeners.
        pager.clearOnPageChangeListeners();
        pager.setAdapter(adapter);
        if (indicator != null) {
            if (count <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(pager);
                indicator.setSnap(true);
                // Removing before adding keeps the indicator registered at most once as a
                // page-change listener.
                pager.removeOnPageChangeListener(indicator);
                pager.addOnPageChangeListener(indicator);
                indicator.setCurrentItem(0);
                indicator.onPageSelected(0);
            }
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {}
            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-scroll pauses while the user drags and restarts only when a user drag
                // settles, not after automatic page changes.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    userDragging = true;
                    handler.removeMessages(SCROLL);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && userDragging) {
                    userDragging = false;
                    resume();
                }
            }
        });
        // Schedules the first advance only if there are at least two ads and the container is
        // visible.
        resume();
    }

    public void stop() {
        handler.removeMessages(SCROLL);
    }
}
