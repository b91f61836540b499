/*
 * Holds one network line's description: type and region ids, line name and config, grade and fee
 * values, endpoint, connect and inner addresses with ports, and a set of measurement fields typed
 * as Object. Almost every method stores or returns a field unchanged. getLinePingTime is the one
 * method that derives a value: it returns the time field as an int when lineConfigType is 1, and 0
 * for any other type. toString prints a subset of the fields for logging.
 */
package com.zx.a2_melvatec.core.bean.defaultline;

public class DefaultlineBean {

    private int typeId;
    private String typeName;
    private int lineRegionId;
    private int lineId;

    private String lineName;
    private String lineConfig;
    private String lineConfigId;
    /**
     * Drives getLinePingTime: only the value 1 makes that method read time, while any other value,
     * including the default 0, yields 0.
     */
    private int lineConfigType;


    /**
     * Held as a double, so fractional values such as 0.5 are kept; avgBandwidth below is a double
     * as well.
     */
    private double reviewPercent;
    private String gradeImage;
    private int lineGrade;
    private int feeType;
    private double avgBandwidth;
    private int signalGrade;
    /**
     * Typed as Object, like time, packetLoss and the other measurement fields below, so any value
     * type can be set and readers must cast; getLinePingTime casts only time.
     */
    private Object country;
    /**
     * endpointIp with endpointPort and connectIp with connectPort are separate pairs, each set on
     * its own; no method here chooses one pair over the other.
     */
    private String endpointIp;
    private int endpointPort;
    private int connectPort;

    private String connectIp;
    private String innerIp;
    private String gateway;
    /**
     * Must hold an Integer whenever lineConfigType is 1, because getLinePingTime casts it straight
     * to int; a null value there throws NullPointerException, and another boxed type such as Long
     * or Double throws ClassCastException.
     */
    private Object time;
    private Object packetLoss;
    private Object hardwareLoad;
    private Object upStream;
    private Object downStream;
    private Object bandwidth;
    private Object bandwidthLoad;
    private Object countryWeight;
    /**
     * A String, while lineRegionId above is an int; the two are stored separately and neither is
     * derived from the other.
     */
    private String regionId;
    private Object hostId;
    private Object lineGroupId;
    private Object isExperience;
    private int linePoolId;
    private int linePoolTypeId;

    public double getAvgBandwidth() {
        return avgBandwidth;
    }

    public Object getBandwidth() {
        return bandwidth;
    }

    public Object getBandwidthLoad() {
        return bandwidthLoad;
    }

    public String getConnectIp() {
        return connectIp;
    }

    public int getConnectPort() {
        return connectPort;
    }

    public Object getCountry() {
        return country;
    }

    public Object getCountryWeight() {
        return countryWeight;
    }

    public Object getDownStream() {
        return downStream;
    }

    public String getEndpointIp() {
        return endpointIp;
    }

    public int getEndpointPort() {
        return endpointPort;
    }

