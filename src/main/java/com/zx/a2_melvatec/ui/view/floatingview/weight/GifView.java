/*
 * Plays an animated Movie decoded from a raw resource, drawing one frame per onDraw and asking for
 * the next frame while playing. setGifResource decodes the movie and requests layout, and
 * onMeasure turns the measure-spec sizes into per-axis scales, made equal when scaleType is
 * FIT_CENTER. onLayout centers the scaled movie and records visibility. onDraw advances the clock,
 * draws, then either schedules another frame or pauses; play and pause flip mPaused and shift
 * mMovieStart so playback resumes on the same frame.
 */
package com.zx.a2_melvatec.ui.view.floatingview.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {
    /**
     * Period in milliseconds used when the movie reports a duration of 0, so the modulo in
     * updateAnimationTime never divides by zero.
     */
    private static final int DEFAULT_MOVIE_VIEW_DURATION = 1000;
    public static int FIT_CENTER = 1;
    private int mCurrentAnimationTime;
    private float mLeft;
    private int mMeasuredMovieHeight;
    private int mMeasuredMovieWidth;
    private int mMovieResourceId;
    /**
     * Uptime in milliseconds that maps to movie time 0; the value 0 means not yet started, and the
     * next update replaces it with the current time.
     */
    private long mMovieStart;
    /**
     * Starts false, so a movie plays as soon as it is set and drawn; onDraw checks it on every
     * frame.
     */
    private volatile boolean mPaused;
    private float mScale;
    private float mTop;
    private boolean mVisible = true;
    private Movie movie;
    private float scaleH = 1.0F;
    private float scaleW = 1.0F;
    private int scaleType = 0;
    /**
     * True by default: playback stops after one period instead of looping.
     */
    private boolean mOneShot = true;

    private int screenHeight;
    private int screenWidth;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Only the one- and two-argument constructors fill the screen sizes; the three-argument
        // constructor on its own leaves both at 0.
        screenHeight = getScreenHeight(getContext());
        screenWidth = getScreenWidth(getContext());
    }

    public GifView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setViewAttributes(context, attrs, defStyleAttr);
    }

    @SuppressLint("WrongConstant")
    private void drawMovieFrame(Canvas canvas) {
        movie.setTime(mCurrentAnimationTime);
        canvas.save();
        // Offsets are divided by the scale because the canvas is scaled: mLeft 20 with scaleW 2
        // draws at 10, which lands at 20 on screen; save and restore keep the scaling out of later
        // drawing.
        canvas.scale(scaleW, scaleH);
        movie.draw(canvas, mLeft / scaleW, mTop / scaleH);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void invalidateView() {
        // Posting the next animation frame here is what keeps the animation running; once the view
        // is hidden or paused it stops asking for frames.
        if ((mVisible) && (!mPaused)) {
            postInvalidateOnAnimation();
            play();
            return;
        }
        pause();
    }

    @SuppressLint("NewApi")
    private void setViewAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void updateAnimationTime() {
        long now = SystemClock.uptimeMillis();
        if (this.mMovieStart == 0L) {
            this.mMovieStart = now;
        }
        int movieDuration = this.movie.duration();
        int duration = movieDuration;
        if (movieDuration == 0) {
            duration = DEFAULT_MOVIE_VIEW_DURATION;
        }
        long start = this.mMovieStart;
        long period = duration;
        // Example: duration 1500, start 10000 and now 12200 give 2200 elapsed; one-shot pauses and
        // keeps the last frame, otherwise the time becomes 2200 % 1500 = 700.
        if ((now - start >= period) && (this.mOneShot)) {
            this.mPaused = true;
            return;
        }
        this.mCurrentAnimationTime = ((int) ((now - start) % period));
    }

    public int getGifResource() {
        return mMovieResourceId;
    }

    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isPlaying() {
        return !mPaused;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Movie currentMovie = movie;
        if (currentMovie == null) {
            return;
        }
        if (!mPaused) {
            updateAnimationTime();
            drawMovieFrame(canvas);
            invalidateView();
            return;
        }
        drawMovieFrame(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers the movie: a 300 px wide view with a 200 px movie gives mLeft 50; when the view
        // keeps its measured size the offsets are 0.
        this.mLeft = ((getWidth() - this.mMeasuredMovieWidth) / 2.0F);
        this.mTop = ((getHeight() - this.mMeasuredMovieHeight) / 2.0F);
        boolean visible;
        // Visibility is sampled only at layout, and invalidateView relies on it to decide whether
        // to keep animating.
        if (getVisibility() == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
        this.mVisible = visible;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Movie currentMovie = movie;
        if (currentMovie != null) {
            float movieWidth = currentMovie.width();
            float movieHeight = movie.height();
            View.MeasureSpec.getMode(widthMeasureSpec);
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Scales come from the spec sizes whatever the mode: width 600 over a 200 movie gives
            // scaleW 3, and height 300 over 150 gives scaleH 2. FIT_CENTER uses 2 for both and
            // measures 400 x 300, while stretching measures 600 x 300.
            this.scaleW = ((width / movieWidth));
            View.MeasureSpec.getMode(heightMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            this.scaleH = ((height / movieHeight));
            this.mScale = Math.min(this.scaleH, this.scaleW);
            float scale = this.mScale;
            if (FIT_CENTER == this.scaleType) {
                this.scaleW = scale;
                this.scaleH = scale;
            }
            int measuredWidth = (int) (movieWidth * this.scaleW);
            this.mMeasuredMovieWidth = measuredWidth;
            int measuredHeight = (int) (movieHeight * this.scaleH);
            this.mMeasuredMovieHeight = measuredHeight;
            setMeasuredDimension(measuredWidth, measuredHeight);
            return;
        }
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    public void pause() {
        if (!this.mPaused) {
            this.mPaused = true;
            invalidate();
        }
    }

    public void play() {
        if (this.mPaused) {
            this.mPaused = false;
            // Rebases the start so that elapsed time equals the saved position: paused at 700 with
            // uptime 50000 gives start 49300, and the next update yields 700 again.
            this.mMovieStart = (SystemClock.uptimeMillis() - this.mCurrentAnimationTime);
            invalidate();
        }
    }

    public void setGifResource(int resourceId) {
        this.mMovieResourceId = resourceId;
        // try-with-resources closes the stream; an IOException is swallowed, and a null movie
        // makes onDraw draw nothing.
        try (InputStream stream = getResources().openRawResource(this.mMovieResourceId)) {
            this.movie = Movie.decodeStream(stream);
        } catch (IOException ignored) {
        }
        // Layout is requested so that onMeasure recomputes the scales for the new movie's
        // dimensions.
        requestLayout();
    }

    public void setOnShot(boolean oneShot) {
        this.mOneShot = oneShot;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
}
