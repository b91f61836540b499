/*
 * Drives a member fragment's countdown: each tick writes the remaining time, with days, to its
 * time view; on finish it hides the bottom panel, cancels the fragment's countdown and, two
 * seconds later, reloads the meal list through the presenter.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.presenter2.PaymentPresenter;

import app.util.AppUtils;

import android.os.CountDownTimer;
import android.view.View;

public class MemberCountdownTimer extends CountDownTimer {
    public final MemberPagerFragment fragment;

    public MemberCountdownTimer(MemberPagerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // The reload runs on the fragment's main handler 2000 ms after finishing, passing 0 to
        // loadMealList.
        this.fragment.mainHandler.postDelayed(() -> MemberPagerFragment.getPresenter(this.fragment).loadMealList(0), 2000L);
        this.fragment.memberNewMidBottom.setVisibility(View.GONE);
        this.fragment.cancelCountdown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.fragment.tvMidTime.setText(AppUtils.formatDurationWithDays(millisUntilFinished));
    }
}
