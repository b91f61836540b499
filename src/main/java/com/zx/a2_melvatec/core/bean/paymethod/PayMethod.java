/*
 * Describes one payment option for display: an id, a type label, an int logo reference, a selected
 * flag and a last-entry flag. There are only plain getters and setters, and nothing here keeps
 * only one option selected.
 */
package com.zx.a2_melvatec.core.bean.paymethod;

public class PayMethod {
    private String id;
    private String payType;
    private boolean isSelected;
    /**
     * An int that stays 0 until setPayLogo is called.
     */
    private int payLogo;
    private boolean isLastIndex;


    public boolean isLastIndex() {
        return isLastIndex;
    }

    public void setLastIndex(boolean lastIndex) {
        isLastIndex = lastIndex;
    }

    public int getPayLogo() {
        return payLogo;
    }

    public void setPayLogo(int payLogo) {
        this.payLogo = payLogo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

}
