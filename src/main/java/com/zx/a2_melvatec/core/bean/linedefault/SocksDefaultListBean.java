/*
 * Plain data holders form a tree of line data: the root carries the user's account details, a list
 * of line types, a test IP string, an interstitial ad setting and a flat backup list of lines.
 * Each line type holds regions, and each region holds lists of line entries. Nearly every member
 * is an unchecked getter or setter, so nulls and any values pass straight through. The only logic
 * is in the line entry, which turns its third local delay sample, country weight, added delay and
 * (for lineConfigType other than 0) its stored time into one delay value. compareTo sorts lines by
 * that value, and getCalculateValue prints the same formula as text.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.banner.AdCustomizeBean;

import java.util.Arrays;
import java.util.List;

/**
 * Root holder with no computed state; every reference field stays null until its setter is called.
 */
public class SocksDefaultListBean {

    private UserInfoBean userInfo;

    /**
     * Top of the type, region, line hierarchy; the list is stored and returned by reference, so
     * edits made through the getter show up in this bean.
     */
    private List<LineListBean> lineList;

    /**
     * Kept as a raw string with no format check; null when never set.
     */
    private String publicTestIp;

    /**
     * Read and written through getInterstitialADConfig and setInterstitialADConfig, whose names
     * spell "AD" in capitals unlike this field.
     */
    private InterstitialADConfig interstitialAdConfig;

    /**
     * Holds a flat list of line entries that is not nested under a type or region.
     */
    private BackupLineBean backupLine;

    public BackupLineBean getBackupLine() {
        return backupLine;
    }

    public void setBackupLine(BackupLineBean backupLine) {
        this.backupLine = backupLine;
    }

    public InterstitialADConfig getInterstitialADConfig() {
        return interstitialAdConfig;
    }

    public void setInterstitialADConfig(InterstitialADConfig interstitialAdConfig) {
        this.interstitialAdConfig = interstitialAdConfig;
    }

    /**
     * Two settings, an id string and an int switch; the switch is 0 when never set, and this class
     * gives no meaning to any of its values.
     */
    public static class InterstitialADConfig {

        private String interstitialAdId;
        private int    interstitialAdSwitch;

        public String getInterstitialAdId() {
            return interstitialAdId;
        }

        public void setInterstitialAdId(String interstitialAdId) {
            this.interstitialAdId = interstitialAdId;
        }

        public int getInterstitialAdSwitch() {
            return interstitialAdSwitch;
        }

        public void setInterstitialAdSwitch(int interstitialAdSwitch) {
            this.interstitialAdSwitch = interstitialAdSwitch;
        }
    }

    /**
     * Entries use the same LineInfoListBean type as the regular region lists, so they share its
     * delay formula and compareTo ordering.
     */
    public static class BackupLineBean {
        private List<LineListBean.RegionNameListBean.LineInfoListBean> video;

        public List<LineListBean.RegionNameListBean.LineInfoListBean> getVideo() {
            return video;
        }

        public void setVideo(List<LineListBean.RegionNameListBean.LineInfoListBean> video) {
            this.video = video;
        }
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<LineListBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    public String getPublicTestIp() {
        return publicTestIp;
    }

    public void setPublicTestIp(String publicTestIp) {
        this.publicTestIp = publicTestIp;
    }

    @Override
    public String toString() {
        // Prints only userInfo and lineList, leaving out publicTestIp, the interstitial setting
        // and the backup line; nested beans print through their own toString and lists through
        // List.toString.
        return "SocksDefaultListBean{" +
                "userInfo=" + userInfo +
                ", lineList=" + lineList +
                '}';
    }

    /**
     * Account fields for one user. Several are typed Object and accept any value, and the numeric
     * flags and ids are Double wrappers that may be null, so unboxing them into a primitive throws
     * NullPointerException.
     */
    public static class UserInfoBean {

