/*
 * Holds one int type, written by its only method, the setter.
 */
package com.zx.a2_melvatec.core.bean.lang;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LanguageBean {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
