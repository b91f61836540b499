/*
 * Holds one data string that can be set but not read back through this class.
 */
package com.zx.a2_melvatec.core.bean.requestJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class DataToJsonBean {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
