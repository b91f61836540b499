/*
 * Describes one app entry with name fields, package names, an icon, flags, a sort order and a list
 * of RegionListDTO regions, plus a selected region held alongside them. Most members are plain
 * accessors; the one with logic turns the comma-separated relatedPackageName into a list on first
 * request and keeps it. String fields such as name, enName and the package names start empty,
 * while the Integer fields start null and the int flags start at 0.
 */
package com.zx.a2_melvatec.core.bean.info;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackInfoList {

    /**
     * Defaults to 19999, matching the default sort in AppInfo.
     */
    private int sort = 19999;
    private int isLimitedFree = 0;
    private String iconImage;
    private String name = "" ;
    private String relatedPackageName = "";
    /**
     * Cache for getRelatePackageNameList; stays null until that method first runs.
     */
    private List<String> relatedPackageNameList;
    private String androidPackageName = "";
    /**
     * Status, id and type are Integer wrappers, so they are null when never set, and unboxing them
     * into an int throws NullPointerException.
     */
    private Integer status;
    private Integer id;
    private int appId;
    private String enName = "";
    private Integer type;
    private String label;
    private int isVerified;//是否是认证 [0:非认证 1：认证]
    private int isDefaultSpeed;//0:默认自动，1：高速
    private String pinyin = "";
    private String pinyinInitials = "";

    /**
     * Null until setRegionList is called; getRegionList returns this same list, so changes made
     * through it affect this entry.
     */
    private List<RegionListDTO> regionList;

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public int getAppId() {
        return appId;
    }

    public String getEnName() {
        return enName;
    }

    public String getIconImage() {
        return iconImage;
    }

    public Integer getId() {
        return id;
    }

    public int getIsDefaultSpeed() {
        return isDefaultSpeed;
    }

    public int getIsLimitedFree() {
        return isLimitedFree;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPinyinInitials() {
        return pinyinInitials;
    }

    public List<RegionListDTO> getRegionList() {
        return regionList;
    }

    // 由逗号分隔的relatedPackageName懒加载生成列表
    public List<String> getRelatePackageNameList() {
        // The list is built once and then reused, so a later setRelatedPackageName does not change
        // what this method returns.
        if (relatedPackageNameList == null) {
            if (!AppUtils.isBlank(relatedPackageName)) {
                // Example: "a,b" gives [a, b], and "a,b," also gives [a, b] because split drops
                // trailing empty strings, while "a, b" keeps the space in " b"; the Arrays.asList
                // list is fixed-size, so add or remove on it throws UnsupportedOperationException.
                relatedPackageNameList = Arrays.asList(relatedPackageName.split(","));
            } else {
                // Used when AppUtils.isBlank reports the string blank; unlike the other branch,
                // this list is resizable.
                relatedPackageNameList = new ArrayList<>(0);
            }
        }


        return relatedPackageNameList;
    }

    public String getRelatedPackageName() {
        return relatedPackageName;
    }

    /**
     * Kept apart from regionList; setting it does not change any region's isClick flag.
     */
    private RegionListDTO selectArea; //记录一下选择的节点

    public RegionListDTO getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(RegionListDTO selectArea) {
        this.selectArea = selectArea;
    }

    public int getSort() {
        return sort;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDefaultSpeed(int isDefaultSpeed) {
        this.isDefaultSpeed = isDefaultSpeed;
    }

    public void setIsLimitedFree(int isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPinyinInitials(String pinyinInitials) {
        this.pinyinInitials = pinyinInitials;
    }

    public void setRegionList(List<RegionListDTO> regionList) {
        this.regionList = regionList;
    }

    public void setRelatedPackageName(String relatedPackageName) {
        this.relatedPackageName = relatedPackageName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    /**
     * Describes one region of an app with a name, version, URL string, ids and several int flags;
     * isClick is the only field with an explicit default and is set through setClick rather than a
     * setIsClick method.
     */
    public static class RegionListDTO {

        private String regionName;
        private String version;
        private String encryptUrl;
        private int appId;
        private int status;
        private int isConnectWhiteIp;
        private int isShowAllRegion;
        private int isNationalService;//是否专线
        private int id;
        private boolean isClick =false;


        public int getAppId() {
            return appId;
        }

        public String getEncryptUrl() {
            return encryptUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsConnectWhiteIp() {
            return isConnectWhiteIp;
        }

        public int getIsNationalService() {
            return isNationalService;
        }

        public int getIsShowAllRegion() {
            return isShowAllRegion;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setEncryptUrl(String encryptUrl) {
            this.encryptUrl = encryptUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsConnectWhiteIp(int isConnectWhiteIp) {
            this.isConnectWhiteIp = isConnectWhiteIp;
        }

        public void setIsNationalService(int isNationalService) {
            this.isNationalService = isNationalService;
        }

        public void setIsShowAllRegion(int isShowAllRegion) {
            this.isShowAllRegion = isShowAllRegion;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
