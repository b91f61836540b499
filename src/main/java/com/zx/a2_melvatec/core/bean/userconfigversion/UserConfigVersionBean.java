/*
 * Groups user configuration data: a parameter block, a socks user block with a version and URLs, a
 * latest flag and a version timestamp. The two nested static classes are plain holders reached
 * through the outer getters; no type here validates or copies its input, and the outer toString
 * nests the inner beans' own toString output.
 */
package com.zx.a2_melvatec.core.bean.userconfigversion;

public class UserConfigVersionBean {

    private UserParamBean userParam;
    /**
     * One field behind two getter names and two setter names, isIsLatest/isLatest and
     * setIsLatest/setLatest, so either pair reads or writes the same value.
     */
    private boolean isLatest;
    /**
     * Kept as a string, so ordering or comparing timestamps needs parsing first; this class does
     * none.
     */
    private String userVersionTimestamp;
    private SocksUserBean socksUser;

    public SocksUserBean getSocksUser() {
        return socksUser;
    }

    public UserParamBean getUserParam() {
        return userParam;
    }


    public String getUserVersionTimestamp() {
        return userVersionTimestamp;
    }

    public boolean isIsLatest() {
        return isLatest;
    }

    public boolean isLatest() {
        return isLatest;
    }


    /**
     * Writes the same field as setLatest, so whichever setter runs last wins.
     */
    public void setIsLatest(boolean latest) {
        isLatest = latest;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setSocksUser(SocksUserBean socksUser) {
        this.socksUser = socksUser;
    }

    public void setUserParam(UserParamBean userParam) {
        this.userParam = userParam;
    }

    public void setUserVersionTimestamp(String userVersionTimestamp) {
        this.userVersionTimestamp = userVersionTimestamp;
    }

    @Override
    public String toString() {
        // Appends userParam and socksUser by string concatenation, which calls their toString, or
        // prints null when they are unset.
        return "UserConfigVersionBean{" +
                "userParam=" + userParam +
                ", isLatest=" + isLatest +
                ", userVersionTimestamp='" + userVersionTimestamp + '\'' +
                ", socksUser=" + socksUser +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer instance; it carries the user's version
     * and the per-category URLs.
     */
    public static class SocksUserBean {

        /**
         * An int, not a boolean; the class puts no range on it, so any value the source sets is
         * kept.
         */
        private int isExist;
        private String userVersion;
        private String userGameUrl;
        private String userVideoUrl;
        private String userEncryptUrl;

        public int getIsExist() {
            return isExist;
        }

        public String getUserEncryptUrl() {
            return userEncryptUrl;
        }

        public String getUserGameUrl() {
            return userGameUrl;
        }

        public String getUserVersion() {
            return userVersion;
        }

        public String getUserVideoUrl() {
            return userVideoUrl;
        }

        public void setIsExist(int isExist) {
            this.isExist = isExist;
        }

        public void setUserEncryptUrl(String userEncryptUrl) {
            this.userEncryptUrl = userEncryptUrl;
        }

        public void setUserGameUrl(String userGameUrl) {
            this.userGameUrl = userGameUrl;
        }

        public void setUserVersion(String userVersion) {
            this.userVersion = userVersion;
        }

        public void setUserVideoUrl(String userVideoUrl) {
            this.userVideoUrl = userVideoUrl;
        }

        @Override
        public String toString() {
            return "SocksUserBean{" +
                    "isExist=" + isExist +
                    ", userVersion='" + userVersion + '\'' +
                    ", userGameUrl='" + userGameUrl + '\'' +
                    ", userVideoUrl='" + userVideoUrl + '\'' +
                    '}';
        }
    }

    /**
     * Static nested holder of numeric user settings and identifiers; all int fields start at 0,
     * userId by an explicit initializer and the rest by default.
     */
    public static class UserParamBean {

        /**
         * Separate from userId: this one is a string, userId an int, and neither is derived from
         * the other here.
         */
        private String uid;
        /**
         * Like the other int fields, it is stored as given with no range check, and an unset value
         * reads as 0.
         */
        private int dataCollection;
        private int dnsTag;
        private int day;
        private int showOrder;
        /**
         * Date kept as a string with no parsing or format check.
         */
        private String createDate;
        private int userId = 0;
        private int isSpeed;
        private String clientId;
        private int isSaf;

        public String getClientId() {
            return clientId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getDataCollection() {
            return dataCollection;
        }

        public int getDay() {
            return day;
        }

        public int getDnsTag() {
            return dnsTag;
        }

        public int getIsSaf() {
            return isSaf;
        }

        public int getIsSpeed() {
            return isSpeed;
        }

        public int getShowOrder() {
            return showOrder;
        }

        public String getUid() {
            return uid;
        }

        public int getUserId() {
            return userId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDataCollection(int dataCollection) {
            this.dataCollection = dataCollection;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setDnsTag(int dnsTag) {
            this.dnsTag = dnsTag;
        }

        public void setIsSaf(int isSaf) {
            this.isSaf = isSaf;
        }

        public void setIsSpeed(int isSpeed) {
            this.isSpeed = isSpeed;
        }

        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Quotes string fields but not ints, so an unset string prints as 'null' and an unset
            // int as 0.
            return "UserParamBean{" +
                    "uid='" + uid + '\'' +
                    ", dataCollection=" + dataCollection +
                    ", dnsTag=" + dnsTag +
                    ", day=" + day +
                    ", showOrder=" + showOrder +
                    ", createDate='" + createDate + '\'' +
                    ", userId=" + userId +
                    ", isSpeed=" + isSpeed +
                    ", clientId='" + clientId + '\'' +
                    ", isSaf=" + isSaf +
                    '}';
        }
    }
}
