/*
 * Shows a timed "generating" screen: rows built from the step JSON, a percent bar and a looping
 * muted video. A main-thread Handler advances currentStep by one row per configured interval, and
 * each tick redraws the icons and percent. After the last row it sets ready, changes the title and
 * reveals the primary button. Recommended cards can arrive at any time through onCardsLoaded; the
 * button label reflects whether cards exist, and a tap tells the activity whether cards are
 * available. Lifecycle callbacks pause, resume and release the video and drop pending ticks.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.onboarding.ObCardBean;

public class OnboardingProgressFragment extends ObStepFragment {

    /**
     * Bound to the main looper so tick callbacks update views on the UI thread; its queue is
     * emptied in onDestroyView.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Number of finished rows: rows below this index show done, the row at it spins, and reaching
     * the step count means finished.
     */
    public int currentStep;
    public boolean ready;
    public ObCardBean cards;
    /**
     * Kept separately from cards; hasRecommendedCards needs this flag, non-null cards and a
     * non-empty list.
     */
    public boolean hasCards;
    public ProgressBar progressBar;
    public TextView percentText;
    public LinearLayout stepContainer;
    public ObjectAnimator spinAnimator;
    public InlineVideoPlayer video;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ob_progress;
    }

    @Override
    public void onViewReady(View view) {
        // The configured body format string is filled with the text of the interest option that
        // was chosen.
        subtitleView.setText(String.format(getStepText("body_format"), getInterestText()));
        progressBar = view.findViewById(R.id.progress);
        percentText = view.findViewById(R.id.tv_progress_percent);
        stepContainer = view.findViewById(R.id.generating_steps);
        if (progressBar != null) {
            // The max is 100 because getProgressPercent returns values from 0 to 100.
            progressBar.setMax(100);
        }
        if (getOnboardingActivity() != null) {
            getOnboardingActivity().onProgressStepShown();
            // The activity may already hold cards; if not, onCardsLoaded supplies them later.
            cards = getOnboardingActivity().getCardBean();
            hasCards = getOnboardingActivity().hasRecommendCards();
        }
        TextureView player = view.findViewById(R.id.video_player);
        if (player != null) {
            View cover = view.findViewById(R.id.image_video);
            // The cover image stays visible until the video renders its first frame.
            video = new InlineVideoPlayer(requireContext(), R.raw.ob_recommend, player, cover);
            video.resume();
        }
        // Rows must be built before updateSteps and scheduleNextStep, because the step count is
        // the number of rows. With no rows the count is 0, the bar shows 100%, and the first tick
        // sets ready.
        buildSteps();
        updateSteps();
        scheduleNextStep();
        getPrimaryButton().setOnClickListener(v -> {
            if (getOnboardingActivity() != null) {
                // Checked at click time, so cards that arrived after onViewReady still count.
                boolean hasCards = hasRecommendedCards();
                getOnboardingActivity().onGeneratingResult(hasCards);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onDestroyView() {
        // Drops pending ticks so none runs after the view is gone; the isAdded check in the tick
        // covers the rest.
        handler.removeCallbacksAndMessages(null);
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        if (video != null) {
            // Once video is null, the later onPause and onResume calls skip the video.
            video.release();
            video = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (video != null) {
            video.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (video != null) {
            video.resumePlayback();
        }
    }

    public final void buildSteps() {
        // Clearing first keeps rows from doubling if this is called again.
        stepContainer.removeAllViews();
        JsonArray steps = OnboardingConfig.getArray(getStepJson(), "steps");
        // With no "steps" array or no controller, no rows are built and the step count stays 0.
        if (steps == null || getController() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (JsonElement element : steps) {
            // Each element must be a JSON object; anything else throws here.
            JsonObject item = element.getAsJsonObject();
            View row = inflater.inflate(R.layout.item_ob_progress_step, stepContainer, false);
            TextView title = row.findViewById(R.id.tv_step_title);
            TextView desc = row.findViewById(R.id.tv_step_desc);
            title.setText(getController().localizeKey(getContext(), item, "title"));
            desc.setText(getController().localizeKey(getContext(), item, "desc"));
            stepContainer.addView(row);
        }
    }

    public final boolean hasRecommendedCards() {
        return hasCards && cards != null && cards.getList() != null && !cards.getList().isEmpty();
    }

    public final String getInterestText() {
        if (getController() == null) {
            return "";
        }
        return getController().getOptionText(getContext(), "interest", getStepState().getSourcePage());
    }

    public void onCardsLoaded(ObCardBean bean) {
        cards = bean;
        hasCards = true;
        // showNextButton does nothing until ready, so cards that arrive early only show up in the
        // label set after the last tick.
        showNextButton();
    }

    public final int getProgressPercent() {
        int count = getStepCount();
        if (count == 0) {
            return 100;
        }
        // Integer division rounds down: 3 of 7 steps gives 300/7 = 42%.
        return Math.min(100, currentStep * 100 / count);
    }

    public final void showNextButton() {
        if (ready && getPrimaryButton() != null) {
            getPrimaryButton().setVisibility(View.VISIBLE);
            setPrimaryEnabled(true);
            // The label is chosen from the card state at this moment; onCardsLoaded calls this
            // again, so the label changes if cards arrive later.
            footerButton.setText(hasRecommendedCards()
                    ? getStepText("primary_has_cards") : getString(R.string.label_btnFooter));
        }
    }

    public final void updateSteps() {
        if (progressBar != null) {
            progressBar.setProgress(getProgressPercent());
        }
        if (percentText != null) {
            percentText.setText(getProgressPercent() + "%");
        }
        // At most one spinner runs: the previous one is cancelled before the current row gets a
        // new one.
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        for (int i = 0; i < stepContainer.getChildCount(); i++) {
            View row = stepContainer.getChildAt(i);
            ImageView iconView = row.findViewById(R.id.iv_step_icon);
            // A cancelled animation can leave an icon turned part way, so each icon's rotation is
            // reset.
            iconView.setRotation(0f);
            if (i < currentStep) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ob_step_done);
            } else if (i == currentStep && currentStep < getStepCount()) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ob_step_loading);
                spinAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, 360f);
                spinAnimator.setDuration(800);
                spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
                spinAnimator.setInterpolator(new LinearInterpolator());
                spinAnimator.start();
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final int getStepCount() {
        return stepContainer == null ? 0 : stepContainer.getChildCount();
    }

    public final void scheduleNextStep() {
        // Each tick schedules the next only after it runs, so ticks follow one another rather than
        // overlapping.
        handler.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            currentStep += 1;
            updateSteps();
            if (currentStep >= getStepCount()) {
                ready = true;
                titleView.setText(getStepText("ready_title"));
                showNextButton();
                return;
            }
            scheduleNextStep();
        }, getController() == null ? 0L : getController().getGeneratingStepMs());
    }
}
