/*
 * Holds a card style number, an order source number and a list of MealBean items, each read and
 * written directly with no validation or copying.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

import com.zx.a2_melvatec.core.bean.defaultline.MealBean;

import java.util.List;

public class ObCardBean {

    private int cardStyle;
    private int orderSource;
    /**
     * Stays null until setList is called.
     */
    private List<MealBean> list;

    public int getCardStyle() {
        return cardStyle;
    }

    public List<MealBean> getList() {
        return list;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setList(List<MealBean> list) {
        this.list = list;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }
}
