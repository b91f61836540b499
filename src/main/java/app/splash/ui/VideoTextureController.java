/*
 * Plays one raw video resource, muted, on a TextureView, and keeps a placeholder view visible
 * until the first frame renders. start() asks for playback and opens a MediaPlayer at once if the
 * surface exists; otherwise onSurfaceTextureAvailable opens it later. prepareAsync leads to
 * onPrepared, which starts playback unless the controller is paused. playRequested, prepared,
 * paused and completed together decide what pause and resume may do. releasePlayer drops the
 * player and surface but keeps playRequested and paused.
 */
package app.splash.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Per-page video playback lifecycle controller.
 * Owns one TextureView surface and one MediaPlayer instance at a time.
 */
public final class VideoTextureController implements TextureView.SurfaceTextureListener {

    public final Context context;
    public final int rawResId;
    public final TextureView textureView;
    /**
     * Shown whenever no frame is on screen; handleInfo hides it when rendering starts.
     */
    public final View placeholderView;
    public final PlaybackListener listener;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    /**
     * Set by start and cleared by reset and release. It decides whether a new surface opens the
     * video and whether resume may restart it.
     */
    public boolean playRequested;
    /**
     * True only from onPrepared until releasePlayer; pause and resume touch the MediaPlayer only
     * then, since pausing before prepare is an illegal state.
     */
    public boolean prepared;
    /**
     * Survives releasePlayer, so a player reopened while paused prepares but doesn't start.
     */
    public boolean paused;
    /**
     * Once set, pause and resume leave the finished clip alone, and resume does not replay it.
     */
    public boolean completed;

    public VideoTextureController(
            Context context,
            int rawResId,
            TextureView textureView,
            View placeholderView,
            PlaybackListener listener
    ) {
        // Only the application context is kept; it is used just to open the raw resource.
        this.context = context.getApplicationContext();
        this.rawResId = rawResId;
        this.textureView = textureView;
        this.placeholderView = placeholderView;
        this.listener = listener;
        // Registered at once, so surface availability drives openVideo; release unregisters it.
        textureView.setSurfaceTextureListener(this);
    }

    public static boolean handleInfo(VideoTextureController controller, MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // The first rendered frame replaces the placeholder; other info codes are ignored.
            controller.placeholderView.setVisibility(View.GONE);
        }
        return false;
    }

    public static boolean handleError(VideoTextureController controller, MediaPlayer mediaPlayer, int what, int extra) {
        // Releases before reporting, so the listener sees a controller with no player; resume with
        // playRequested set will then start again.
        controller.releasePlayer();
        // Example: what 1 and extra -19 give the message "what=1 extra=-19".
        controller.listener.onError("what=" + what + " extra=" + extra);
        return true;
    }

    public void pause() {
        // Recorded even without a prepared player, so a later onPrepared won't start playback.
        paused = true;
        if (mediaPlayer != null && prepared && !completed) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException ignored) {
                // Player can already be in a terminal state.
            }
        }
    }

    public void start() {
        playRequested = true;
        // Always discards any current player, so calling start while playing restarts the clip
        // from the beginning.
        releasePlayer();
        placeholderView.setVisibility(View.VISIBLE);
        // Without a surface, playRequested lets onSurfaceTextureAvailable open the video later.
        if (textureView.isAvailable()) {
            openVideo(textureView.getSurfaceTexture());
        }
    }

    public void release() {
        playRequested = false;
        releasePlayer();
        // Unregistering stops later surface events from reopening a video.
        textureView.setSurfaceTextureListener(null);
    }

    /**
     * Clears player state but keeps playRequested and paused, so the next surface or resume can
     * decide whether to reopen. Exceptions from MediaPlayer.release are swallowed.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
                // Player can already be in a terminal state.
            }
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        prepared = false;
        completed = false;
    }

    public void resume() {
        // Three cases follow. A prepared, unfinished clip continues, with a full restart if the
        // player refuses. A missing player with playback requested is reopened. Otherwise only the
        // flag is cleared, so a player still preparing will start in onPrepared.
        paused = false;
        if (playRequested && mediaPlayer != null && prepared && !completed) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException ignored) {
                start();
            }
            return;
        }
        if (playRequested && mediaPlayer == null) {
            start();
        }
    }

    /**
     * Unlike release, this keeps the surface listener, so a later start can use the same
     * TextureView.
     */
    public void reset() {
        playRequested = false;
        releasePlayer();
        placeholderView.setVisibility(View.VISIBLE);
    }

    // SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        // Also reopens the video when the surface comes back after onSurfaceTextureDestroyed, as
        // long as playback is still requested.
        if (playRequested && mediaPlayer == null) {
            openVideo(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        // Size changes need no handling.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself; the player and
        // its Surface go first, so nothing renders into it afterwards.
        releasePlayer();
        placeholderView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
        // Frame updates need no handling.
    }

    public final void openVideo(SurfaceTexture surfaceTexture) {
        // getSurfaceTexture returns null when the TextureView is not available.
        if (surfaceTexture == null) {
            return;
        }
        // Assigned before the try, so the catch's releasePlayer can free a half-configured player.
        mediaPlayer = new MediaPlayer();
        try {
            // try-with-resources closes the descriptor after setDataSource; MediaPlayer does not
            // need it kept open once that call returns.
            try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResId)) {
                // The offset and length select this resource's bytes inside the packaged file.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
                mediaPlayer.setVolume(0f, 0f);
                // prepared is set even while paused, so resume can call mediaPlayer.start
                // directly.
                mediaPlayer.setOnPreparedListener(mp -> {
                    prepared = true;
                    if (!paused) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnInfoListener(new InfoListener(this));
                mediaPlayer.setOnCompletionListener(mp -> {
                    // Set before notifying, so the listener and any later pause or resume see the
                    // finished state.
                    completed = true;
                    listener.onCompleted();
                });
                mediaPlayer.setOnErrorListener(new ErrorListener(this));
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            // Any setup failure frees the player and Surface and then reports the exception text.
            releasePlayer();
            listener.onError(e.toString());
        }
    }

    public interface PlaybackListener {
        void onCompleted();

        void onError(String message);
    }

}
