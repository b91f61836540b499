/*
 * Wraps a received push's settings in a nested ReceivePush object reached through getConfig, which
 * returns null when no config was filled in. ReceivePush exposes the open type, link url, jump
 * type, original id and inner link as read-only strings, each null if absent.
 */
package com.zx.a2_melvatec.core.bean.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ReceivePushBean {
    private ReceivePushBean.ReceivePush config;

    public ReceivePushBean.ReceivePush getConfig() {
        return config;
    }

    /**
     * Static nested class, so it can be created without an outer ReceivePushBean instance.
     */
    public static class ReceivePush {
        private String openType;
        private String linkUrl;
        private String jumpType;
        private String originalId;
        private String innerLink;

        public String getOpenType() {
            return openType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getOriginalId() {
            return originalId;
        }

        public String getInnerLink() {
            return innerLink;
        }
    }
}
