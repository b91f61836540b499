/*
 * Shows a membership prompt in a bottom sheet that opens fully expanded and cannot be cancelled.
 * The close control only dismisses the sheet. The member control dismisses it and then posts a
 * GotoMemberPage event on the shared EventBus, so whatever subscribes to that event opens the
 * member page. Both clicks are reported to the click-tracking helper after their action has run.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import event.EventBus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.core.event.GotoMemberPage;

public class MemberPromptDialog {

    public Context context;
    public BottomSheetDialog sheetDialog;

    public ImageView closeButton;
    public Button memberButton;

    public MemberPromptDialog(Context context) {
        this.context = context;
        sheetDialog = new BottomSheetDialog(context, 0);

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.member_prompt_dialog_0087, null, false);
        sheetDialog.setContentView(contentView);
        // Touching outside and pressing back are both turned off, so the two buttons are the only
        // ways to close the sheet.
        sheetDialog.setCanceledOnTouchOutside(false);
        sheetDialog.setCancelable(false);

        // design_bottom_sheet is the container BottomSheetDialog wraps the content in. Clearing
        // its background lets the layout's own background show, and STATE_EXPANDED opens the sheet
        // at full height. If the lookup returns null, the sheet keeps its default look and state.
        FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        closeButton = contentView.findViewById(2131296996);
        memberButton = contentView.findViewById(2131296477);

        closeButton.setOnClickListener(v -> {
            if (sheetDialog != null) {
                sheetDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        memberButton.setOnClickListener(v -> gotoMemberPage(this, v));
    }

    public void show() {
        if (sheetDialog == null) return;
        sheetDialog.show();
    }

    /**
     * Static, so the member button's lambda passes in the owning dialog. The sheet is dismissed
     * before the navigation event is posted.
     */
    public static void gotoMemberPage(MemberPromptDialog dialog, View view) {
        if (dialog.sheetDialog != null) {
            dialog.sheetDialog.dismiss();
        }
        EventBus.SingletonHolder.instance().post(new GotoMemberPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
