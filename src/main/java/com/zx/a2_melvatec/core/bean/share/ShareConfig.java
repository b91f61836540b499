/*
 * Holds a share campaign's settings: a nested reward-text config, an activity share link, a flag
 * for hiding a header and an int student marker. Every field in this class and in the nested class
 * has a getter and none has a setter, so nothing in this file assigns a value. An unset String or
 * nested object reads as null, the boolean as false and the int as 0.
 */
package com.zx.a2_melvatec.core.bean.share;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ShareConfig {
    private ClientRewordConfig clientRewordConfigDto;
    private String activityShareLink;
    private boolean dismissHeader;
    /**
     * Stored as an int rather than a boolean, and this class gives no meaning to particular
     * values, so each caller decides how to compare it.
     */
    private int isForeignStudent;

    public ClientRewordConfig getClientRewordConfigDto() {
        return clientRewordConfigDto;
    }

    public String getActivityShareLink() {
        return activityShareLink;
    }

    public boolean isDismissHeader() {
        return dismissHeader;
    }

    public int getIsForeignStudent() {
        return isForeignStudent;
    }

    /**
     * The reward campaign's share texts: title and subtitle of the shared page, the activity page's
     * URL, and the reward texts of the share panel (the second reward has a variant for foreign
     * students).
     */
    public static class ClientRewordConfig {
        /**
         * Separate from ShareConfig's activityShareLink; the two links live in different fields
         * and are never compared or copied here.
         */
        private String activityUrl;
        private String title;
        private String subtitle;
        private String rewardTitle;
        private String rewardContent;
        private String secondRewardTitle;
        private String secondRewardContent;
        private String studentRewardTitle;
        private String studentRewardContent;

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getRewardTitle() {
            return rewardTitle;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public String getSecondRewardTitle() {
            return secondRewardTitle;
        }

        public String getSecondRewardContent() {
            return secondRewardContent;
        }

        public String getStudentRewardTitle() {
            return studentRewardTitle;
        }

        public String getStudentRewardContent() {
            return studentRewardContent;
        }
    }
}
