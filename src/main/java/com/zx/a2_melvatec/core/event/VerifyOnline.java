/*
 * Mutable holder of three values, each set separately: an auto flag, a goOnLogin string and an int
 * verify. Until their setters run they stay false, null and 0.
 */
package com.zx.a2_melvatec.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class VerifyOnline {
    private boolean auto;
    private String goOnLogin;
    private int verify;

    public boolean isAuto() {
        return auto;
    }

    public String getGoOnLogin() {
        return goOnLogin;
    }

    public int getVerify() {
        return verify;
    }

    public void setGoOnLogin(String goOnLogin) {
        this.goOnLogin = goOnLogin;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
