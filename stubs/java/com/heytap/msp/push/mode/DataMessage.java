/*
 * Stand-in for com.heytap.msp.push.mode.DataMessage (HeyTap/OPPO push SDK, vendor repo only):
 * a data (pass-through) message.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private String messageID;
    private String title;
    private String content;

    @Override
    public String toString() {
        return "DataMessage{messageID='" + messageID + "', title='" + title + "', content='" + content + "'}";
    }
}
