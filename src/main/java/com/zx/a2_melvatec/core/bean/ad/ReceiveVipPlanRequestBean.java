/*
 * Request carrying a single plan id string; it has a setter only.
 */
package com.zx.a2_melvatec.core.bean.ad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ReceiveVipPlanRequestBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
