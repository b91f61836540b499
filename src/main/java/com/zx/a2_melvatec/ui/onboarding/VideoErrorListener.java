/*
 * Forwards MediaPlayer errors, with both codes, to InlineVideoPlayer for the player this listener
 * was built with.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final InlineVideoPlayer videoPlayer;

    public VideoErrorListener(InlineVideoPlayer inlineVideoPlayer) {
        this.videoPlayer = inlineVideoPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        InlineVideoPlayer.onPlaybackError(this.videoPlayer, mediaPlayer, i, i2);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
