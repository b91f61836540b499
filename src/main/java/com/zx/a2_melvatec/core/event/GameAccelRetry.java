/*
 * Event that carries a scene string for a game accelerate retry; the value is fixed at
 * construction.
 */
package com.zx.a2_melvatec.core.event;

/** 游戏加速重试 */
public class GameAccelRetry {
    private final String scene;

    public GameAccelRetry(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
