/*
 * Holds one uid string, written through its only method, setUid.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class Uid {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
