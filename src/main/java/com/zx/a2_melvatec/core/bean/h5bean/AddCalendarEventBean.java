/*
 * Read-only description of a calendar event: a title, a description, a long id, start and end
 * times held as longs, an int minutes-before value and a cbName string. All are exposed through
 * getters with no setters, so unset values read null or 0.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AddCalendarEventBean {
    private String title;
    /**
     * Held as a long, so values beyond the int range fit without overflow.
     */
    private long startTime;
    private String cbName;
    private long endTime;
    private int previousMinutes;
    private long id;
    private String description;

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getCbName() {
        return cbName;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPreviousMinutes() {
        return previousMinutes;
    }

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
