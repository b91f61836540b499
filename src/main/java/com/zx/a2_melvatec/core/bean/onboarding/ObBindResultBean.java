/*
 * Exposes a read-only result made of an int code plus title and message strings; with no setters,
 * code is 0 and both strings are null unless filled directly.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ObBindResultBean {
    private int code;
    private String title;
    private String message;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
