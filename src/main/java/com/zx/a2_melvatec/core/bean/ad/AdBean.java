/*
 * Holds a count and a list of ad entries. Each ListBean carries one ad's image, link, name, ids,
 * jump type and tracking strings. total and list can be set. ListBean has setters only for id,
 * image URL, link URL and jump type, so its other fields are only read here.
 */
package com.zx.a2_melvatec.core.bean.ad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AdBean {
    /**
     * Stored apart from list and never computed from its size, so the two can differ.
     */
    private int total;
    /**
     * Null until setList is called. getList returns this same list, so changes made through it
     * change the bean.
     */
    private List<com.zx.a2_melvatec.core.bean.ad.AdBean.ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<com.zx.a2_melvatec.core.bean.ad.AdBean.ListBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<com.zx.a2_melvatec.core.bean.ad.AdBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String imageUrl;
        private String linkUrl;
        private String name;
        /**
         * Stored as an int here. BannerListBean keeps jumpType as a String and converts with
         * String.valueOf.
         */
        private int jumpType;
        private int type;
        private String originalId;
        private String innerLink;
        private String clickTracking;
        private String exposureTracking;
        /**
         * An int here; BannerListBean stores the same kind of field as a String.
         */
        private int isWithUid;
        private String adSign;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getName() {
            return name;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public int getType() {
            return type;
        }

        public String getOriginalId() {
            return originalId;
        }

        public String getInnerLink() {
            return innerLink;
        }

        public String getClickTracking() {
            return clickTracking;
        }

        public String getExposureTracking() {
            return exposureTracking;
        }

        public int getIsWithUid() {
            return isWithUid;
        }

        public String getAdSign() {
            return adSign;
        }
    }
}
