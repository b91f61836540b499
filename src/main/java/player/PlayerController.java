/*
 * Wraps one Player built from an indicator config and a player config builder. Every call is
 * guarded by a null check on the public, reassignable player field.
 */
package player;

import annotation.NonNull;

import playback.Player;
import playback.PlayerConfig;

import indicator.IndicatorConfig;

public class PlayerController {
    public Player player;

    public PlayerController(@NonNull IndicatorConfig sourceConfig,
                            @NonNull PlayerConfig.PlayerConfigBuilder configBuilder) {
        player = new Player(sourceConfig, configBuilder);
    }

    public void start() {
        if (player != null) {
            // Calling stop before play means each start first stops the player, whatever state it
            // was in.
            player.stop();
            player.play();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void setVolume(float value) {
        if (player != null) {
            // The value is passed on unchanged, with no range check here.
            player.setVolume(value);
        }
    }
}
