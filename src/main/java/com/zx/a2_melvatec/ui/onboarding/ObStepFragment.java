/*
 * Base fragment for one onboarding step. onViewCreated inflates getLayoutId, binds the common
 * views by id and lets OnboardingConfig apply the screen JSON chosen by the step id in the
 * arguments. It then calls the onViewReady hook for subclasses. Helpers build option rows, from
 * config (populateOptions) or one at a time (addOption), toggle the primary button and apply a
 * centered text style. Lifecycle overrides forward to Sensors analytics tracking.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;

import java.util.ArrayList;
import java.util.List;

public class ObStepFragment extends Fragment {
    /**
     * getStepId reads this argument key, and the id selects the screen JSON from the config.
     */
    public static final String STEP_ID_ARG = "ob_step_id";

    /**
     * View fields are null when the layout lacks the id, and most helpers check for that.
     * optionContainer is used without a check in populateOptions and addOption, so layouts that
     * call them must contain it.
     */
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintView;
    public LinearLayout optionContainer;

    public TextView footerButton;
    /**
     * After onViewCreated this holds footerButton when the layout has no bottomBar id.
     */
    public View bottomBar;
    public TextView secondaryText;
    public TextView skipButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        hintView = view.findViewById(R.id.hint);
        optionContainer = view.findViewById(R.id.optionContainer);
        footerButton = view.findViewById(R.id.btnFooter);
        bottomBar = view.findViewById(R.id.bottomBar);
        // Layouts without a bottom bar use the footer button as the primary control.
        if (bottomBar == null) {
            bottomBar = footerButton;
        }
        secondaryText = view.findViewById(R.id.secondary);
        skipButton = view.findViewById(R.id.skipButton);

        if (skipButton != null) {
            // Skip goes back through the activity's handleBack. The listener stays attached even
            // though the button is hidden further down.
            skipButton.setOnClickListener(v -> {
                if (getOnboardingActivity() != null) {
                    getOnboardingActivity().handleBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Config is applied before onViewReady, so subclasses see the configured texts and can
        // override them.
        if (getController() != null) {
            getController().applyScreen(getContext(), view, getStepJson());
        }

        onViewReady(view);
        // Hidden after onViewReady, so a subclass that shows the skip button in that hook is
        // overridden here.
        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
        if (getOnboardingActivity() != null) {
            // Window padding and tracking run last, after the subclass has finished building its
            // view.
            getOnboardingActivity().applyWindowPadding();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Subclasses override this to use a different layout. onCreateView reads it.
     */
    public int getLayoutId() {
        return R.layout.fragment_ob_step;
    }

    /**
     * Runs once per view creation, after the config has been applied and before the skip button is
     * hidden.
     */
    public void onViewReady(View view) { }

    /**
     * Receives the OptionItem id of a row tapped in populateOptions. The default does nothing.
     */
    public void onOptionSelected(String value) { }

    public String getStepId() {
        // Null when the fragment has no arguments or the key is absent.
        return getArguments() == null ? null : getArguments().getString(STEP_ID_ARG);
    }

    public JsonObject getStepJson() {
        // Null without a controller. getScreen may receive a null step id.
        return getController() == null ? null : getController().getScreen(getStepId());
    }

    public OnboardingConfig getController() {
        // The hosting activity's config wins. Outside OnboardingActivity this falls back to the
        // shared instance, which may itself be null, so callers check.
        return getOnboardingActivity() == null ? OnboardingConfig.peekInstance() : getOnboardingActivity().getConfig();
    }

    public OnboardingActivity getOnboardingActivity() {
        // Null when the fragment is detached or hosted by another activity type.
        return getActivity() instanceof OnboardingActivity ? (OnboardingActivity) getActivity() : null;
    }

    public String getStepText(String key) {
        // Returns an empty string, not null, when there is no controller.
        return getController() == null ? "" : getController().localizeKey(getContext(), getStepJson(), key);
    }

    public List<OnboardingConfig.OptionItem> getOptionList() {
        // A new empty list without a controller keeps the loop in populateOptions safe.
        return getController() == null ? new ArrayList<OnboardingConfig.OptionItem>() : getController().getOptions(getContext(), getStepJson());
    }

    public OnboardingState getStepState() {
        // Outside OnboardingActivity this returns a fresh state each call, so changes to it are
        // not kept.
        return getOnboardingActivity() == null ? new OnboardingState() : getOnboardingActivity().getState();
    }

    public void populateOptions() {
        // Styles the hint as a warning with the warning icon, 6dp icon padding and an 88dp top
        // margin. Dp values are multiplied by density and truncated, so 88dp at density 2.75 is
        // 242px.
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setTextColor(0xFFFFD2A1);
            hintView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_ob_warning, 0, 0, 0);
            hintView.setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
            // The cast assumes the hint's parent gives it MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hintView.getLayoutParams();
            lp.topMargin = (int) (88 * getResources().getDisplayMetrics().density);
            hintView.setLayoutParams(lp);
        }
        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
        // The primary button is hidden because tapping a row acts as the choice.
        if (getPrimaryButton() != null) {
            getPrimaryButton().setVisibility(View.GONE);
        }
        // Clears old rows first, so repeated calls do not stack duplicates.
        optionContainer.removeAllViews();
        int margin = (int) (15 * getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (OnboardingConfig.OptionItem option : getOptionList()) {
            View item = inflater.inflate(R.layout.item_ob_selection_option, optionContainer, false);
            // Splits at the first newline only, into title and description. "Student\nSave\nnow"
            // gives title "Student" and description "Save\nnow". Null or newline-free text hides
            // the description.
            String[] parts = option.text == null ? new String[]{""} : option.text.split("\n", 2);
            ((TextView) item.findViewById(R.id.tvTitle)).setText(parts[0]);
            TextView desc = item.findViewById(R.id.tvDesc);
            if (parts.length > 1) {
                desc.setText(parts[1]);
            } else {
                desc.setVisibility(View.GONE);
            }
            ImageView icon = item.findViewById(R.id.ivIcon);
            // An iconRes of 0 means no icon, and the icon view is then hidden.
            if (option.iconRes != 0) {
                icon.setImageResource(option.iconRes);
            } else {
                icon.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = margin;
            item.setLayoutParams(params);
            // Each listener captures its own option and passes its id to onOptionSelected before
            // tracking the click.
            item.setOnClickListener(v -> {
                onOptionSelected(option.id);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            optionContainer.addView(item);
        }
    }

    public void addOption(String text, boolean selected, View.OnClickListener listener) {
        // The background is fixed from selected when the row is created, and the row never toggles
        // itself. The caller must rebuild the rows to show a new selection.
        TextView item = new TextView(requireContext());
        item.setText(text);
        item.setTextColor(0xFFABA6FF);
        item.setTextSize(14f);
        item.setMinHeight((int) (54 * getResources().getDisplayMetrics().density));
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setBackgroundResource(selected ? R.drawable.bg_ob_selected_option : R.drawable.bg_ob_unselected_option);
        // Padding is 16dp on all sides and the bottom margin is half of it. At density 2 that is
        // 32px padding and a 16px margin.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = pad / 2;
        item.setLayoutParams(params);
        item.setOnClickListener(listener);
        optionContainer.addView(item);
    }

    public View getPrimaryButton() {
        // Returns null only when the layout has neither bottomBar nor btnFooter, because
        // onViewCreated already falls back to the footer.
        return bottomBar != null ? bottomBar : footerButton;
    }

    public void setPrimaryEnabled(boolean enabled) {
        View button = getPrimaryButton();
        if (button == null) {
            return;
        }
        button.setEnabled(enabled);
        // A disabled button is both non-clickable and dimmed to 40% opacity.
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Centers the hint, title and subtitle. It sets 16dp horizontal padding on background while
     * keeping its vertical padding, and gives the primary button a 252dp minimum width.
     */
    public void applyStyle(View background, int textColor, int iconRes) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        background.setPadding(pad, background.getPaddingTop(), pad, background.getPaddingBottom());
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setGravity(Gravity.CENTER_VERTICAL);
            hintView.setTextColor(textColor);
            hintView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
            hintView.setCompoundDrawablePadding((int) (6 * density));
            // Unlike populateOptions, this casts to LinearLayout.LayoutParams, so the hint's
            // parent must be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hintView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // A 140dp top margin, for example 420px at density 3.
            lp.topMargin = (int) (140 * density);
            hintView.setLayoutParams(lp);
        }
        if (titleView != null) {
            titleView.setGravity(Gravity.CENTER);
            titleView.setLineSpacing(6 * density, 1f);
            titleView.setTextSize(22f);
        }
        if (subtitleView != null) {
            subtitleView.setGravity(Gravity.CENTER);
            subtitleView.setLineSpacing(8 * density, 1f);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) subtitleView.getLayoutParams();
            lp.topMargin = (int) (14 * density);
            subtitleView.setLayoutParams(lp);
        }
        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
        if (getPrimaryButton() != null) {
            getPrimaryButton().setMinimumWidth((int) (252 * density));
        }
    }
}
