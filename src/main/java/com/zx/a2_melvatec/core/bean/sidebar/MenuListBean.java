/*
 * Describes one sidebar menu entry and, through childList, the entries nested under it, so a whole
 * menu can be held as a tree of these beans. Besides id and ordering numbers, it holds link
 * targets (url, innerLink, clientUrl, appId, originalId), display flags, and text for the right
 * side of a row. Every field is set and read through plain accessors, with no checks or derived
 * values. toString walks the tree by printing childList.
 */
package com.zx.a2_melvatec.core.bean.sidebar;

import androidx.annotation.ColorInt;

import java.util.List;

public class MenuListBean {
    /**
     * id : <java.lang.Integer>
     * name : <java.lang.String>
     * type : <java.lang.Integer>
     * grade : <java.lang.Integer>
     * icon : <java.lang.String>
     * url : <java.lang.String>
     * orderDesc : <java.lang.Integer>
     * parentId : <java.lang.Integer>
     * clickTracking : <java.lang.String>
     * superscriptText : <java.lang.String>
     * isAuditDisplay : <java.lang.Integer>
     * num : <java.lang.Integer>
     * isLoginDisplay : <java.lang.Integer>
     * jumpType : <java.lang.Integer>
     * appId : <java.lang.String>
     * originalId : <java.lang.String>
     * innerLink : <java.lang.String>
     * clientUrl : <java.lang.String>
     * rightWord : <java.lang.String>
     * rightWordColor : <java.lang.Integer>
     * hideRightArrow : <java.lang.Boolean>
     * subTitle : <java.lang.String>
     * isTop : <java.lang.Boolean>
     * isBottom : <java.lang.Boolean>
     * isTitle : <java.lang.Boolean>
     * isMid : <java.lang.Boolean>
     * childList : <java.util.List<com.zx.a2_melvatec.core.bean.sidebar.MenuListBean>>
     */

    private int id;
    private String name;
    private int type;
    private int grade;
    private String icon;
    private String url;
    /**
     * sign is the only field absent from the field listing above and from the toString output, so
     * it never shows up in logged text.
     */
    private String sign;
    /**
     * orderDesc and parentId are plain ints, 0 when unset; nothing in this class sorts entries or
     * ties a child to its parent, so childList and parentId can disagree.
     */
    private int orderDesc;
    private int parentId;
    private String clickTracking;
    private String superscriptText;
    /**
     * isAuditDisplay, isLoginDisplay and jumpType are ints rather than booleans or enums, so any
     * value passes through, and this class attaches no meaning to particular values.
     */
    private int isAuditDisplay;
    private int num;
    private int isLoginDisplay;
    private int jumpType;
    private String appId;
    private String originalId;
    private String innerLink;
    private String clientUrl;
    private String rightWord;//右边文字
    private int rightWordColor;//右边文字颜色
    private boolean hideRightArrow;//隐藏右箭头
    private String subTitle;//副标题
    /**
     * These four position flags are independent booleans, false until set, and nothing stops more
     * than one being true at once; their accessors pair setTop with isTop, setBottom with
     * isBottom, and so on.
     */
    private boolean isTop;
    private boolean isBottom;
    private boolean isTitle;
    private boolean isMid;
    /**
     * This is null until set, which is how an entry with no children looks unless an empty list is
     * stored; the setter keeps the caller's list, not a copy.
     */
    private List<MenuListBean> childList;

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the stored list itself, so callers that add or remove items change this entry's
     * subtree.
     */
    public List<MenuListBean> getChildList() {
        return childList;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public int getGrade() {
        return grade;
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

    public int getIsAuditDisplay() {
        return isAuditDisplay;
    }

    public int getIsLoginDisplay() {
        return isLoginDisplay;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOrderDesc() {
        return orderDesc;
    }

    public String getOriginalId() {
        return originalId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getRightWord() {
        return rightWord;
    }

    public int getRightWordColor() {
        return rightWordColor;
    }

    public String getSign() {
        return sign;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSuperscriptText() {
        return superscriptText;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public boolean isHideRightArrow() {
        return hideRightArrow;
    }

    public boolean isMid() {
        return isMid;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public void setChildList(List<MenuListBean> childList) {
        this.childList = childList;
    }

    public void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHideRightArrow(boolean hideRightArrow) {
        this.hideRightArrow = hideRightArrow;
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

    public void setIsAuditDisplay(int isAuditDisplay) {
        this.isAuditDisplay = isAuditDisplay;
    }

    public void setIsLoginDisplay(int isLoginDisplay) {
        this.isLoginDisplay = isLoginDisplay;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setMid(boolean mid) {
        isMid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderDesc(int orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRightWord(String rightWord) {
        this.rightWord = rightWord;
    }

    public void setRightWordColor(@ColorInt int rightWordColor) {
        this.rightWordColor = rightWordColor;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSuperscriptText(String superscriptText) {
        this.superscriptText = superscriptText;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // childList is printed through List.toString, which calls toString on each child, so the
        // whole subtree is printed recursively and a null list prints as null; the tree must hold
        // no cycle, or this recursion never ends.
        return "MenuListBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", grade=" + grade +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", orderDesc=" + orderDesc +
                ", parentId=" + parentId +
                ", clickTracking='" + clickTracking + '\'' +
                ", superscriptText='" + superscriptText + '\'' +
                ", isAuditDisplay=" + isAuditDisplay +
                ", num=" + num +
                ", isLoginDisplay=" + isLoginDisplay +
                ", jumpType=" + jumpType +
                ", appId='" + appId + '\'' +
                ", originalId='" + originalId + '\'' +
                ", innerLink='" + innerLink + '\'' +
                ", clientUrl='" + clientUrl + '\'' +
                ", rightWord='" + rightWord + '\'' +
                ", rightWordColor=" + rightWordColor +
                ", hideRightArrow=" + hideRightArrow +
                ", subTitle='" + subTitle + '\'' +
                ", isTop=" + isTop +
                ", isBottom=" + isBottom +
                ", isTitle=" + isTitle +
                ", isMid=" + isMid +
                ", childList=" + childList +
                '}';
    }
}