        private String invitationCode;
        private String uid;
        private Object facebookName;
        private Double isSetPwd;
        private Double isEditNickName;
        private Object wx;
        private String username;
        private Object email;
        private Object googleName;
        private String createDate;
        private String qq;
        private Double identityType;
        private Double timeType;
        private String areaCode;
        /**
         * Held as a Double, so a whole id such as 12345 prints as "12345.0" in toString.
         */
        private Double userId;
        private String phone;
        private String vipTime;
        private String time;
        private String vipDay;
        private Object appleName;

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Object getFacebookName() {
            return facebookName;
        }

        public void setFacebookName(Object facebookName) {
            this.facebookName = facebookName;
        }

        public Double getIsSetPwd() {
            return isSetPwd;
        }

        public void setIsSetPwd(Double isSetPwd) {
            this.isSetPwd = isSetPwd;
        }

        public Double getIsEditNickName() {
            return isEditNickName;
        }

        public void setIsEditNickName(Double isEditNickName) {
            this.isEditNickName = isEditNickName;
        }

        public Object getWx() {
            return wx;
        }

        public void setWx(Object wx) {
            this.wx = wx;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getGoogleName() {
            return googleName;
        }

        public void setGoogleName(Object googleName) {
            this.googleName = googleName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public Double getIdentityType() {
            return identityType;
        }

        public void setIdentityType(Double identityType) {
            this.identityType = identityType;
        }

        public Double getTimeType() {
            return timeType;
        }

        public void setTimeType(Double timeType) {
            this.timeType = timeType;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public Double getUserId() {
            return userId;
        }

        public void setUserId(Double userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVipTime() {
            return vipTime;
        }

        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getVipDay() {
            return vipDay;
        }

        public void setVipDay(String vipDay) {
            this.vipDay = vipDay;
        }

        public Object getAppleName() {
            return appleName;
        }

        public void setAppleName(Object appleName) {
            this.appleName = appleName;
        }

        /**
         * Declared after the accessors and not included in this class's toString.
         */
        private BaseUserInfo.SVIPBean svip;

        public BaseUserInfo.SVIPBean getSvip() {
            return svip;
        }

        public void setSvip(BaseUserInfo.SVIPBean svip) {
            this.svip = svip;
        }

        @Override
        public String toString() {
            // Covers every field except svip; String fields are wrapped in single quotes, Object
            // and Double fields are not, and null values print as "null".
            return "UserInfoBean{" +
                    "invitationCode='" + invitationCode + '\'' +
                    ", uid='" + uid + '\'' +
                    ", facebookName=" + facebookName +
                    ", isSetPwd=" + isSetPwd +
                    ", isEditNickName=" + isEditNickName +
                    ", wx=" + wx +
                    ", username='" + username + '\'' +
                    ", email=" + email +
                    ", googleName=" + googleName +
                    ", createDate='" + createDate + '\'' +
                    ", qq='" + qq + '\'' +
                    ", identityType=" + identityType +
                    ", timeType=" + timeType +
                    ", areaCode='" + areaCode + '\'' +
                    ", userId=" + userId +
                    ", phone='" + phone + '\'' +
                    ", vipTime='" + vipTime + '\'' +
                    ", time='" + time + '\'' +
                    ", vipDay='" + vipDay + '\'' +
                    ", appleName=" + appleName +
                    '}';
        }
    }

    /**
     * One line type: an int id (0 when unset), a name and the regions grouped under it.
     */
    public static class LineListBean {

        private int typeId;
        private List<RegionNameListBean> regionNameList;
        private String typeName;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public List<RegionNameListBean> getRegionNameList() {
            return regionNameList;
        }

        public void setRegionNameList(List<RegionNameListBean> regionNameList) {
            this.regionNameList = regionNameList;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * One region with three separate line lists and a poolType; this class stores all of them
         * but never picks between them.
         */
        public static class RegionNameListBean {

            private int                  regionId;
            private String               regionName;
            private String               regionImage;
            private int                  isMatching;
            private AdCustomizeBean      adCustomize;
            /**
             * This field is reached through getLineGlobalList and setLineGlobalList, not through
             * getLineInfoList.
             */
            private List<LineInfoListBean> lineInfoList;
            private List<LineInfoListBean> defaultPoolList;
            /**
             * This field is reached through getLineInfoList and setLineInfoList.
             */
            private List<LineInfoListBean> linePoolList;
            private int poolType;

            public AdCustomizeBean getAdCustomize() {
                return adCustomize;
            }

            public void setAdCustomize(AdCustomizeBean adCustomize) {
                this.adCustomize = adCustomize;
            }

            @Override
            public String toString() {
                // The value printed under the label lineInfoList is the linePoolList field; the
                // lineInfoList field, defaultPoolList, poolType and adCustomize are not printed.
                return "RegionNameListBean{" +
                        "regionId=" + regionId +
                        ", regionName='" + regionName + '\'' +
                        ", regionImage='" + regionImage + '\'' +
                        ", isMatching=" + isMatching +
                        ", lineInfoList=" + linePoolList +
                        '}';
            }

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getRegionImage() {
                return regionImage;
            }

            public void setRegionImage(String regionImage) {
                this.regionImage = regionImage;
            }

            public int getIsMatching() {
                return isMatching;
            }

            public void setIsMatching(int isMatching) {
                this.isMatching = isMatching;
            }

            /**
             * Returns linePoolList, so a caller gets back whatever was last passed to
             * setLineInfoList.
             */
            public List<LineInfoListBean> getLineInfoList() {
                return linePoolList;
            }

            public void setLineInfoList(List<LineInfoListBean> lineInfoList) {
                this.linePoolList = lineInfoList;
            }

            /**
             * Returns the lineInfoList field, which is written only by setLineGlobalList.
             */
            public List<LineInfoListBean> getLineGlobalList() {
                return lineInfoList;
            }

            public void setLineGlobalList(List<LineInfoListBean> lineGlobalList) {
                this.lineInfoList = lineGlobalList;
            }

            public List<LineInfoListBean> getDefaultPoolList() {
                return defaultPoolList;
            }

            public void setDefaultPoolList(List<LineInfoListBean> defaultPoolList) {
                this.defaultPoolList = defaultPoolList;
            }

            /**
             * Primitive int that stays 0 when never set.
             */
            public int getPoolType() {
                return poolType;
            }

            public void setPoolType(int poolType) {
                this.poolType = poolType;
            }

            /**
             * One line entry. Its natural order is the ascending delay value from pingCalculate,
             * so sorting a list of these puts the lowest computed delay first.
             */
            public static class LineInfoListBean implements Comparable<LineInfoListBean> {
                private String updateConfig;
                /**
                 * score : 百度pc ping各区域域名
                 * linkMs : 响应时间
                 * pathAgg : 路由聚合度
                 * userAgg : 用户聚合度
                 * pathDelay : 路由跳转延迟
                 * lossRate:丢包率
                 * probeTransport : udp协议
                 * phase : 阶段，0为路由-》连通性，2为延迟
                 * selectedReason : 选中原因
                 * userCount ： 用户数量
                 * testSpeedMs： 测速毫秒
                 * unavailable: 不可用连接
                 */

                private boolean         clickStatus;
                // 延迟指标（默认0）
                private Integer[]       Localdelay = new Integer[]{0, 0, 0};
                private int             typeId;
                private String          typeName;
                private int             lineRegionId;
                private int             lineId;
                private String          lineName;
                private String          lineConfig;
                private double          reviewPercent;
                private String          gradeImage;
                private int             lineGrade;
                private double          avgBandwidth;
                private int             signalGrade;
                private String          country;
                private String          endpointIp;
                private int             endpointPort;
                private Object          innerIp;
                private Object          gateway;
                /**
                 * Raw stored value. getTime and getLinePingTime return it only when lineConfigType
                 * is 1 and 0 otherwise, while getRawTime always returns it.
                 */
                private double          time;
                private double          packetLoss;
                private double          hardwareLoad;
                private double          upStream;
                private double          downStream;
                private double          bandwidth;
                private double          bandwidthLoad;
                /**
                 * Multiplies the delay term in pingCalculate; at its default of 0.0 the product is
                 * 0 and the result reduces to incrDelay.
                 */
                private double          countryWeight;
                /**
                 * A String here, while RegionNameListBean keeps its regionId as an int.
                 */
                private String          regionId;
                private int             hostId;
                private int             lineGroupId;
                private int             isExperience;
                /**
                 * Chooses branches in two ways: getTime and getLinePingTime test for 1, while
                 * pingCalculate and getCalculateValue test for 0. A value such as 2 takes the
                 * time-adding formula branch, but getTime gives 0 for it, so the result is (delay
                 * + 0) * weight + incrDelay.
                 */
                private int             lineConfigType;
                private int             udp;
                private int             speedLimit;
                private int             lineConfigId;
                private String probeTransport;
                private int    phase;
                private String selectedReason;
                private int    userCount;
                private boolean childIsLoading;
                /**
                 * Starts false, the same as the primitive default; it is written by
                 * setForceSelect.
                 */
                private boolean isForceSelect = false;
                private int feeType;
                private String linePoolName;
                private int        linePoolId;
                private int poolLineType;
                private int        linePoolTypeId;
                /**
                 * Rounded by getTestSpeedMs unless unavailable is set.
                 */
                private double linkMs;
                private double       score;
                /**
                 * Added after the country weighting in pingCalculate, so it is never scaled.
                 */
                private double incrDelay;
                private int pathDelay;
                private double lossRate;
                private int userAgg;
                private int pathAgg;
                /**
                 * When true, getTestSpeedMs returns a fixed 50100 whatever linkMs holds.
                 */
                private boolean unavailable;
                private String connectIp;
                private String upDomain;
                private int    connectPort;

                public double getAvgBandwidth() {
                    return avgBandwidth;
                }

                public void setAvgBandwidth(double avgBandwidth) {
                    this.avgBandwidth = avgBandwidth;
                }

                public double getBandwidth() {
                    return bandwidth;
                }

                public void setBandwidth(double bandwidth) {
                    this.bandwidth = bandwidth;
                }

                public double getBandwidthLoad() {
                    return bandwidthLoad;
                }

                public void setBandwidthLoad(double bandwidthLoad) {
                    this.bandwidthLoad = bandwidthLoad;
                }

                public String getConnectIp() {
                    return connectIp;
                }

                public void setConnectIp(String connectIp) {
                    this.connectIp = connectIp;
                }

                public int getConnectPort() {
                    return connectPort;
                }

                public void setConnectPort(int connectPort) {
                    this.connectPort = connectPort;
                }

                public String getCountry() {
                    return country;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public double getCountryWeight() {
                    return countryWeight;
                }

                public void setCountryWeight(double countryWeight) {
                    this.countryWeight = countryWeight;
                }

                public double getDownStream() {
                    return downStream;
                }

                public void setDownStream(double downStream) {
                    this.downStream = downStream;
                }

                public String getEndpointIp() {
                    return endpointIp;
                }

                public void setEndpointIp(String endpointIp) {
                    this.endpointIp = endpointIp;
                }

                public int getEndpointPort() {
                    return endpointPort;
                }

                public void setEndpointPort(int endpointPort) {
                    this.endpointPort = endpointPort;
                }

                public int getFeeType() {
                    return feeType;
                }

                public void setFeeType(int feeType) {
                    this.feeType = feeType;
                }

                public Object getGateway() {
                    return gateway;
                }

                public void setGateway(Object gateway) {
                    this.gateway = gateway;
                }

                public String getGradeImage() {
                    return gradeImage;
                }

                public void setGradeImage(String gradeImage) {
                    this.gradeImage = gradeImage;
                }

                public double getHardwareLoad() {
                    return hardwareLoad;
                }

                public void setHardwareLoad(double hardwareLoad) {
                    this.hardwareLoad = hardwareLoad;
                }

                public int getHostId() {
                    return hostId;
                }

                public void setHostId(int hostId) {
                    this.hostId = hostId;
                }

                public double getIncrDelay() {
                    return incrDelay;
                }

                public void setIncrDelay(double incrDelay) {
                    this.incrDelay = incrDelay;
                }

                public Object getInnerIp() {
                    return innerIp;
                }

                public void setInnerIp(Object innerIp) {
                    this.innerIp = innerIp;
                }

                public int getIsExperience() {
                    return isExperience;
                }

                public void setIsExperience(int isExperience) {
                    this.isExperience = isExperience;
                }

                public int getLineConfigType() {
                    return lineConfigType;
                }

                public void setLineConfigType(int lineConfigType) {
                    this.lineConfigType = lineConfigType;
                }

                public int getLineGrade() {
                    return lineGrade;
                }

                public void setLineGrade(int lineGrade) {
                    this.lineGrade = lineGrade;
                }

                public int getLineGroupId() {
                    return lineGroupId;
                }

                public void setLineGroupId(int lineGroupId) {
                    this.lineGroupId = lineGroupId;
                }

                public int getLineId() {
                    return lineId;
                }

                public void setLineId(int lineId) {
                    this.lineId = lineId;
                }

                public String getLineName() {
                    return lineName;
                }

                public void setLineName(String lineName) {
                    this.lineName = lineName;
                }

                public double getPacketLoss() {
                    return packetLoss;
                }

                public void setPacketLoss(double packetLoss) {
                    this.packetLoss = packetLoss;
                }

                public String getRegionId() {
                    return regionId;
                }

                public void setRegionId(String regionId) {
                    this.regionId = regionId;
                }

                public double getReviewPercent() {
                    return reviewPercent;
                }

                public void setReviewPercent(double reviewPercent) {
                    this.reviewPercent = reviewPercent;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public int getSignalGrade() {
                    return signalGrade;
                }

                public void setSignalGrade(int signalGrade) {
                    this.signalGrade = signalGrade;
                }

                public int getSpeedLimit() {
                    return speedLimit;
                }

                public void setSpeedLimit(int speedLimit) {
                    this.speedLimit = speedLimit;
                }

                /**
                 * Worked example: with time 20.5, lineConfigType 1 returns 20.5, and any other
                 * type returns 0, so pingCalculate adds no server time for those lines.
                 */
                public double getTime() {
                    if (lineConfigType == 1) {
                        return time; // 定线
                    } else {
                        return 0;    // 不定线
                    }
                }

                // 原始的未加权处理的时间
                public double getRawTime() {
                    return time;
                }

                /**
                 * The int cast truncates toward zero (20.9 gives 20), NaN gives 0, and values
                 * beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                 */
                public int getLinePingTime() {
                    if (lineConfigType == 1) {
                        return (int) time; // 定线
                    } else {
                        return 0;    // 不定线
                    }
                }

                /**
                 * Stores the value whatever lineConfigType is; only the getters apply the type
                 * check.
                 */
                public void setTime(double time) {
                    this.time = time;
                }

                public int getUdp() {
                    return udp;
                }

                public void setUdp(int udp) {
                    this.udp = udp;
                }

                public double getUpStream() {
                    return upStream;
                }

                public void setUpStream(double upStream) {
                    this.upStream = upStream;
                }

                public String getUpDomain() {
                    return upDomain;
                }

                public void setUpDomain(String upDomain) {
                    this.upDomain = upDomain;
                }

                public String getUpdateConfig() {
                    return updateConfig;
                }

                public void setUpdateConfig(String updateConfig) {
                    this.updateConfig = updateConfig;
                }

                /**
                 * Returns the live array rather than a copy, so writing getLocaldelay()[2] = 40
                 * changes the value pingCalculate uses. Each instance starts with its own {0, 0,
                 * 0}.
                 */
                public Integer[] getLocaldelay() {
                    return Localdelay;
                }

                /**
                 * Stores the reference as given, with no copy or length check. pingCalculate,
                 * getCalculateValue and compareTo all read index 2, so the array needs at least
                 * three elements and a non-null third one, or they throw
                 * ArrayIndexOutOfBoundsException or NullPointerException.
                 */
                public void setLocaldelay(Integer[] localdelay) {
                    Localdelay = localdelay;
                }

                public boolean isClickStatus() {
                    return clickStatus;
                }

                public void setClickStatus(boolean clickStatus) {
                    this.clickStatus = clickStatus;
                }

                public int getTypeId() {
                    return typeId;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public int getLineRegionId() {
                    return lineRegionId;
                }

                public void setLineRegionId(int lineRegionId) {
                    this.lineRegionId = lineRegionId;
                }

                public String getLineConfig() {
                    return lineConfig;
                }

                public void setLineConfig(String lineConfig) {
                    this.lineConfig = lineConfig;
                }

                public int getLineConfigId() {
                    return lineConfigId;
                }

                public void setLineConfigId(int lineConfigId) {
                    this.lineConfigId = lineConfigId;
                }

                public String getProbeTransport() {
                    return probeTransport;
                }

                public void setProbeTransport(String probeTransport) {
                    this.probeTransport = probeTransport;
                }

                public int getPhase() {
                    return phase;
                }

                public void setPhase(int phase) {
                    this.phase = phase;
                }

                public String getSelectedReason() {
                    return selectedReason;
                }

                public void setSelectedReason(String selectedReason) {
                    this.selectedReason = selectedReason;
                }

                public boolean isForceSelect() {
                    return isForceSelect;
                }

                /**
                 * Writes the isForceSelect field; the boolean accessor pair drops the "is" prefix
                 * from the setter name.
                 */
                public void setForceSelect(boolean forceSelect) {
                    isForceSelect = forceSelect;
                }

                public int getLinePoolId() {
                    return linePoolId;
                }

                public void setLinePoolId(int linePoolId) {
                    this.linePoolId = linePoolId;
                }

                public String getLinePoolName() {
                    return linePoolName;
                }

                public void setLinePoolName(String linePoolName) {
                    this.linePoolName = linePoolName;
                }

                public int getLinePoolTypeId() {
                    return linePoolTypeId;
                }

                public void setLinePoolTypeId(int linePoolTypeId) {
                    this.linePoolTypeId = linePoolTypeId;
                }

                public int getPoolLineType() {
                    return poolLineType;
                }

                public void setPoolLineType(int poolLineType) {
                    this.poolLineType = poolLineType;
                }

                public boolean isChildIsLoading() {
                    return childIsLoading;
                }

                public void setChildIsLoading(boolean childIsLoading) {
                    this.childIsLoading = childIsLoading;
                }

                public int getPathAgg() {
                    return pathAgg;
                }

                public void setPathAgg(int pathAgg) {
                    this.pathAgg = pathAgg;
                }

                public int getUserAgg() {
                    return userAgg;
                }

                public void setUserAgg(int userAgg) {
                    this.userAgg = userAgg;
                }

                public int getUserCount() {
                    return userCount;
                }

                public void setUserCount(int userCount) {
                    this.userCount = userCount;
                }

                @Override
                public String toString() {
                    // Prints fields from updateConfig through udp only; the later fields are not
                    // printed. Localdelay is shown through Arrays.toString, for example "[0, 0,
                    // 0]".
                    return "LineInfoListBean{" +
                            "updateConfig='" + updateConfig + '\'' +
                            ", clickStatus=" + clickStatus +
                            ", Localdelay=" + Arrays.toString(Localdelay) +
                            ", typeId=" + typeId +
                            ", typeName='" + typeName + '\'' +
                            ", lineRegionId=" + lineRegionId +
                            ", lineId=" + lineId +
                            ", lineName='" + lineName + '\'' +
                            ", lineConfig='" + lineConfig + '\'' +
                            ", reviewPercent=" + reviewPercent +
                            ", gradeImage='" + gradeImage + '\'' +
                            ", lineGrade=" + lineGrade +
                            ", avgBandwidth=" + avgBandwidth +
                            ", signalGrade=" + signalGrade +
                            ", country='" + country + '\'' +
                            ", endpointIp='" + endpointIp + '\'' +
                            ", endpointPort=" + endpointPort +
                            ", innerIp=" + innerIp +
                            ", gateway=" + gateway +
                            ", time=" + time +
                            ", packetLoss=" + packetLoss +
                            ", hardwareLoad=" + hardwareLoad +
                            ", upStream=" + upStream +
                            ", downStream=" + downStream +
                            ", bandwidth=" + bandwidth +
                            ", bandwidthLoad=" + bandwidthLoad +
                            ", countryWeight=" + countryWeight +
                            ", regionId=" + regionId +
                            ", hostId=" + hostId +
                            ", lineGroupId=" + lineGroupId +
                            ", isExperience=" + isExperience +
                            ", lineConfigType=" + lineConfigType +
                            ", udp=" + udp +
                            '}';
                }
                /**
                 * Reads every value from the argument, not from this, which lets compareTo apply
                 * it to both sides. The delay term is the third Localdelay element.
                 */
                public double pingCalculate(LineInfoListBean lineinfo) {
                    if (lineinfo.getLineConfigType() == 0) {// LocalPing(不定线)
                        // Example: Localdelay {0, 0, 40}, countryWeight 1.5 and incrDelay 10 give
                        // 40 * 1.5 + 10 = 70.
                        return (lineinfo.getLocaldelay()[2] * lineinfo.getCountryWeight()) + lineinfo.getIncrDelay();
                    } else {// ServerPing(定线)
                        // Example: the same values with time 20 and lineConfigType 1 give (40 +
                        // 20) * 1.5 + 10 = 100. For a type other than 0 or 1, getTime is 0, giving
                        // 70.
                        return ((lineinfo.getLocaldelay()[2] + lineinfo.getTime()) * lineinfo.getCountryWeight()) + lineinfo.getIncrDelay();
                    }
                }
                /**
                 * Renders the same formula as pingCalculate as text from this bean's own values.
                 * Doubles print with a decimal part, so the examples above become "40*1.5+10.0"
                 * and "((40+20.0)*1.5)+10.0".
                 */
                public String getCalculateValue() {
                    if (getLineConfigType() == 0) {
                        return getLocaldelay()[2].intValue() + "*" + getCountryWeight() + "+" + getIncrDelay();
                    } else {
                        return "((" + getLocaldelay()[2].intValue() + "+" + getTime() + ")" + "*" + getCountryWeight() + ")+" + getIncrDelay();
                    }
                }

                public double getLossRate() {
                    return lossRate;
                }

                public void setLossRate(double lossRate) {
                    this.lossRate = lossRate;
                }

                public int getPathDelay() {
                    return pathDelay;
                }

                public void setPathDelay(int pathDelay) {
                    this.pathDelay = pathDelay;
                }

                public double getLinkMs() {
                    return linkMs;
                }

                public void setLinkMs(double linkMs) {
                    this.linkMs = linkMs;
                }

                /**
                 * Math.round returns a long that is widened back to double, so 12.5 gives 13.0,
                 * 12.4 gives 12.0 and NaN gives 0.0.
                 */
                public double getTestSpeedMs() {
                    if (unavailable){
                        return 50100;
                    }
                    return Math.round(linkMs);
                }
                public boolean isUnavailable() {
                    return unavailable;
                }

                public void setUnavailable(boolean unavailable) {
                    this.unavailable = unavailable;
                }

                /**
                 * A null argument makes this line the greater one. Otherwise Double.compare orders
                 * the two pingCalculate results, where NaN sorts above every number. Two different
                 * lines with the same value compare as 0, so a sorted set using this order keeps
                 * only one of them.
                 */
                @Override
                public int compareTo(LineInfoListBean o) {
                    // 如果比较的对象为null，则当前对象大于o
                    if (o == null) {
                        return 1;
                    }
                    // 如果两个方法的计算结果相等，返回0
                    // 如果a的计算结果小于b，返回负数
                    // 如果a的计算结果大于b，返回正数
                    return Double.compare(pingCalculate(this), pingCalculate(o));
                }
            }
        }
    }
}
