/*
 * Plain data holder for the outcome of adding a calendar event: a code, a message and an event ID.
 * Each is set and read through accessors, and toString prints all three.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

public class AddCalendarEventResult {
    
    // 错误码
    private int code;
    // 错误信息
    private String message;
    // 日历事件ID
    private long eventId;

    public int getCode() {
        return code;
    }

    /**
     * eventId is a long that reads 0 until set, so 0 cannot be told apart from an unset value
     * here.
     */
    public long getEventId() {
        return eventId;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AddCalendarEventResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", eventId=" + eventId +
                '}';
    }
}
