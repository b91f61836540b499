/*
 * Holds one list value as a single String, readable only.
 */
package com.zx.a2_melvatec.core.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class DomainListBean {
    private String list;

    public String getList() {
        return list;
    }
}
