/*
 * Exposes a username and a path, both strings, through getters only; each reads null until filled.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class jumpWxMiniProgress {
    private String username;
    private String path;

    public String getUsername() {
        return username;
    }

    public String getPath() {
        return path;
    }
}
