/*
 * Counts down the member page's mid section. Each tick shows the remaining time as day, hour,
 * minute and second values, hiding the day views when the day is "0". On finish it hides the
 * section, marks the fragment's timer as finished, and two seconds later asks the presenter to
 * reload the meal list with argument 0.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.os.CountDownTimer;
import android.view.View;

import app.presenter2.PaymentPresenter;
import app.util.AppUtils;

public class MidCountDownTimer extends CountDownTimer {
    public final MemberPagerFragmentBackUp fragment;

    public MidCountDownTimer(final MemberPagerFragmentBackUp fragment, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // The reload is posted through the fragment's shared handler with a 2000 ms delay, while
        // the hiding and the finished mark happen right away.
        MemberPagerFragmentBackUp.accessHandler().postDelayed(() -> ((PaymentPresenter) MemberPagerFragmentBackUp.accessTimerPresenter(fragment)).loadMealList(0), 2000);
        fragment.memberNewMidRl.setVisibility(View.GONE);
        MemberPagerFragmentBackUp.accessMidTimerFinished(fragment);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The code reads index 0 as days, then 1 to 3 as hours, minutes and seconds.
        String[] timeStrings = AppUtils.splitDurationParts(millisUntilFinished);
        if ("0".equals(timeStrings[0])) {
            fragment.dayStringTv.setVisibility(View.GONE);
            fragment.midDay.setVisibility(View.GONE);
        } else {
            fragment.dayStringTv.setVisibility(View.VISIBLE);
            fragment.midDay.setVisibility(View.VISIBLE);
            fragment.midDay.setText(timeStrings[0]);
        }

        fragment.midHour.setText(timeStrings[1]);
        fragment.midMinute.setText(timeStrings[2]);
        fragment.midSecond.setText(timeStrings[3]);
    }
}
