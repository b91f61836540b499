/*
 * Network confirmation step that shows the step state's tag as the region text and makes the
 * secondary text visible. It sends each of the two taps to the hosting onboarding activity
 * together with the matching view's current label, so the activity acts on whatever wording the
 * layout or variant has set.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;

/**
 * 网络确认页：展示 IP 所在地区，两个按钮的文案交给引导页处理。
 */
public class IpConfirmFragment extends ObStepFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onboarding_ip_confirm;
    }

    @Override
    public void onViewReady(View view) {
        // A null tag falls back to an empty string, so the region view never receives null.
        String ipText = getStepState().getTag() != null
                ? getStepState().getTag() : "";

        TextView regionView = view.findViewById(R.id.ipTextView);
        TextView tipView = view.findViewById(R.id.tipTextView);
        if (regionView != null) {
            regionView.setText(ipText);
        }
        if (tipView != null) {
            tipView.setText(R.string.ob_ip_region_display);
        }
        secondaryText.setVisibility(View.VISIBLE);

        view.findViewById(R.id.continueBtn).setOnClickListener(v -> {
            if (getOnboardingActivity() != null) {
                // Reports the footer button's label rather than the tapped view's, and only while
                // an activity is attached; the tap is tracked either way.
                getOnboardingActivity().onRegisterAfterPurchase(footerButton.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        secondaryText.setOnClickListener(v -> {
            if (getOnboardingActivity() != null) {
                getOnboardingActivity().onSkipAfterPurchase(secondaryText.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
