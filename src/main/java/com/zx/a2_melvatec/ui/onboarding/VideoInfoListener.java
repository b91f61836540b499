/*
 * Forwards MediaPlayer info events, with both codes, to InlineVideoPlayer for the player this
 * listener was built with.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.media.MediaPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final InlineVideoPlayer videoPlayer;

    public VideoInfoListener(InlineVideoPlayer inlineVideoPlayer) {
        this.videoPlayer = inlineVideoPlayer;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        InlineVideoPlayer.onRenderStart(this.videoPlayer, mediaPlayer, i, i2);
        // Returning false reports the info event as not handled by this listener.
        return false;
    }
}
