/*
 * Holds one lineConfigJson string with a getter and a setter; the text is stored as given, without
 * parsing or validating it as JSON.
 */
package com.zx.a2_melvatec.core.bean.linejsonconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LineDebugConfigJson {
    private String lineConfigJson;

    public String getLineConfigJson() {
        return lineConfigJson;
    }

    public void setLineConfigJson(String lineConfigJson) {
        this.lineConfigJson = lineConfigJson;
    }
}
