/*
 * Carries an order trade number and a goods id for one request, and toString prints both.
 */
package com.zx.a2_melvatec.core.bean.canceltobuy;

public class CancelToBuyRequestBean {

    /**
     * 订单编号
     */
    private String orderTradeNo;
    /**
     * 商品id
     */
    private Integer goodsId;

    /**
     * Returns int while the field is Integer, so the value is unboxed; calling this before
     * setGoodsId, or after setGoodsId(null), throws NullPointerException.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    @Override
    public String toString() {
        return "CancelToBuyRequestBean{" +
                "orderTradeNo='" + orderTradeNo + '\'' +
                ", goodsId=" + goodsId +
                '}';
    }
}