    public int getFeeType() {
        return feeType;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGradeImage() {
        return gradeImage;
    }

    public Object getHardwareLoad() {
        return hardwareLoad;
    }

    public Object getHostId() {
        return hostId;
    }

    public String getInnerIp() {
        return innerIp;
    }

    public Object getIsExperience() {
        return isExperience;
    }

    public int getLineConfigType() {
        return lineConfigType;
    }

    public int getLineGrade() {
        return lineGrade;
    }

    public Object getLineGroupId() {
        return lineGroupId;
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

    public String getLineConfigId() {
        return lineConfigId;
    }

    /**
     * For any lineConfigType other than 1 it returns 0 without reading time, so for example type 2
     * gives 0 even when time holds 80. For type 1 it casts time from Object to int, which goes
     * through Integer: time holding 42 gives 42. A 0 result therefore cannot be told apart from a
     * measured value of 0.
     */
    public int getLinePingTime() {
        if(lineConfigType!=1){
            //不是ping
            return 0;
        }
        return (int) time;

    }

    public int getLinePoolId() {
        return linePoolId;
    }

    public int getLinePoolTypeId() {
        return linePoolTypeId;
    }

    public int getLineRegionId() {
        return lineRegionId;
    }

    public Object getPacketLoss() {
        return packetLoss;
    }

    public String getRegionId() {
        return regionId;
    }

    public double getReviewPercent() {
        return reviewPercent;
    }

    public int getSignalGrade() {
        return signalGrade;
    }

    /**
     * Returns the raw Object whatever lineConfigType holds, unlike getLinePingTime.
     */
    public Object getTime() {
        return time;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public Object getUpStream() {
        return upStream;
    }

    public void setAvgBandwidth(double avgBandwidth) {
        this.avgBandwidth = avgBandwidth;
    }

    public void setBandwidth(Object bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setBandwidthLoad(Object bandwidthLoad) {
        this.bandwidthLoad = bandwidthLoad;
    }

    public void setConnectIp(String connectIp) {
        this.connectIp = connectIp;
    }

    public void setConnectPort(int connectPort) {
        this.connectPort = connectPort;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public void setCountryWeight(Object countryWeight) {
        this.countryWeight = countryWeight;
    }

    public void setDownStream(Object downStream) {
        this.downStream = downStream;
    }

    public void setEndpointIp(String endpointIp) {
        this.endpointIp = endpointIp;
    }

    public void setEndpointPort(int endpointPort) {
        this.endpointPort = endpointPort;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGradeImage(String gradeImage) {
        this.gradeImage = gradeImage;
    }

    public void setHardwareLoad(Object hardwareLoad) {
        this.hardwareLoad = hardwareLoad;
    }

    public void setHostId(Object hostId) {
        this.hostId = hostId;
    }

    public void setInnerIp(String innerIp) {
        this.innerIp = innerIp;
    }

    public void setIsExperience(Object isExperience) {
        this.isExperience = isExperience;
    }

    public void setLineConfig(String lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void setLineConfigId(String lineConfigId) {
        this.lineConfigId = lineConfigId;
    }

    /**
     * Changing this switches what getLinePingTime returns without touching time.
     */
    public void setLineConfigType(int lineConfigType) {
        this.lineConfigType = lineConfigType;
    }

    public void setLineGrade(int lineGrade) {
        this.lineGrade = lineGrade;
    }

    public void setLineGroupId(Object lineGroupId) {
        this.lineGroupId = lineGroupId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLinePoolId(int linePoolId) {
        this.linePoolId = linePoolId;
    }

    public void setLinePoolTypeId(int linePoolTypeId) {
        this.linePoolTypeId = linePoolTypeId;
    }

    public void setLineRegionId(int lineRegionId) {
        this.lineRegionId = lineRegionId;
    }

    public void setPacketLoss(Object packetLoss) {
        this.packetLoss = packetLoss;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setReviewPercent(double reviewPercent) {
        this.reviewPercent = reviewPercent;
    }

    public void setSignalGrade(int signalGrade) {
        this.signalGrade = signalGrade;
    }

    /**
     * Accepts any object, but only an Integer keeps getLinePingTime working when lineConfigType is
     * 1.
     */
    public void setTime(Object time) {
        this.time = time;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpStream(Object upStream) {
        this.upStream = upStream;
    }

    /**
     * Leaves out lineConfigId, lineConfigType, connectIp, connectPort, linePoolId and
     * linePoolTypeId, so log output from it cannot show the config type or connect address in use.
     */
    @Override
    public String toString() {
        return "DefaultlineBean{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", lineRegionId=" + lineRegionId +
                ", lineId=" + lineId +
                ", lineName='" + lineName + '\'' +
                ", lineConfig='" + lineConfig + '\'' +
                ", reviewPercent=" + reviewPercent +
                ", gradeImage='" + gradeImage + '\'' +
                ", lineGrade=" + lineGrade +
                ", feeType=" + feeType +
                ", avgBandwidth=" + avgBandwidth +
                ", signalGrade=" + signalGrade +
                ", country=" + country +
                ", endpointIp='" + endpointIp + '\'' +
                ", endpointPort='" + endpointPort + '\'' +
                ", innerIp='" + innerIp + '\'' +
                ", gateway='" + gateway + '\'' +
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
                '}';
    }
}
