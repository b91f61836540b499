/*
 * Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi MiPush SDK, vendor repo only):
 * a pass-through or notification message.
 */
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing here sets these fields, so the getters give null or an empty map, while SDK messages
 * carry pushed values.
 */
public class MiPushMessage {
    private String topic;
    private String alias;
    private String content;
    private final Map<String, String> extra = new HashMap<>();

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{topic='" + topic + "', alias='" + alias + "', content='" + content
                + "', extra=" + extra + "}";
    }
}
