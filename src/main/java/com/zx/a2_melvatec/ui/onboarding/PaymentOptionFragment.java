/*
 * Shows a single-choice list of options from getOptionList and, when the primary button is
 * pressed, passes the chosen option id to the activity. Each tap stores the key and rebuilds the
 * whole list, so every row's background, icon tint and check mark are worked out again from
 * selectedKey.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;

public class PaymentOptionFragment extends ObStepFragment {

    /**
     * Holds the id of the tapped option; null until the first tap.
     */
    public String selectedKey;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ob_step;
    }

    @Override
    public void onViewReady(View view) {
        // Disabled until a row is tapped, so onInterestSelected is never called without a
        // key.
        setPrimaryEnabled(false);
        renderOptions();
        getPrimaryButton().setOnClickListener(v -> {
            if (selectedKey != null && getOnboardingActivity() != null) {
                getOnboardingActivity().onInterestSelected(selectedKey);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void renderOptions() {
        // Clearing before adding keeps exactly one row per option after each rebuild.
        optionContainer.removeAllViews();
        for (OnboardingConfig.OptionItem item : getOptionList()) {
            addOption(item.text, item.id, item.iconRes);
        }
    }

    public final void addOption(String label, String key, int iconRes) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View row = inflater.inflate(R.layout.item_ob_payment_opt, optionContainer, false);
        // selectedKey starts as null, so no row is selected on first render.
        boolean selected = key.equals(selectedKey);
        row.setBackgroundResource(selected ? R.drawable.ob_opt_bg_selected : R.drawable.ob_opt_bg_normal);
        ImageView iconView = row.findViewById(R.id.iv_icon);
        TextView text = row.findViewById(R.id.tv_label);
        View checkIcon = row.findViewById(R.id.iv_check);
        iconView.setBackgroundResource(selected ? R.drawable.ob_opt_icon_bg_selected : R.drawable.ob_opt_icon_bg_normal);
        // The one icon that has its own selected drawable switches to it with no tint; every other
        // icon keeps its image and is tinted with the accent colour when selected.
        if (selected && iconRes == R.drawable.ob_payment_paypal) {
            iconView.setImageResource(R.drawable.ob_payment_paypal_selected);
            iconView.clearColorFilter();
        } else {
            iconView.setImageResource(iconRes);
            if (selected) {
                iconView.setColorFilter(0xFF4E34EC);
            } else {
                iconView.clearColorFilter();
            }
        }
        text.setText(label);
        checkIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        row.setOnClickListener(v -> {
            selectedKey = key;
            setPrimaryEnabled(true);
            // Rebuilding every row moves the highlight to the new choice and attaches fresh click
            // listeners.
            renderOptions();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Height 54dp and bottom margin 15dp are converted to pixels by screen density: at density
        // 3 that gives 162 px and 45 px.
        int height = Math.round(54 * getResources().getDisplayMetrics().density);
        int margin = Math.round(15 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.bottomMargin = margin;
        row.setLayoutParams(params);
        optionContainer.addView(row);
    }
}
