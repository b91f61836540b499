/*
 * Runs the offer countdown on the member page, writing the remaining time into tvMidTime every
 * tick.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.os.CountDownTimer;
import android.view.View;

import app.util.AppUtils;

public class MidCountdownTimer extends CountDownTimer {

    private final MemberPagerFragment fragment;

    public MidCountdownTimer(MemberPagerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // After the countdown ends the bar is hidden, the fragment's timer reference is cleared,
        // and the meal list is reloaded 2 s later if the fragment is still attached.
        fragment.mainHandler.postDelayed(() -> {
            if (MemberPagerFragment.getPresenter(fragment) != null && fragment.isAdded()) {
                MemberPagerFragment.getPresenter(fragment).loadMealList(0);
            }
        }, 2000);
        fragment.memberNewMidBottom.setVisibility(View.GONE);
        fragment.cancelCountdown();
    }

    @Override
    public void onTick(long remainingMillis) {
        String duration = AppUtils.formatDurationWithDays(remainingMillis);
        fragment.tvMidTime.setText(duration);
    }
}
