/*
 * Carries one certify id string that is set but never read within this class.
 */
package com.zx.a2_melvatec.core.bean.verifiedface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class FaceQueryRequestBean {
    private String certifyId;

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
