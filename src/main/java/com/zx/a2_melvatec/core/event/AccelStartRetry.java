/*
 * Event that carries a scene string for an accelerate-start retry; the value is fixed at
 * construction.
 */
package com.zx.a2_melvatec.core.event;

/** 开始加速重试 */
public class AccelStartRetry {
    private final String scene;

    public AccelStartRetry(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
