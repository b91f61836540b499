/*
 * Only two child views ever exist: the one on screen and a hidden spare. Each switch binds the
 * next item into the spare, slides both views, and then swaps the two references. mSwitchTask
 * reposts itself while mStarted is true. stop clears the flag and any pending post, so cycling
 * ends cleanly. setAdapter stops and resets everything, so start must be called again afterwards.
 */
package com.zx.a2_melvatec.ui.view.announcement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Announcement carousel: shows the adapter's items one at a time and, while started, slides the
 * next item up from below every GAP_MS milliseconds, wrapping around after the last one.
 */
public class VerticalBannerView extends FrameLayout {

    public interface OnItemShowListener {
        void onItemShow(int position);
    }

    public static final long GAP_MS = 4000L;
    public static final long ANIM_MS = 500L;

    private BaseBannerAdapter mAdapter;
    private View mCurrentView;
    private View mNextView;
    private int mPosition;
    private boolean mStarted;
    private OnItemShowListener mOnItemShowListener;

    /**
     * A single self-reposting task drives cycling, and its identity lets removeCallbacks cancel
     * it.
     */
    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (mStarted) {
                postDelayed(this, GAP_MS);
            }
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        // Stopping first keeps a pending switch from running while the old views are being removed
        // and replaced.
        stop();
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        mCurrentView = null;
        mNextView = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mCurrentView = adapter.getView(getContext());
        adapter.setItem(mCurrentView, adapter.getItem(0));
        addView(mCurrentView);
        // A single item gets no spare view, and both start and showNext stay idle without one.
        if (adapter.getCount() > 1) {
            mNextView = adapter.getView(getContext());
            mNextView.setVisibility(View.INVISIBLE);
            addView(mNextView);
        }
    }

    public void setOnItemShowListener(OnItemShowListener listener) {
        mOnItemShowListener = listener;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Starts cycling; with fewer than two items there is nothing to cycle. */
    public void start() {
        if (mStarted || mAdapter == null || mAdapter.getCount() < 2) {
            return;
        }
        mStarted = true;
        postDelayed(mSwitchTask, GAP_MS);
    }

    public void stop() {
        mStarted = false;
        removeCallbacks(mSwitchTask);
    }

    /** The position of the item shown now. */
    public int getCurrentPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    void showNext() {
        if (mAdapter == null || mNextView == null || mAdapter.getCount() < 2) {
            return;
        }
        // The position wraps around; with 3 items it runs 0, 1, 2, 0.
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mNextView, mAdapter.getItem(mPosition));
        final View out = mCurrentView;
        final View in = mNextView;
        // The slide distance is the current height, so before layout (height 0) the items swap
        // with no visible motion.
        int height = getHeight();
        in.setTranslationY(height);
        in.setVisibility(View.VISIBLE);
        in.animate().translationY(0).setDuration(ANIM_MS).start();
        // Once the outgoing view is off screen, it is hidden and moved back to 0 so it rests in
        // place as the next spare.
        out.animate().translationY(-height).setDuration(ANIM_MS).withEndAction(() -> {
            out.setVisibility(View.INVISIBLE);
            out.setTranslationY(0);
        }).start();
        // The roles are swapped, so the view that just left becomes the spare that is bound next
        // time.
        mCurrentView = in;
        mNextView = out;
        if (mOnItemShowListener != null) {
            mOnItemShowListener.onItemShow(mPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the posted task from running on a view that has left the
        // window.
        stop();
        super.onDetachedFromWindow();
    }
}
