/*
 * Describes a tree of line types, their regions and the lines inside each region: a LineDefault
 * holds a type id, a name and a region list, each region holds its own line list, and each line
 * carries connection details, load figures and delay samples. Only the innermost type has
 * behaviour beyond accessors. It is Comparable: it scores a line from its third delay sample, its
 * time value and its country weight, then compares the scores with Double.compare, so an ascending
 * sort puts the lowest score first. Each toString prints its nested lists, so printing a
 * LineDefault shows every region and line beneath it.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

import java.util.Arrays;
import java.util.List;

/**
 * Top level of the tree: one line type with its id, name and regions, holding no logic of its own.
 */
public class LineDefault {
    private int typeId;
    private String typeName;
    /**
     * Left null until setRegionNameList runs; the getter returns the same list reference, so edits
     * through it change this object.
     */
    private List<RegionNameListBean> regionNameList;

    public List<RegionNameListBean> getRegionNameList() {
        return regionNameList;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setRegionNameList(List<RegionNameListBean> regionNameList) {
        this.regionNameList = regionNameList;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // The regions print through the list's toString, which calls each region's toString and,
        // inside that, each line's, so the text grows with every nested line.
        return "LineDefault{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", regionNameList=" + regionNameList +
                '}';
    }

    /**
     * One region inside a type: its identity, display name and image, a matching value, and the
     * lines that serve it.
     */
    public static class RegionNameListBean {
        private String regionImage;
        /**
         * This regionId is an int, while the line type below stores its own regionId as an Object;
         * they are separate fields and nothing here links them.
         */
        private int regionId;
        private String regionName;
        /**
         * Kept as an int and returned unchanged; nothing in this class gives meaning to its
         * values.
         */
        private int isMatching;
        /**
         * Sorting this list by natural order goes through LineInfoListBean.compareTo, so each
         * element then needs a delay array with at least three entries.
         */
        private List<LineInfoListBean> lineInfoList;

        public int getIsMatching() {
            return isMatching;
        }

        public List<LineInfoListBean> getLineInfoList() {
            return lineInfoList;
        }

        public int getRegionId() {
            return regionId;
        }

        public String getRegionImage() {
            return regionImage;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setIsMatching(int isMatching) {
            this.isMatching = isMatching;
        }

        public void setLineInfoList(List<LineInfoListBean> lineInfoList) {
            this.lineInfoList = lineInfoList;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setRegionImage(String regionImage) {
            this.regionImage = regionImage;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        @Override
        public String toString() {
            return "RegionNameListBean{" +
                    "regionId=" + regionId +
                    ", regionName='" + regionName + '\'' +
                    ", regionImage='" + regionImage + '\'' +
                    ", isMatching=" + isMatching +
                    ", lineInfoList=" + lineInfoList +
                    '}';
        }

        /**
         * One line inside a region, with connection details, load figures and delay samples. It
         * implements raw Comparable, so compareTo accepts any Object and casts it. Two different
         * lines with the same score compare as 0, so a sorted set keyed on this order keeps only
         * one of them.
         */
        public static class LineInfoListBean implements Comparable {
            private int typeId;
            private String typeName;
            /**
             * lineRegionId and lineId are plain ints stored as given, and neither takes part in
             * ordering.
             */
            private int lineRegionId;
            private int lineId;
            private String lineName;
            /**
             * lineConfig and updateConfig are separate strings, and nothing in this class copies
             * one into the other.
             */
            private String lineConfig;
            private double reviewPercent;
            private String gradeImage;
            private int lineGrade;
            private double avgBandwidth;
            private int signalGrade;
            private String country;
            /**
             * endpointIp and endpointPort are stored as given, with no check on address format or
             * port range.
             */
            private String endpointIp;
            private int endpointPort;
            /**
             * time joins the score only when lineConfigType is not 0; for type 0 it is ignored.
             */
            private double time;
            private double packetLoss;
            private double hardwareLoad;
            private double upStream;
            private double downStream;
            private double bandwidth;
            private double bandwidthLoad;
            /**
             * countryWeight scales the whole score: a weight of 0 scores any line with finite
             * delay and time as 0, and a weight of 2 doubles the score.
             */
            private double countryWeight;

            private int hostId;
            private int lineGroupId;
            /**
             * isExperience and lineGroupId are ints kept as given, and no logic here reads them.
             */
            private int isExperience;
            /**
             * Selects the score formula: exactly 0 uses the delay sample alone, and every other
             * value, negatives included, adds time to it.
             */
            private int lineConfigType;
            /**
             * Delay samples; the score reads only index 2, so comparing a line whose array is null
             * throws NullPointerException, and one shorter than three elements throws
             * ArrayIndexOutOfBoundsException.
             */
            private int[] Localdelay;
            private int udp;
            private String updateConfig;

            public String getUpdateConfig() {
                return updateConfig;
            }

            public void setUpdateConfig(String updateConfig) {
                this.updateConfig = updateConfig;
            }

            /**
             * Not part of the score, so changing it never changes sort order, though toString
             * still prints it.
             */
            private boolean clickStatus;

            public boolean isClickStatus() {
                return clickStatus;
            }

            public void setClickStatus(boolean clickStatus) {
                this.clickStatus = clickStatus;
            }

            /**
             * 计算延迟乘以国家权重
             */
            private double pingCalculate(LineInfoListBean lineInfoListBean) {
                // Reads only the argument, never this, so compareTo scores both sides the same
                // way. Example: samples [40, 60, 80], time 20 and weight 1.5 give 80 * 1.5 = 120
                // when lineConfigType is 0, and (80 + 20) * 1.5 = 150 otherwise.
                if (lineInfoListBean.getLineConfigType() == 0) {
                    return lineInfoListBean.getLocaldelay()[2] * lineInfoListBean.getCountryWeight();
                } else {
                    // The int sample plus the double time is computed in double, so a fractional
                    // time such as 12.5 is kept before weighting.
                    return (lineInfoListBean.getLocaldelay()[2] + lineInfoListBean.getTime()) * lineInfoListBean.getCountryWeight();
                }
            }

            /**
             * innerIp, gateway and regionId are typed Object: any value assigned is kept as is and
             * printed through its own toString, or as null.
             */
            private Object innerIp;
            private Object gateway;
            private Object regionId;

            public int getHostId() {
                return hostId;
            }

            public int getUdp() {
                return udp;
            }

            public void setUdp(int udp) {
                this.udp = udp;
            }

            public void setHostId(int hostId) {
                this.hostId = hostId;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public int getLineRegionId() {
                return lineRegionId;
            }

            public int getLineId() {
                return lineId;
            }

            public String getLineName() {
                return lineName;
            }

            public String getLineConfig() {
                return lineConfig;
            }

            public double getReviewPercent() {
                return reviewPercent;
            }

            public String getGradeImage() {
                return gradeImage;
            }

            public int getLineGrade() {
                return lineGrade;
            }

            public double getAvgBandwidth() {
                return avgBandwidth;
            }

            public int getSignalGrade() {
                return signalGrade;
            }

            public String getCountry() {
                return country;
            }

            public String getEndpointIp() {
                return endpointIp;
            }

            public int getEndpointPort() {
                return endpointPort;
            }

            public Object getInnerIp() {
                return innerIp;
            }

            public Object getGateway() {
                return gateway;
            }

            public double getTime() {
                return time;
            }

            public double getPacketLoss() {
                return packetLoss;
            }

            public double getHardwareLoad() {
                return hardwareLoad;
            }

            public double getUpStream() {
                return upStream;
            }

            public double getDownStream() {
                return downStream;
            }

            public double getBandwidth() {
                return bandwidth;
            }

            public double getBandwidthLoad() {
                return bandwidthLoad;
            }

            public double getCountryWeight() {
                return countryWeight;
            }

            public Object getRegionId() {
                return regionId;
            }

            public int getLineGroupId() {
                return lineGroupId;
            }

            public int getIsExperience() {
                return isExperience;
            }

            public int getLineConfigType() {
                return lineConfigType;
            }

            /**
             * Returns the stored array itself, and setLocaldelay stores the caller's array, so
             * later writes to either array change this line's score.
             */
            public int[] getLocaldelay() {
                return Localdelay;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setLineRegionId(int lineRegionId) {
                this.lineRegionId = lineRegionId;
            }

            public void setLineId(int lineId) {
                this.lineId = lineId;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public void setLineConfig(String lineConfig) {
                this.lineConfig = lineConfig;
            }

            public void setReviewPercent(double reviewPercent) {
                this.reviewPercent = reviewPercent;
            }

            public void setGradeImage(String gradeImage) {
                this.gradeImage = gradeImage;
            }

            public void setLineGrade(int lineGrade) {
                this.lineGrade = lineGrade;
            }

            public void setAvgBandwidth(double avgBandwidth) {
                this.avgBandwidth = avgBandwidth;
            }

            public void setSignalGrade(int signalGrade) {
                this.signalGrade = signalGrade;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setEndpointIp(String endpointIp) {
                this.endpointIp = endpointIp;
            }

            public void setEndpointPort(int endpointPort) {
                this.endpointPort = endpointPort;
            }

            public void setInnerIp(Object innerIp) {
                this.innerIp = innerIp;
            }

            public void setGateway(Object gateway) {
                this.gateway = gateway;
            }

            public void setTime(double time) {
                this.time = time;
            }

            public void setPacketLoss(double packetLoss) {
                this.packetLoss = packetLoss;
            }

            public void setHardwareLoad(double hardwareLoad) {
                this.hardwareLoad = hardwareLoad;
            }

            public void setUpStream(double upStream) {
                this.upStream = upStream;
            }

            public void setDownStream(double downStream) {
                this.downStream = downStream;
            }

            public void setBandwidth(double bandwidth) {
                this.bandwidth = bandwidth;
            }

            public void setBandwidthLoad(double bandwidthLoad) {
                this.bandwidthLoad = bandwidthLoad;
            }

            public void setCountryWeight(double countryWeight) {
                this.countryWeight = countryWeight;
            }

            public void setRegionId(Object regionId) {
                this.regionId = regionId;
            }

            public void setLineGroupId(int lineGroupId) {
                this.lineGroupId = lineGroupId;
            }

            public void setIsExperience(int isExperience) {
                this.isExperience = isExperience;
            }

            public void setLineConfigType(int lineConfigType) {
                this.lineConfigType = lineConfigType;
            }

            public void setLocaldelay(int[] localDelay) {
                this.Localdelay = localDelay;
            }


            /**
             * 按计算出的延迟排序
             *
             * @param o 要比较的对象
             * @return 较小返回 -1，相等返回 0，否则返回 1
             */
            @Override
            public int compareTo(Object o) {

                // Casting null succeeds and yields null, so the null check below still runs; an
                // argument of any other type throws ClassCastException here instead.
                LineInfoListBean lineInfo = (LineInfoListBean) o;
                if (lineInfo == null) {

                    // A null argument makes this line compare as greater.
                    return 1;
                } else {

                    // Equal scores return 0. A NaN score sorts after every other score.
                    return Double.compare(pingCalculate(this), pingCalculate(lineInfo));
                }


            }

            @Override
            public String toString() {
                // Localdelay goes through Arrays.toString so its numbers print instead of the
                // array's type and hash; the fields are listed in a different order from their
                // declarations.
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
        }
    }
}
