package com.zx.a2_melvatec.core.bean.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ReceivePushBean {
    private ReceivePushBean.ReceivePush config;

    public ReceivePushBean.ReceivePush getConfig() {
        return config;
    }

    public static class ReceivePush {
    }
}
