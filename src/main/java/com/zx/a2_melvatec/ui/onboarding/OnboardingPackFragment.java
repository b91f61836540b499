/*
 * Onboarding step that offers a benefit pack. It styles two text views and reports the user's
 * choice to the onboarding activity: the primary button sends true and the secondary text sends
 * false.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;

public class OnboardingPackFragment extends ObStepFragment {

    @Override
    public int getLayoutId() {
        return R.layout.ob_pack_splash;
    }

    @Override
    public void onViewReady(View root) {
        // Both helpers rebuild the text from the view's current content, so they style whatever
        // text the views hold at this point.
        highlightMelvaTec(hintView);
        highlightGiftPack(subtitleView);
        getPrimaryButton().setOnClickListener(v -> {
            if (getOnboardingActivity() != null) {
                getOnboardingActivity().onStudentBenefitChoice(true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        secondaryText.setOnClickListener(v -> {
            if (getOnboardingActivity() != null) {
                getOnboardingActivity().onStudentBenefitChoice(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Leaves the view unchanged when the fixed word in boldPart is absent.
     */
    public final void highlightMelvaTec(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        String content = textView.getText().toString();
        String boldPart = "MelvaTec";
        // Only the first match is bolded. For "Try MelvaTec" the span covers 4 to 12.
        int startIdx = content.indexOf(boldPart);
        if (startIdx < 0) {
            return;
        }
        SpannableString span = new SpannableString(content);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                startIdx, startIdx + boldPart.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public final void highlightGiftPack(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        String content = textView.getText().toString();
        String highlightZh = "超值大礼包，含众多专属特权及福利";
        String highlightEn = "an exclusive gift pack with many student privileges and benefits";
        // Chooses the phrase by language. If the text contains the leading part of the Chinese
        // phrase, the whole Chinese phrase is searched; otherwise the English one is.
        String highlighted = content.contains("超值大礼包") ? highlightZh : highlightEn;
        int startIdx = content.indexOf(highlighted);
        // A partial match leaves the text plain, for example when the leading part is present but
        // the full phrase is not.
        if (startIdx < 0) {
            return;
        }
        int endIdx = startIdx + highlighted.length();
        SpannableString span = new SpannableString(content);
        // Color and bold share one range. With the phrase at index 10, the 16-character Chinese
        // phrase spans 10 to 26.
        span.setSpan(new ForegroundColorSpan(0xFFC8D3FF),
                startIdx, endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                startIdx, endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
