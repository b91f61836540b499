package com.zx.a2_melvatec.core.bean.freeversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ClientNotify {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
