/*
 * Holds a page title and a close flag; this class has getters only, no setters.
 */
package com.zx.a2_melvatec.core.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class WebTitle {
    private String title;
    private boolean close;

    public String getTitle() {
        return title;
    }

    public boolean isClose() {
        return close;
    }
}
