/*
 * Counts a progress value up to 100, one step per tick about every 30ms, and reports each new
 * value to progressListener; the TextView text itself is not changed here. startTicker starts the
 * single self-reposting progressRunnable built by ensureTicker. stop and resetState cancel it, and
 * restart runs again from 0. The runnable and these methods share the stopped flag and progress.
 */
package com.zx.a2_melvatec.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带自增进度的 TextView：启动后每 30ms 把进度加 1，直到 100 或被停止，
 * 每次变化通过 {@link OnProgressListener} 回调。
 */
public class ProgressTextView extends AppCompatTextView {
    public OnProgressListener progressListener;
    public int progress = 0;
    public Runnable progressRunnable;
    public boolean stopped = false;

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public ProgressTextView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void reset() {
        resetState();
        this.progressRunnable = null;
        this.progressListener = null;
    }

    public final void ensureTicker() {
        if (this.progressRunnable == null) {
            this.progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each run adds 1 and reposts itself, so from 0 it reaches 100 after 100 runs,
                    // about 3 seconds; stop, or reaching 100, ends the chain because nothing is
                    // reposted.
                    if (!ProgressTextView.this.stopped && ProgressTextView.this.progress < 100) {
                        ProgressTextView.this.progress++;
                        if (ProgressTextView.this.progressListener != null) {
                            ProgressTextView.this.progressListener.onProgress(ProgressTextView.this.progress);
                        }
                        ProgressTextView.this.postDelayed(this, 30);
                    }
                }
            };
        }
    }

    /**
     * setProgress does not notify the listener, so the final value set here is never reported.
     */
    public void finishAt(int progressValue) {
        setProgress(progressValue);
        stop();
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void stop() {
        this.stopped = true;
        if (this.progressRunnable != null) {
            removeCallbacks(this.progressRunnable);
        }
    }

    /** 进度清零并停止计时，保留已创建的 progressRunnable。 */
    public void resetState() {
        this.progress = 0;
        this.stopped = true;
        if (this.progressRunnable != null) {
            removeCallbacks(this.progressRunnable);
        }
    }

    public void startTicker() {
        // The first run is posted with no delay, so from 0 the listener gets 1 at once. Removing
        // pending callbacks first keeps a single chain running when startTicker is called twice.
        if (this.progress >= 100) return;
        ensureTicker();
        this.stopped = false;
        removeCallbacks(this.progressRunnable);
        post(this.progressRunnable);
    }

    public void restart() {
        ensureTicker();
        resetState();
        startTicker();
    }

    public int getCurrentProgress() {
        return this.progress;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.progressListener = onProgressListener;
    }

    public void setProgress(int progressValue) {
        this.progress = progressValue;
    }
}
