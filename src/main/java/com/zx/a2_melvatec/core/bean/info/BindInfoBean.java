/*
 * Pairs a ThirdVerificationRequestBean with an int isVerifyLogout, each with a getter and a
 * setter. The setter keeps the object reference it is given, so later changes to that object show
 * through the getter. When unset, the bean reads null and the int reads 0.
 */
package com.zx.a2_melvatec.core.bean.info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class BindInfoBean {
    private com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean thirdVerificationBean;
    private int isVerifyLogout;

    public void setThirdVerificationBean(com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean thirdVerificationBean) {
        this.thirdVerificationBean = thirdVerificationBean;
    }

    public com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean getThirdVerificationBean() {
        return thirdVerificationBean;
    }

    public void setIsVerifyLogout(int isVerifyLogout) {
        this.isVerifyLogout = isVerifyLogout;
    }

    public int getIsVerifyLogout() {
        return isVerifyLogout;
    }
}
