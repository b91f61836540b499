/*
 * Holds a read-only certify id and certify URL; certifyId is the same name that
 * FaceQueryRequestBean uses for its one field.
 */
package com.zx.a2_melvatec.core.bean.verifiedface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class FaceCertifyBean {
    private String certifyId;
    private String certifyUrl;

    public String getCertifyId() {
        return certifyId;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }
}
