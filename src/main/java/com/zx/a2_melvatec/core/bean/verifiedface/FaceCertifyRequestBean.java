/*
 * Face certification request holding a certificate number and a certificate name, both settable
 * and neither readable back through this class.
 */
package com.zx.a2_melvatec.core.bean.verifiedface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class FaceCertifyRequestBean {
    private String certNo;
    private String certName;

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }
}
