/*
 * Carries one exchangeGoods boolean with getter and setter; a fresh instance reads false until it
 * is set.
 */
package com.zx.a2_melvatec.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ExchangeGoods {
    private boolean exchangeGoods;

    public boolean isExchangeGoods() {
        return exchangeGoods;
    }

    public void setExchangeGoods(boolean exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }
}
