/*
 * Holds a share's title, description, URL and source through getters only. No setter or
 * constructor in this class assigns the fields, so nothing here writes them.
 */
package com.zx.a2_melvatec.core.bean.share;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class Share {
    private String title;
    private String description;
    private String url;
    private String from;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getFrom() {
        return from;
    }
}
