/*
 * Onboarding step that replaces its default buttons with one card per option from getOptionList.
 * Tapping a card reports that option's id to the onboarding activity.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;

public class OnboardingOptionsFragment extends ObStepFragment {

    @Override
    public void onViewReady(View root) {
        // Hides the skip and primary buttons, leaving the cards' listeners as the way forward from
        // this step.
        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
        if (getPrimaryButton() != null) {
            getPrimaryButton().setVisibility(View.GONE);
        }
        if (titleView != null) {
            titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams tp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            // Converts 130 dp to pixels; at density 2.0 the title sits 260 px down. The cast
            // assumes the title's parent is a LinearLayout.
            tp.topMargin = (int) (130 * getResources().getDisplayMetrics().density);
            titleView.setLayoutParams(tp);
        }
        // Clears earlier cards so that a repeated onViewReady does not stack duplicates.
        optionContainer.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        optionContainer.setPadding(0, 0, 0, 0);
        // At density 3.0, each card is 162 px tall with a 45 px gap below it.
        int gapPx = (int) (15 * density);
        int cardPx = (int) (54 * density);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (final OnboardingConfig.OptionItem item : getOptionList()) {
            View card = inflater.inflate(R.layout.item_onboarding_option, optionContainer, false);
            TextView label = card.findViewById(R.id.textLabel);
            label.setText(item.text);
            ImageView iconView = card.findViewById(R.id.iconStart);
            // A zero iconRes means no icon, leaving the layout's default image.
            if (item.iconRes != 0) {
                iconView.setImageResource(item.iconRes);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, cardPx);
            params.bottomMargin = gapPx;
            card.setLayoutParams(params);
            // Each iteration's item is captured separately, so every card reports its own id.
            card.setOnClickListener(v -> {
                if (getOnboardingActivity() != null) {
                    getOnboardingActivity().onStudentAnswered(item.id);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            optionContainer.addView(card);
        }
    }
}
