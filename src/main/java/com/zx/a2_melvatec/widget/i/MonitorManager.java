/*
 * Contract for an analytics sink: debug and encryption switches, plus reporting a named event with
 * one content string.
 */
package com.zx.a2_melvatec.widget.i;

import android.content.Context;

public interface MonitorManager {

    void setDebugMode(boolean flag);

    void enableEncrypt(boolean flag);

    void onEvent(Context context, String name, String content);

}
