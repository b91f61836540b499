/*
 * Shows a one-button notice with the svip free text and a go-to-svip button, and announces
 * SvipChangeNotify on the EventBus. The single button posts the event and closes the dialog. The
 * cancel and confirm callbacks only finish the dialog, and the close callback does nothing.
 * Separately, every touch release anywhere in the window posts the event before normal dispatch.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.event.SvipChangeNotify;

import event.EventBus;

public class SvipChangeNotifyDialog extends NormalDIalog {


    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        finish();
    }

    /**
     * Left empty, so the close callback from NormalDIalog neither finishes the dialog nor posts.
     */
    @Override
    public void onCloseClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fires on each ACTION_UP whichever view receives it; the result is super's, so touch
        // handling itself is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            EventBus.instance().post(new SvipChangeNotify());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView(View view) {
        // Hides the cancel icon, the warning icon and the two-button row, leaving only the single
        // button visible.
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText(getResources().getString(R.string.drop_ticket_close));
        mNormalDialogInfoTv.setText(getResources().getString(R.string.svip_free_notify));
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mDialogOneButtomText.setText(R.string.go_to_svip);
        mDialogTwoButtom.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.VISIBLE);
        mDialogOneButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.instance().post(new SvipChangeNotify());
                finish();
            }
        });
    }
}
