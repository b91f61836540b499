package com.zx.a2_melvatec.core.bean.share;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ShareConfig {
    private String clientRewordConfigDto;
    private String activityShareLink;
    private boolean dismissHeader;
    private int isForeignStudent;

    public String getClientRewordConfigDto() {
        return clientRewordConfigDto;
    }

    public String getActivityShareLink() {
        return activityShareLink;
    }

    public boolean isDismissHeader() {
        return dismissHeader;
    }

    public int getIsForeignStudent() {
        return isForeignStudent;
    }

    public static class ClientRewordConfig {
    }
}
