/*
 * Option step that fills in its options once the view is ready and passes the chosen next step ID
 * to the activity's recheck-answer handler, doing nothing when detached.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.view.View;

/**
 * 选项页：展示选项，选中后交给引导页处理。
 */
public class IpRegionFragment extends ObStepFragment {

    @Override
    public void onViewReady(View view) {
        populateOptions();
    }

    @Override
    public void onOptionSelected(String nextStepId) {
        if (getOnboardingActivity() != null) {
            getOnboardingActivity().onRecheckAnswered(nextStepId);
        }
    }
}
