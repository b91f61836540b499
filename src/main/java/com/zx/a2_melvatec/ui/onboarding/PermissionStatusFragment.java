/*
 * Status step whose look depends on the step ID: location_blocked gets red with a left-aligned
 * title, service_scope_sim gets purple, and any other ID gets orange. The primary button always
 * reports the step ID back to the activity.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;

/**
 * 状态提示页：按步骤 ID 设置配色与图标，按钮把步骤 ID 交给引导页。
 */
public class PermissionStatusFragment extends ObStepFragment {

    @Override
    public void onViewReady(View view) {
        boolean isSimScope = "service_scope_sim".equals(getStepId());
        if ("location_blocked".equals(getStepId())) {
            applyStyle(view, 0xFFFF0000, R.drawable.vip_on);
            if (subtitleView != null) {
                subtitleView.setGravity(android.view.Gravity.START);      // 标题左对齐
            }
        } else {
            applyStyle(view, isSimScope ? 0xFFA7A2FF : 0xFFDD5500, isSimScope ? R.drawable.bg1 : R.drawable.gps);
        }

        // On the SIM scope step, when the activity says location should be skipped, the footer
        // label changes to the fallback text, but the tap still reports the same step ID.
        if (isSimScope && getOnboardingActivity() != null
                && getOnboardingActivity().shouldSkipLocation()) {
            if (footerButton != null) {
                footerButton.setText(R.string.ob_btn_do_fallback);
            }
        }

        getPrimaryButton().setOnClickListener(v -> {
            if (getOnboardingActivity() != null) {
                getOnboardingActivity().onAckClicked(getStepId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
