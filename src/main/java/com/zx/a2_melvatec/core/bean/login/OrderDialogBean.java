package com.zx.a2_melvatec.core.bean.login;

import androidx.appcompat.app.AlertDialog;

import com.uuch.adlibrary.AdManager;

/**
 * The home popups showing now, one per priority level, so only one of each level is up at a time.
 */
public class OrderDialogBean {
    private AlertDialog firstLevel;
    private Object secondLevel;
    private AdManager thirdLevel;

    public AlertDialog getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(AlertDialog firstLevel) {
        this.firstLevel = firstLevel;
    }

    public Object getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(Object secondLevel) {
        this.secondLevel = secondLevel;
    }

    public AdManager getThirdLevel() {
        return thirdLevel;
    }

    public void setThirdLevel(AdManager thirdLevel) {
        this.thirdLevel = thirdLevel;
    }
}
