/*
 * Holds a single uid string, written through its only method, setUid.
 */
package com.zx.a2_melvatec.core.bean.checkflag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CheckReq {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
