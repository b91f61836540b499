/*
 * Onboarding step that shows a badge sentence built from the step's JSON config. Its button moves
 * the flow on through the onboarding activity.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;

public class OnboardingBadgeFragment extends ObStepFragment {

    @Override
    public int getLayoutId() {
        return R.layout.ob_badge;
    }

    @Override
    public void onViewReady(View root) {
        TextView badge = root.findViewById(R.id.textBadge);
        JsonObject config = OnboardingConfig.getObject(getStepJson(), "badge");
        // Without a controller or a badge object, the text keeps whatever the layout defines.
        if (getController() != null && config != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(getController().localizeKey(getContext(), config, "pre"));
            // start marks where the num part begins, so the color and bold cover only that part.
            // For example, a pre of 5 characters and a num of 3 give a styled range of 5 to 8.
            int start = ssb.length();
            ssb.append(getController().localizeKey(getContext(), config, "num"));
            ssb.setSpan(new ForegroundColorSpan(getController().getColor(config, "num_color", 0xFFD7C39C)),
                    start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(getController().localizeKey(getContext(), config, "suf"));
            badge.setText(ssb);
        }
        root.findViewById(R.id.btnNext).setOnClickListener(v -> {
            // This is null when the fragment is not hosted by the onboarding activity; the click
            // then only records tracking.
            if (getOnboardingActivity() != null) {
                getOnboardingActivity().onWelcomeContinue();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
