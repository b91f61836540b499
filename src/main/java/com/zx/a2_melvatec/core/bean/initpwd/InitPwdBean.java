/*
 * Exposes one token string through a getter; no method here sets it.
 */
package com.zx.a2_melvatec.core.bean.initpwd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class InitPwdBean {
    private String token;

    public String getToken() {
        return token;
    }
}
