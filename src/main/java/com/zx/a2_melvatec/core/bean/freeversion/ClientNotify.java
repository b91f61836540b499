/*
 * Pairs a product id with a purchase token, both strings with getters and setters; neither setter
 * checks its value, so either field may hold null or an empty string.
 */
package com.zx.a2_melvatec.core.bean.freeversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ClientNotify {
    private String productId;
    private String purchaseToken;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
