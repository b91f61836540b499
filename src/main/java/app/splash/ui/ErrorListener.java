/*
 * Routes MediaPlayer error callbacks to VideoTextureController.handleError for the controller
 * bound at construction, passing on the player and its what/extra codes.
 */
package app.splash.ui;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoTextureController controller;

    public ErrorListener(VideoTextureController videoTextureController) {
        this.controller = videoTextureController;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // handleError returns true, so MediaPlayer treats the error as handled and does not go on
        // to call the completion listener.
        return VideoTextureController.handleError(this.controller, mediaPlayer, what, extra);
    }
}
