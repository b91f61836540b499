/*
 * Shows a one-button dialog that blocks a speed-up mode and steers the user toward membership or
 * login. initView first posts user info on the EventBus. It then reads the warning kind from the
 * ModeWarning resolved through ServiceLocator. That value picks the message text and, on click,
 * which member-page event is posted and with what position. onDestroy sets the warning back to an
 * empty string, and cancel or confirm just finish.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.LoginState;
import app.util.ServiceLocator;
import event.EventBus;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.bean.h5bean.ModeWarning;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.event.GameGotoMemberPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;

public class GameInhibitDialog extends NormalDIalog {

    /**
     * Intent extra flag. The button posts GameGotoMemberPage instead of GotoMemberPage only when
     * this flag is true and the warning is living_mode.
     */
    public static final String FROM_GAME_ACCEL = "from_game_accel";
    /**
     * Set to true only when a logged-in user taps the button; the login path leaves it false.
     */
    public boolean hasClicked = false;

    @Override
    public void initView(View view) {
        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());

        mNormalDialogCancelIv.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.VISIBLE);
        mDialogTwoButtom.setVisibility(View.GONE);
        mNormalDialogCancelTv.setVisibility(View.GONE);
        // Switches to the one-button layout with the right-hand close icon.
        mNormalDialogCanceRightlIv.setVisibility(View.VISIBLE);
        mNormalDialogWarninglIv.setImageResource(R.mipmap.ad_dialog_game);
        mNormalDialogWarninglIv.getLayoutParams().width = CommonUtils.dpToPx(52.0F);
        mNormalDialogWarninglIv.getLayoutParams().height = CommonUtils.dpToPx(52.0F);
        mDialogOneButtom.setBackgroundResource(R.drawable.normal_bg);
        // Resolved once here; the click handler below re-reads getWarning() from this same object
        // at tap time.
        ModeWarning modeWarning = ServiceLocator.resolve(ModeWarning.class);
        mDialogOneButtom.setOnClickListener((view1) -> {
            // A user who must log in is sent to LoginActivity, and this dialog closes without
            // posting any member-page event.
            if (LoginState.needLogin()) {
                LoginActivity.start(this, 1);
                this.finish();
            } else {
                hasClicked = true;
                // Page position sent with the event: 16 for living_mode, otherwise 0, so global or
                // tiktok warnings also go out with 0.
                int position = 0;
                if (CommonUtils.isBlankOrNull(modeWarning.getWarning())) {
                    AnalyticsTracker.Holder.INSTANCE.init(this,
                            "APP_JiaSuNoGame_BuySVIP_Click",
                            "免费用户禁止加速游戏模式弹窗，“立即开通”按钮的点击");
                } else if ("living_mode".equals(modeWarning.getWarning())) {
                    position = 16;
                }

                // Example: living_mode opened with FROM_GAME_ACCEL true posts
                // GameGotoMemberPage(16); the same warning without the extra posts
                // GotoMemberPage(16).
                if (getIntent() != null && getIntent().getBooleanExtra(FROM_GAME_ACCEL, false) && "living_mode".equals(modeWarning.getWarning())) {
                    EventBus.Holder.getInstance().post(new GameGotoMemberPage(position));
                } else {
                    EventBus.Holder.getInstance().post(new GotoMemberPage(position));
                }
                this.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        // A blank warning also logs a page-view event; a warning outside the four handled cases
        // sets no message here.
        if (CommonUtils.isBlankOrNull(modeWarning.getWarning())) {
            AnalyticsTracker.Holder.INSTANCE.init(GameInhibitDialog.this,
                        "APP_JiaSuNoGame_PV",
                        "免费用户禁止加速游戏模式弹窗浏览");
            mNormalDialogInfoTv.setText(getString(R.string.game_disable_mode_warning_detail));
        } else if ("global".equals(modeWarning.getWarning())) {
            mNormalDialogInfoTv.setText(getString(R.string.disable_global_mode_warning_detail));
        } else if ("tiktok".equals(modeWarning.getWarning())) {
            mNormalDialogInfoTv.setText(R.string.disable_tiktok_mode_warning_detail);
        } else if ("living_mode".equals(modeWarning.getWarning())) {
            mNormalDialogInfoTv.setText(R.string.disable_living_mode_warning_detail);
        }
        mDialogOneButtomText.setText(getString(R.string.game_disable_mode_warning_right_btn));
    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the warning on a freshly resolved ModeWarning, the same type initView reads on
        // every display.
        ServiceLocator.resolve(ModeWarning.class).setWarning("");
    }


}
