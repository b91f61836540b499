/*
 * Keeps two snapshots of line requests, current and last, each a copied list of
 * LineConfigRequeset.LineIds plus an operating string. backUp2Last must run before the next
 * setCurrentReq, or the previous request is lost. Getters return the internal lists directly.
 */
package com.zx.a2_melvatec.core.bean.lineconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路请求记录
 * 分为当前一次和上一次的请求
 */
public class LineConfigReqRecord {
    private String lastOperating;      //上次连接的操作

    private String currentOperating;

    private List<LineConfigRequeset.LineIds> lastReq;
    private List<LineConfigRequeset.LineIds> currentReq;


    //把当前请求备份为上一次请求
    public void backUp2Last() {
        // Copied even when null, while the list below is copied only when non-empty, so
        // lastOperating can change while lastReq keeps an older list.
        lastOperating = currentOperating;
        if (currentReq != null && !currentReq.isEmpty()) {
            if (lastReq == null) {
                lastReq = new ArrayList<>();
            } else {
                lastReq.clear();
            }
            lastReq.addAll(currentReq);
        }

    }

    public List<LineConfigRequeset.LineIds> getCurrentReq() {
        return currentReq;
    }

    public String getLastOperating() {
        return lastOperating;
    }

    public List<LineConfigRequeset.LineIds> getLastReq() {
        return lastReq;
    }

    public void setCurrentReq(LineConfigRequeset currentReq) {
        // Null or empty input is ignored entirely, leaving the previous currentReq and
        // currentOperating in place.
        if (currentReq == null || currentReq.getLineIds() == null || currentReq.getLineIds().isEmpty()) return;
        if (this.currentReq == null) {
            this.currentReq = new ArrayList<>();
        } else {
            this.currentReq.clear();
        }
        this.currentOperating = currentReq.getOperating();
        this.currentReq.addAll(currentReq.getLineIds());
    }

    public void setLastReq(LineConfigRequeset lastReqRequset) {
        if (lastReqRequset == null || lastReqRequset.getLineIds() == null || lastReqRequset.getLineIds().isEmpty())
            return;
        if (this.lastReq == null) {
            this.lastReq = new ArrayList<>();
        } else {
            this.lastReq.clear();
        }
        // Unlike setCurrentReq, this does not update the matching operating string, so
        // lastOperating is left as it was.
        this.lastReq.addAll(lastReqRequset.getLineIds());
    }
}
