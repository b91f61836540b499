/*
 * Read-only bundle of a url, a mini game id, an activity id and a showDownTime flag, exposed
 * through getters only; unset fields read null, 0 or false.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class MiniGame {
    private String url;
    private int miniGameId;
    private int activityId;
    private boolean showDownTime;

    public String getUrl() {
        return url;
    }

    public int getMiniGameId() {
        return miniGameId;
    }

    public int getActivityId() {
        return activityId;
    }

    public boolean isShowDownTime() {
        return showDownTime;
    }
}
