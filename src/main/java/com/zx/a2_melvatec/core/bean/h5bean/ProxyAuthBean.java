/*
 * Collects email, phone, area code and status strings through setters only, with no getters. The
 * field is spelled areacode, unlike areaCode in the other request classes, which matters to any
 * code that maps fields by name.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ProxyAuthBean {
    private String email;
    private String phone;
    private String status;
    private String areacode;

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
