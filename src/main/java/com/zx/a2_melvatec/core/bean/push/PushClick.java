/*
 * Holds the business id and the business type of a push click as write-only strings, each null
 * until set.
 */
package com.zx.a2_melvatec.core.bean.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PushClick {
    private String businessId;
    private String businessType;

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
