package com.zx.a2_melvatec.core.bean.reset;

import android.app.Dialog;

/**
 * The dialog waiting for the ad video to finish.
 */
public class VideoBean {
    private Dialog dialog;

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
