/*
 * Plays a raw video resource muted and looping onto a TextureView, and shows an optional cover
 * view until the first frame renders and again after a failure or surface loss. The owner drives
 * it: resume() marks it active and starts once the surface exists, otherwise
 * onSurfaceTextureAvailable starts it later; pause() and resumePlayback() toggle playback;
 * release() tears everything down. Each startPlayback releases any old player, builds a new one
 * and prepares it asynchronously. With cropToFill, applyVideoTransform rescales the view whenever
 * the video or view size changes.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 内置循环静音视频播放，可选按 centerCrop 方式填满 TextureView。
 */
public final class InlineVideoPlayer implements TextureView.SurfaceTextureListener {

    public final Context appContext;
    public final int rawResId;
    public final TextureView textureView;
    public final View coverView;
    public final boolean cropToFill;

    public MediaPlayer player;
    public Surface surface;
    /**
     * Set by resume and cleared by release; while false, no new player is started.
     */
    public boolean active;
    /**
     * True only between the prepared callback and releasePlayer; start and pause are called on the
     * player only in that window.
     */
    public boolean prepared;
    /**
     * Remembers a pause that was asked for before preparation finished, so the prepared callback
     * does not start playback anyway.
     */
    public boolean paused;
    public int videoWidth;
    public int videoHeight;

    public InlineVideoPlayer(Context context,
            int rawResId,
            TextureView textureView,
            View coverView) {
        this(context, rawResId, textureView, coverView, false);
    }

    public InlineVideoPlayer(Context context,
            int rawResId,
            TextureView textureView,
            View coverView,
            boolean cropToFill) {
        // Keeps only the application context, so the player holds no reference to the caller's
        // Activity context.
        this.appContext = context.getApplicationContext();
        this.rawResId = rawResId;
        this.textureView = textureView;
        this.coverView = coverView;
        this.cropToFill = cropToFill;
        // The player registers itself as the listener here, and release() removes it.
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int w, int h) {
        // The player == null check stops a surface that comes back from restarting a player that
        // is already running.
        if (active && player == null) {
            startPlayback(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int w, int h) {
        applyVideoTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // The player is released first so it stops drawing into the texture; returning true lets
        // TextureView release the SurfaceTexture itself.
        releasePlayer();
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }

    public void resume() {
        active = true;
        // If the surface does not exist yet, the active flag set above lets
        // onSurfaceTextureAvailable start playback when it arrives.
        if (textureView.isAvailable()) {
            startPlayback(textureView.getSurfaceTexture());
        }
    }

    /** 暂停播放。 */
    public void pause() {
        // The flag is set even while still preparing, so the prepared listener will hold off
        // starting.
        paused = true;
        if (player != null && prepared) {
            try {
                player.pause();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /** 继续播放。 */
    public void resumePlayback() {
        paused = false;
        if (!active) {
            return;
        }
        // A player that is null after release or an error needs a full restart rather than
        // start().
        if (player == null) {
            resume();
            return;
        }
        if (prepared) {
            try {
                player.start();
            } catch (IllegalStateException ex) {
                // Recovers from an illegal player state by rebuilding the player; startPlayback
                // returns early if the surface is already gone.
                startPlayback(textureView.getSurfaceTexture());
            }
        }
    }

    public void release() {
        active = false;
        releasePlayer();
        textureView.setSurfaceTextureListener(null);
    }

    public final void startPlayback(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null || !active) {
            return;
        }
        // Releasing first means repeated calls never leave two players or an unreleased Surface.
        releasePlayer();
        player = new MediaPlayer();
        // try-with-resources closes the descriptor when the block ends, also on failure.
        try (AssetFileDescriptor afd = appContext.getResources().openRawResourceFd(rawResId)) {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            player.setVolume(0f, 0f);
            player.setLooping(true);
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoWidth = width;
                videoHeight = height;
                applyVideoTransform();
            });
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (active && !paused) {
                    mp.start();
                }
            });
            // 渲染开始后再隐藏封面
            player.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (coverView != null) {
                        coverView.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves every info event unconsumed.
                return false;
            });
            player.setOnErrorListener((mp, what, extra) -> {
                OnboardingLog.logMessage("内置视频播放失败 what=" + what + " extra=" + extra);
                releasePlayer();
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to a
                // completion callback.
                return true;
            });
            player.prepareAsync();
        } catch (Exception ex) {
            OnboardingLog.logMessage("内置视频打开失败 " + ex);
            releasePlayer();
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * By default TextureView stretches the video to fill the view. This scales one axis up so the
     * aspect ratio is kept, and the overflow is cropped evenly around the centre. For example, a
     * 1920x1080 video in a 1080x1080 view takes the first branch: scale = 1080/1080*1920 = 1920,
     * so sx = 1920/1080 ≈ 1.78 and sy = 1, which cuts equal strips off the left and right.
     */
    public final void applyVideoTransform() {
        // Until the size listener reports dimensions, or without cropToFill, no transform is
        // applied and the video stays stretched.
        if (!cropToFill || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int vw = textureView.getWidth();
        int vh = textureView.getHeight();
        // A view that has not been laid out yet reports 0 size; a later size-change callback
        // applies the transform.
        if (vw <= 0 || vh <= 0) {
            return;
        }
        float videoRatio = (float) videoWidth / videoHeight;
        float viewRatio = (float) vw / vh;
        float sx;
        float sy;
        if (videoRatio > viewRatio) {
            float scale = (float) vh / videoHeight * videoWidth;
            sx = scale / vw;
            sy = 1f;
        } else {
            float scale = (float) vw / videoWidth * videoHeight;
            sx = 1f;
            sy = scale / vh;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, vw / 2f, vh / 2f);
        textureView.setTransform(matrix);
    }

    public final void releasePlayer() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Resetting prepared keeps pause and resumePlayback from calling a released player or a
        // new player that is not yet prepared.
        prepared = false;
    }
}
