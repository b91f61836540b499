/*
 * Reply to a VIP plan request. It holds a plan id, a mode, title, button and bottom texts, a
 * success flag and jump target fields. Only modeType has a setter; the rest are only read here.
 */
package com.zx.a2_melvatec.core.bean.ad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ReceiveVipPlanBean {
    private String vipGivePlanId;
    private int modeType;
    private String vipGiveBottom;
    /**
     * Read through getSuccess rather than isSuccess; false by default.
     */
    private boolean success;
    private String vipGiveButtonText;
    private String vipGiveTitle;
    private String jumpUrl;
    /**
     * jumpType is a String here, whereas AdBean.ListBean keeps it as an int.
     */
    private String jumpType;
    private String originalId;
    private String innerLink;

    public String getVipGivePlanId() {
        return vipGivePlanId;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public int getModeType() {
        return modeType;
    }

    public String getVipGiveBottom() {
        return vipGiveBottom;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getVipGiveButtonText() {
        return vipGiveButtonText;
    }

    public String getVipGiveTitle() {
        return vipGiveTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getInnerLink() {
        return innerLink;
    }
}
