/*
 * Holds one token string that can be set but not read back through this class.
 */
package com.zx.a2_melvatec.core.bean.requestJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class TokenToJsonBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
