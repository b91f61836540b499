/*
 * Runs the onboarding pager: setup attaches the adapter, turns off swiping, registers the page
 * callback and selects page 0. Adapter binds arrive in onPageBound, which keeps one
 * VideoTextureController per page index. onPageChanged resets the old page's player and starts the
 * new one. When page 0's video finishes, the pager moves to page 1; if it is paused, the move
 * waits for resume. destroyed ends all work for good, while paused is kept in step with each new
 * or current player. The last page's button reports back through Callback2.onFinished.
 */
package app.splash.ui;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class OnboardingPagerController implements OnboardingAdapter.Listener {
    public final Callback2 callback;
    public final Context context;
    public final OnboardingAdapter adapter;
    public final ViewPager2 viewPager;
    /**
     * One slot per page index, parallel to holders; null until that page is first bound.
     */
    public final VideoTextureController[] players = new VideoTextureController[OnboardingAdapter.PAGE_VIDEO_RES.length];
    /**
     * Records which holder each player was built for, so a rebind of the same holder keeps its
     * player.
     */
    public final OnboardingAdapter.PageViewHolder[] holders = new OnboardingAdapter.PageViewHolder[OnboardingAdapter.PAGE_VIDEO_RES.length];
    /**
     * Kept as a field so destroy can unregister the same instance that setup registered.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            onPageChanged(position);
        }
    };
    /**
     * -1 until the first selection; currentPlayer returns null in that state.
     */
    public int currentPage = -1;
    /**
     * One-way: once set, page changes, completions, errors and button taps are all ignored.
     */
    public boolean destroyed;
    /**
     * New players started while this is set are paused at once, so they wait for resume.
     */
    public boolean paused;
    /**
     * Set when page 0 finishes; if the pager is paused, the flag keeps the advance pending until
     * resume.
     */
    public boolean pageFinished;

    public OnboardingPagerController(Context context, ViewPager2 viewPager, Callback2 callback) {
        this.context = context;
        this.viewPager = viewPager;
        this.callback = callback;
        // The adapter gets this controller as its listener, so binds and button taps come back
        // here.
        this.adapter = new OnboardingAdapter(this, computeStatusBarOffset(context));
    }

    /**
     * Uses 0 when the platform has no status_bar_height dimen, because getIdentifier then returns
     * 0. Example: a 63 px status bar and dpToPx(30f) = 90 give 153.
     */
    public static int computeStatusBarOffset(Context context) {
        Resources res = context.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        return statusBarHeight + AppUtils.dpToPx(30f);
    }

    @Override
    public void onPageBound(final int index, OnboardingAdapter.PageViewHolder holder) {
        // Nothing to do if this holder already has a player.
        if (holders[index] == holder && players[index] != null) {
            return;
        }
        // A different holder, or no player yet: any old player is released first so its
        // MediaPlayer and surface listener don't linger.
        if (players[index] != null) {
            players[index].release();
        }
        holders[index] = holder;
        // The callbacks capture index, and onPlayerCompleted ignores pages that are not current.
        players[index] = new VideoTextureController(context, OnboardingAdapter.PAGE_VIDEO_RES[index], holder.textureView, holder.iconView, new VideoTextureController.PlaybackListener() {
            @Override
            public void onCompleted() {
                onPlayerCompleted(index);
            }

            @Override
            public void onError(String message) {
                if (!OnboardingPagerController.this.destroyed) {
                    OnboardingPagerController.this.callback.onError(message);
                }
            }
        });
        // Covers a bind that arrives after the page was selected. setup's onPageChanged(0) can run
        // before page 0 is bound, and then finds no player to start.
        if (index == currentPage && !destroyed) {
            players[index].start();
            // VideoTextureController.pause sets its own flag, so the newly opened player prepares
            // without starting.
            if (paused) {
                players[index].pause();
            }
        }
    }

    @Override
    public void onNextClicked() {
        // User tapped button on last page.
        if (destroyed) return;
        // Marks the end of onboarding; the callback decides what follows.
        callback.onFinished();
    }

    /**
     * Advances from the first page to the second one.
     */
    public final void goToMainPage() {
        // Cleared before the checks, so even a call that is turned away uses up the pending
        // advance.
        pageFinished = false;
        if (destroyed || currentPage != 0) return;
        // The smooth scroll causes onPageSelected(1), which comes back through onPageChanged.
        viewPager.setCurrentItem(1, true);
    }

    public final VideoTextureController currentPlayer() {
        // May also be null when the current page has not been bound yet.
        return currentPage >= 0 ? players[currentPage] : null;
    }

    public final void onPlayerCompleted(int index) {
        if (destroyed) return;
        // Drops late completions from a page that is no longer current.
        if (index != currentPage) return;
        // First page finished.
        if (index == 0) {
            pageFinished = true;
            // If paused, wait to resume.
            if (!paused) {
                // When not paused, goToMainPage clears pageFinished again right away.
                goToMainPage();
            }
        }
    }

    public void pause() {
        // Set even with no current player, so a player bound later starts paused.
        paused = true;
        VideoTextureController current = currentPlayer();
        if (current != null) {
            current.pause();
        }
    }

    public void resume() {
        // Resume only after a pause.
        if (!paused || destroyed) return;
        paused = false;
        // Page 0 finished while paused, so resuming moves to page 1 instead of restarting its
        // video.
        if (pageFinished) {
            goToMainPage();
        } else {
            VideoTextureController current = currentPlayer();
            if (current != null) {
                current.resume();
            }
        }
    }

    /**
     * Releases every player and stops page events. The holders array keeps its references, but
     * destroyed blocks any further use.
     */
    public void destroy() {
        destroyed = true;
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        for (VideoTextureController player : players) {
            if (player != null) {
                player.release();
            }
        }
    }

    public final void onPageChanged(int position) {
        // Reselecting the current page does nothing, so a duplicate selection doesn't restart its
        // video.
        if (destroyed || position == currentPage) return;
        pageFinished = false;
        if (currentPage >= 0 && players[currentPage] != null) {
            // Releases the old page's player and shows its placeholder, so a return to that page
            // starts from the beginning.
            players[currentPage].reset();
        }
        currentPage = position;
        // Null if the page has not been bound yet; onPageBound starts it once the bind arrives.
        VideoTextureController player = players[position];
        if (player != null) {
            player.start();
            if (paused) {
                players[position].pause();
            }
        }
        // Fade in next button on last page.
        if (position == OnboardingAdapter.PAGE_VIDEO_RES.length - 1) {
            OnboardingAdapter.PageViewHolder holder = holders[position];
            if (holder != null) {
                View buttonView = holder.buttonView;
                // Resets alpha before fading to 1 over 300 ms. Whether the button shows at all is
                // still up to the adapter's visibility rules.
                buttonView.setAlpha(0f);
                buttonView.animate().alpha(1f).setDuration(300).start();
            }
        }
    }

    public void updateButtonText(int strRes) {
        // The adapter stores the text, so it survives rebinds and also reaches a page that is
        // already bound.
        adapter.showButtonText(strRes);
    }

    public void setup() {
        viewPager.setVisibility(View.VISIBLE);
        // Only Next button navigates page.
        viewPager.setUserInputEnabled(false);
        // Keeps one page on each side of the current one laid out, so the neighbouring page is
        // bound and has its player before it is selected.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // Selects page 0 directly. If ViewPager2 also reports page 0, the position == currentPage
        // check turns that call into a no-op.
        onPageChanged(0);
    }

    public interface Callback2 {
        void onFinished();

        void onError(String message);
    }
}
