/*
 * Holds a boolean CN flag. setCNAndPost updates the flag and posts this same instance on the
 * EventBus only when the value changes.
 */
package com.zx.a2_melvatec.core.event;

import event.EventBus;

public class DetectIPCN {
    private boolean isCN;

    public DetectIPCN(boolean isCN) {
        this.isCN = isCN;
    }

    public boolean isCN() {
        return isCN;
    }

    public void setCN(boolean isCN) {
        this.isCN = isCN;
    }

    /**
     * 值有变化时更新并发送本事件
     * @param newIsCN 实时状态
     */
    public void setCNAndPost(boolean newIsCN) {
        if (newIsCN != this.isCN) {
            setCN(newIsCN);
            EventBus.Holder.getInstance().post(this);
        }
    }

    /**
     * Leaves isCN false, which is the field default.
     */
    public DetectIPCN() {
    }
}
