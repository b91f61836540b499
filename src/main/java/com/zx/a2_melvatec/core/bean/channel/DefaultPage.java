/*
 * Keeps two lists of strings, one global and one for video pages; the getters return the lists
 * themselves, so a caller's changes to a returned list change this object.
 */
package com.zx.a2_melvatec.core.bean.channel;

import java.util.ArrayList;
import java.util.List;

public class DefaultPage {
    /**
     * Starts as an empty list, so a fresh instance never returns null here, though the setter
     * stores whatever it gets, null included.
     */
    List<String> globalPageList = new ArrayList<String>();
    List<String> videoPageList = new ArrayList<String>();

    public List<String> getGlobalPageList(){
        return globalPageList;
    }

    public List<String> getVideoPageList(){
        return videoPageList;
    }

    public void setGlobalPageList(List<String> globalPageList) {
        this.globalPageList = globalPageList;
    }

    public void setVideoPageList(List<String> videoPageList) {
        this.videoPageList = videoPageList;
    }
}
