/*
 * Fills the step's options when the view is ready and passes the chosen option to the activity's
 * domestic handler, if one is returned.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.view.View;

public class OnboardingFragment extends ObStepFragment {
    @Override
    public void onViewReady(View view) {
        populateOptions();
    }

    @Override
    public void onOptionSelected(String value) {
        if (getOnboardingActivity() != null) {
            getOnboardingActivity().onDomesticSelected(value);
        }
    }
}
