/*
 * Carries one token-invalidation boolean with getter and setter; it reads false until set to true.
 */
package com.zx.a2_melvatec.core.bean.token;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class TokenInvalidation {
    private boolean tokenInvalidation;

    public void setTokenInvalidation(boolean tokenInvalidation) {
        this.tokenInvalidation = tokenInvalidation;
    }

    public boolean isTokenInvalidation() {
        return tokenInvalidation;
    }
}
