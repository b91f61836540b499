package com.zx.a2_melvatec.core.bean.login;

import android.app.Dialog;

/**
 * The home popups showing now, one per priority level, so only one of each level is up at a time.
 */
public class OrderDialogBean {
    private Dialog firstLevel;
    private Dialog secondLevel;
    private Dialog thirdLevel;

    public Dialog getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(Dialog firstLevel) {
        this.firstLevel = firstLevel;
    }

    public Dialog getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(Dialog secondLevel) {
        this.secondLevel = secondLevel;
    }

    public Dialog getThirdLevel() {
        return thirdLevel;
    }

    public void setThirdLevel(Dialog thirdLevel) {
        this.thirdLevel = thirdLevel;
    }
}
