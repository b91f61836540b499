/*
 * Mutable record for one live entry, with display text, link fields, platform and type ids and
 * names, timing and subscription flags. An entry can nest further entries of this same class
 * through subLiveList, so a tree of any depth can be held, but nothing here walks or checks that
 * tree. Every accessor reads or writes one field directly, with no derived values or validation.
 */
package com.zx.a2_melvatec.core.bean.living;

import java.util.List;

public class LivingRespBean {

    private int id;
    /**
     * Boxed, so it can be null when unset, unlike the primitive int fields, which default to 0.
     */
    private Integer subLiveId;
    private String activityTitle;
    /**
     * Kept as an int rather than a boolean; no accessor here interprets its values.
     */
    private int isPublished;
    private String icon;
    private String description;
    private String targetUrl;
    private String appId;
    private String originalId;
    /**
     * Stored apart from liveTimestamp; neither setter updates the other, so the two can disagree.
     */
    private String liveTime;
    private String linkUrl;
    private int item;
    /**
     * Holds children of this same type; it is null if never set, and each child may carry its own
     * subLiveList.
     */
    private List<LivingRespBean> subLiveList;
    private int weight;
    private int itemIndex;
    private String innerLink;
    private long liveTimestamp;
    private int jumpType;
    private int livePlatformId;
    private String livePlatformName;
    private int liveTypeId;
    private String liveTypeName;
    private String clientUrl;
    /**
     * An int flag like isPublished, set separately from whether subLiveId or subLiveList has a
     * value.
     */
    private int isSubLive;
    private String subLiveName;
    /**
     * The getter is isSubscribed() but the setter is setSubscribed(), so bean-style tools see a
     * property named subscribed rather than the field name.
     */
    private boolean isSubscribed;
    /**
     * Changed only through setAllSubLivesSubscribed; it is not computed from the children's
     * isSubscribed values.
     */
    private boolean isAllSubLivesSubscribed;
    /**
     * Boxed like subLiveId, so it may be null.
     */
    private Integer liveCalendarId;


    public String getActivityTitle() {
        return activityTitle;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public int getIsPublished() {
        return isPublished;
    }

    public int getIsSubLive() {
        return isSubLive;
    }

    public int getItem() {
        return item;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Returns null when unset, so unboxing the result straight into an int would throw
     * NullPointerException.
     */
    public Integer getLiveCalendarId() {
        return liveCalendarId;
    }

    public int getLivePlatformId() {
        return livePlatformId;
    }

    public String getLivePlatformName() {
        return livePlatformName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    /**
     * A long, so values beyond the int range fit; nothing here converts it to or from liveTime.
     */
    public long getLiveTimestamp() {
        return liveTimestamp;
    }

    public int getLiveTypeId() {
        return liveTypeId;
    }

    public String getLiveTypeName() {
        return liveTypeName;
    }

    public String getOriginalId() {
        return originalId;
    }

    public Integer getSubLiveId() {
        return subLiveId;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<LivingRespBean> getSubLiveList() {
        return subLiveList;
    }

    public String getSubLiveName() {
        return subLiveName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isAllSubLivesSubscribed() {
        return isAllSubLivesSubscribed;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * Assigns without this. because the parameter name differs from the field name.
     */
    public void setAllSubLivesSubscribed(boolean allSubLivesSubscribed) {
        isAllSubLivesSubscribed = allSubLivesSubscribed;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public void setIsPublished(int isPublished) {
        this.isPublished = isPublished;
    }

    public void setIsSubLive(int isSubLive) {
        this.isSubLive = isSubLive;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLiveCalendarId(Integer liveCalendarId) {
        this.liveCalendarId = liveCalendarId;
    }

    public void setLivePlatformId(int livePlatformId) {
        this.livePlatformId = livePlatformId;
    }

    public void setLivePlatformName(String livePlatformName) {
        this.livePlatformName = livePlatformName;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setLiveTimestamp(long liveTimestamp) {
        this.liveTimestamp = liveTimestamp;
    }

    public void setLiveTypeId(int liveTypeId) {
        this.liveTypeId = liveTypeId;
    }

    public void setLiveTypeName(String liveTypeName) {
        this.liveTypeName = liveTypeName;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setSubLiveId(Integer subLiveId) {
        this.subLiveId = subLiveId;
    }

    public void setSubLiveList(List<LivingRespBean> subLiveList) {
        this.subLiveList = subLiveList;
    }

    public void setSubLiveName(String subLiveName) {
        this.subLiveName = subLiveName;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
