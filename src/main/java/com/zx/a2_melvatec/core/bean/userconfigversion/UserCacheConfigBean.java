/*
 * Holds per-user cached choices: recent and default lines, proxy modes and list settings keyed by
 * an integer id, tab selections as string lists, and a few toggles plus a theme. Every collection
 * field starts empty rather than null, so a fresh bean can be read and added to at once, but each
 * setter swaps in the caller's object, which may be null. Getters return the live collections, so
 * changes made through them alter this bean directly.
 */
package com.zx.a2_melvatec.core.bean.userconfigversion;

import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户操作过程中的一些行为记录缓存
 * 最近连接的节点, 这个保存格式为 Map 1:游戏switchId 2:影视switchId
 */

public class UserCacheConfigBean {
    private String uid;
    private boolean exceptionNet;//断网恢复 状态
    /**
     * Holds at most one line per switch id, since a second put with the same key replaces the
     * first.
     */
    private Map<Integer, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> recentLines = new HashMap<>();// key=switchid value=socks
    /**
     * Unlike the collections, this starts null until set, so readers must handle a missing pack.
     */
    private PackInfoList speedingPackinfo;//加速中的包信息
    private Map<Integer, LineSelectStatusBean> defaultLines = new HashMap<>();//默认线路缓存
    /**
     * Both key and value are boxed Integers, so a get for an unknown packId returns null, and
     * unboxing that into an int throws.
     */
    private Map<Integer, Integer> gameAreas = new HashMap<>();// 过去使用的包, key=packId
    /**
     * A missing key gives null, which is neither mode, so code reading it has to choose a default
     * for switch ids never set.
     */
    private Map<Integer, Boolean> appProxy = new HashMap<>();// 分应用代理 key = switchId; value = true 包含模式 false 排除模式
    private Map<Integer, Boolean> appListConfigured = new HashMap<>(); // 客户端应用列表是否配置 key = switchId
    /**
     * One of three separate string lists, one per tab; nothing deduplicates them, so adding the
     * same value twice stores it twice.
     */
    private List<String> gamePageList = new ArrayList<>();// list = 游戏当前tab, 选择了收藏区域;  记录该value 对应游戏页面的选择成员
    private List<String> needSpeedPack = new ArrayList<>();//一定需要加速的游戏packageName集合
    private List<String> videoPageList = new ArrayList<>();// list = 影视当前tab, 选择了收藏区域;  记录该value 对应影视页面的选择成员
    private List<String> globalPageList = new ArrayList<>();//全球当前tab, 选择了收藏区域;  记录该value 对应全局页面的选择成员
    /**
     * Primitive flags default to false, so a new bean starts with dual instances and in-speed DNS
     * off.
     */
    private boolean dualSpeed;// 是否开启双实例
    private boolean dns;// 是否开启加速中的DNS
    /**
     * Created eagerly, so getTheme returns a non-null object unless setTheme is passed null.
     */
    private Wallpaper theme = new Wallpaper();//主题样式

    public Map<Integer, Boolean> getAppListConfigured() {
        return appListConfigured;
    }

    public Map<Integer, Boolean> getAppProxy() {
        return appProxy;
    }

    public Map<Integer, LineSelectStatusBean> getDefaultLines() {
        return defaultLines;
    }

    public Map<Integer, Integer> getGameAreas() {
        return gameAreas;
    }

    public List<String> getGamePageList() {
        return gamePageList;
    }

    public List<String> getGlobalPageList() {
        return globalPageList;
    }

    public List<String> getNeedSpeedPack() {
        return needSpeedPack;
    }

    public Map<Integer, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getRecentLines() {
        return recentLines;
    }

    public PackInfoList getSpeedingPackinfo() {
        return speedingPackinfo;
    }

    public Wallpaper getTheme() {
        return theme;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getVideoPageList() {
        return videoPageList;
    }

    public boolean isDns() {
        return dns;
    }

    public boolean isDualSpeed() {
        return dualSpeed;
    }

    public boolean isExceptionNet() {
        return exceptionNet;
    }

    /**
     * Replaces the whole map rather than merging, so entries held before are dropped.
     */
    public void setAppListConfigured(Map<Integer, Boolean> appListConfigured) {
        this.appListConfigured = appListConfigured;
    }

    public void setAppProxy(Map<Integer, Boolean> appProxy) {
        this.appProxy = appProxy;
    }

    public void setDefaultLines(Map<Integer, LineSelectStatusBean> defaultLines) {
        this.defaultLines = defaultLines;
    }

    public void setDns(boolean dns) {
        this.dns = dns;
    }

    public void setDualSpeed(boolean dualSpeed) {
        this.dualSpeed = dualSpeed;
    }

    public void setExceptionNet(boolean exceptionNet) {
        this.exceptionNet = exceptionNet;
    }

    public void setGameAreas(Map<Integer, Integer> gameAreas) {
        this.gameAreas = gameAreas;
    }

    public void setGamePageList(List<String> gamePageList) {
        this.gamePageList = gamePageList;
    }

    public void setGlobalPageList(List<String> globalPageList) {
        this.globalPageList = globalPageList;
    }

    public void setNeedSpeedPack(List<String> needSpeedPack) {
        this.needSpeedPack = needSpeedPack;
    }

    public void setRecentLines(Map<Integer, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> recentLines) {
        this.recentLines = recentLines;
    }

    public void setSpeedingPackinfo(PackInfoList speedingPackinfo) {
        this.speedingPackinfo = speedingPackinfo;
    }

    public void setTheme(Wallpaper theme) {
        this.theme = theme;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoPageList(List<String> videoPageList) {
        this.videoPageList = videoPageList;
    }
}
