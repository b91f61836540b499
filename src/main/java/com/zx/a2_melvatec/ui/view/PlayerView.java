package com.zx.a2_melvatec.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The video view of the ad player page (VideoPlayActivity): plays one local video file, pauses
 * and resumes with the page, and tells its go-back listener when the user leaves.
 */
public class PlayerView extends FrameLayout {

    /** The view that is showing now; refresh() lays it out again. */
    public static PlayerView current;

    public final VideoView videoView;
    public onGoBackListener goBackListener;
    public boolean gestureEnabled;
    public int pausedPosition;

    public interface onGoBackListener {
        void onClickGoBack(PlayerView playerView);
    }

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        current = this;
    }

    public static void refresh() {
        if (current != null) {
            current.requestLayout();
        }
    }

    public void setOnGoBackListener(onGoBackListener listener) {
        this.goBackListener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public void setVideoSource(String path) {
        videoView.setVideoPath(path);
    }

    public void start() {
        videoView.start();
    }

    public void onPause() {
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        videoView.seekTo(pausedPosition);
        videoView.start();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        if (current == this) {
            current = null;
        }
    }
}
