/*
 * Routes MediaPlayer info callbacks to VideoTextureController.handleInfo for the controller bound
 * at construction, along with the player and its what/extra codes.
 */
package app.splash.ui;

import android.media.MediaPlayer;

public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final VideoTextureController controller;

    public InfoListener(VideoTextureController videoTextureController) {
        this.controller = videoTextureController;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        VideoTextureController.handleInfo(this.controller, mediaPlayer, what, extra);
        // Always reports the event as unhandled to MediaPlayer, whatever handleInfo returns.
        return false;
    }
}
