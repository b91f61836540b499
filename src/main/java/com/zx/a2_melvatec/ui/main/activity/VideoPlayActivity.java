/*
 * Full-screen player for a rewarded video ad, with a countdown that controls closing. The static
 * launch helpers start it for a result, and only once until onDestroy clears the flag. onCreate
 * sets the ad labels, starts the video and a CountDownTimer sized by the duration extra. Tapping
 * the countdown opens CloseVideoDialog before the timer finishes, and reports completion and
 * finishes after it. Tapping the video routes the user by a one-shot destination in
 * DialogSpeedWaitBean and the ad-management config. onPause cancels the timer and onResume
 * rebuilds it from the last shown second.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.JumpHelper;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import app.image.LocaleHelper;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.reset.VideoBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.umeng.DialogSpeedWaitBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.event.StartNoMemberVpn;
import com.zx.a2_melvatec.ui.main.dialog.CloseVideoDialog;
import com.zx.a2_melvatec.ui.view.PlayerView;

import java.io.File;

public final class VideoPlayActivity extends ComponentActivity implements PlayerView.onGoBackListener {
    /**
     * Request code that launch passes to startActivityForResult.
     */
    public static final int REQUEST_CODE = 13090;
    public static boolean active;
    /**
     * Guard shared by both launch methods. It is set when an Intent is sent and cleared only in
     * onDestroy, so a second launch before the player is destroyed does nothing.
     */
    public static boolean launched;
    public String adCategory = "";
    public String adSourceId = "";
    public boolean adFinished = false;
    /**
     * Seconds left as last shown by onTick; onResume restarts the timer from this value.
     */
    public int remainingSeconds = 0;
    /**
     * Required watch time in ms and the wall-clock start of playback; together they decide whether
     * the completion event is sent.
     */
    public long durationMillis = 0;
    public long startTimeMillis = 0;
    /**
     * Makes the completion event report at most once per activity.
     */
    public boolean rewardGranted = false;
    public PlayerView playerView;
    public TextView countdownView;
    public boolean paused;
    public CountDownTimer countDownTimer;

    /**
     * Accepts only an existing regular file; null, a directory or a missing path is ignored.
     */
    public static void launchFromFile(Activity host, File file, int durationSeconds) {
        if (!launched && file != null && file.isFile()) {
            launch(host, file.getPath(), durationSeconds);
            launched = true;
        }
    }

    public static void launch(Activity host, String videoPath, int durationSeconds) {
        if (!launched && !TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(host, VideoPlayActivity.class);
            intent.putExtra("video", videoPath);
            // The videotitle extra carries the countdown length in seconds; onCreate reads it with
            // a default of 15.
            intent.putExtra("videotitle", durationSeconds);
            host.startActivityForResult(intent, REQUEST_CODE);
            AnalyticsTracker.Holder.INSTANCE.init(host, "APP_JLAD_Pv", "安卓旧包激励广告展示量");
            launched = true;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        ActivityStack.Holder.getInstance().register(this);
        playerView = findViewById(R.id.player);
        countdownView = findViewById(R.id.media_count_down);
        playerView.setOnGoBackListener(this);
        playerView.setGestureEnabled(true);
        active = true;
        // The video path decides the labels. A path ending in default.mp4 is tagged as the local
        // video, and any other path gets the id from resolveAdSourceId.
        String video = getIntent().getExtras().getString("video");
        if (video != null && video.endsWith("default.mp4")) {
            this.adSourceId = "local_video";
            this.adCategory = "默认";
        } else {
            this.adSourceId = resolveAdSourceId();
            this.adCategory = "后台激励";
        }
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorTracker.trackAdClick(adSourceId, adCategory);
                AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                tracker.init(VideoPlayActivity.this,"APP_JiaSu_Qplay_Click","加速页：QuickFox广告播放页，用户点击广告的点击");
                // Dismisses the dialog held by VideoBean, if there is one, before leaving the
                // player.
                Dialog ppdata = ServiceLocator.resolve(VideoBean.class).getDialog();
                if (null != ppdata) {
                    ppdata.dismiss();
                }
                DialogSpeedWaitBean gameBean = ServiceLocator.resolveOrCreate(DialogSpeedWaitBean.class, true);
                // The destination is read and reset to empty right away, so it steers only the
                // first click after it was set.
                String goTo = gameBean.getGoToWhree();
                gameBean.setGoToWhree("");
                SpeedWaitConfigBean cfg = ServiceLocator.resolveOrCreate(SpeedWaitConfigBean.class, true);
                SpeedWaitConfigBean.AdManage adManage = cfg.getAdManageDto();
                // For the game destination with either category, the ad counts as watched and the
                // player closes without jumping anywhere.
                if ("game".equals(goTo) && ("后台激励".equals(adCategory) || "默认".equals(adCategory))) {
                    AppLogger.log("游戏广告点击，按看完继续加速 format=" + adCategory);
                    AppUtils.onAdWatched();
                    finish();
                    return;
                }
                // Without ad-management config, an event sends the user to the member page.
                // Otherwise JumpHelper opens the configured link with its jump type, ids and uid
                // flag.
                if (null == adManage) {
                    EventBus.Holder.getInstance().post(new GotoMemberPage());
                } else {
                    SensorTracker.setPopupSourceByType(13);
                    JumpHelper.jumpWithPath(VideoPlayActivity.this, adManage.getLinkUrl(), adManage.getJumpType(), adManage.getOriginalId(), adManage.getInnerLink(), adManage.getIsWithUid(), "加速广告");
                }
                AppLogger.log("广告中途点击跳转，继续加速 goToWhree=" + goTo);
                // Only the out destination starts the non-member VPN; any other value, including
                // empty, resumes the animation.
                if ("out".equals(goTo)) {
                    EventBus.Holder.getInstance().post(new StartNoMemberVpn());
                } else {
                    EventBus.Holder.getInstance().post(new ResumeAnimation());
                }
                tracker.init(VideoPlayActivity.this, "APP_JLAD_Clinck", "安卓旧包激励广告点击");
                finish();
            }
        });

        // Example: with no extra the duration is 15, giving remainingSeconds 15 and durationMillis
        // 15000.
        int durationSec = getIntent().getExtras().getInt("videotitle", 15);
        remainingSeconds = durationSec;
        durationMillis = durationSec * 1000L;
        countDownTimer = createCountDownTimer(durationSec);
        countDownTimer.start();

        playerView.setVideoSource(getIntent().getExtras().getString("video"));
        playerView.start();
        // Taken after the player starts, so the watch duration measured on close is wall-clock
        // time and includes any paused time.
        startTimeMillis = System.currentTimeMillis();

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before onFinish sets adFinished, a tap opens CloseVideoDialog instead of
                // closing.
                if (adFinished) {
                    // 观看时长达标时只上报一次播放完成
                    long now = System.currentTimeMillis();
                    long watchDuration = now - startTimeMillis;
                    // Example: started at 1000 ms with durationMillis 15000, a tap at 16500 ms
                    // gives 15500, which qualifies; a zero start is rejected.
                    if (!rewardGranted && startTimeMillis > 0 && watchDuration >= durationMillis) {
                        SensorTracker.trackAdsFinishedPlaying(adSourceId, adCategory, watchDuration, null, null);
                        rewardGranted = true;
                    }
                    AnalyticsTracker.Holder.INSTANCE.init(VideoPlayActivity.this, "APP_JiaSuAD_QPlay_Event", "加速广告弹窗，用户完成播放QuickFox广告的事件");
                    AppUtils.onAdWatched();
                    finish();
                } else {
                    startActivity(new Intent(VideoPlayActivity.this, CloseVideoDialog.class));
                }
            }
        });
    }
    /**
     * Counts down in one-second ticks, with the int product seconds*1000 as the total, so 15 gives
     * 15000 ms.
     */
    public final CountDownTimer createCountDownTimer(int seconds) {
        return new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 14980 ms shows 14. onResume also restarts from
                // that value, so a pause can cut the remaining time by under a second.
                long secs = millisUntilFinished / 1000;
                String msg = secs + getResources().getString(R.string.time_second);
                remainingSeconds = (int) secs;
                countdownView.setText(msg);
            }

            @Override
            public void onFinish() {
                // Marks the ad as seen globally and turns the countdown into the close control
                // that the next tap uses.
                adFinished = true;
                MelvaTecApplication.getDataManager().setHaveSeenTheAd(true);
                countdownView.setText(getString(R.string.txt_close));
            }
        };
    }
    @Override
    public void onDestroy() {
        // Clears the launch guard so the next launch call can open a new player.
        launched = false;
        playerView.onDestroy();
        countDownTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        paused = true;
        playerView.onPause();
        // The timer cannot be paused, so it is cancelled here and rebuilt in onResume from
        // remainingSeconds.
        countDownTimer.cancel();
        super.onPause();
    }
    @Override
    public void onResume() {
        // Skipped on the first resume, since onCreate already started a timer; only a return from
        // pause builds a new one.
        if (paused) {
            playerView.onResume();
            countDownTimer = createCountDownTimer(remainingSeconds);
            countDownTimer.start();
        }
        super.onResume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again each time the window regains focus, because
        // dialogs or system bars can clear them.
        if (hasFocus) {
            hideSystemUi();
        }
    }
    @Override
    public void onClickGoBack(PlayerView playerView) {
        // Cancelled before going back so onFinish cannot fire on a closing activity.
        countDownTimer.cancel();
        onBackPressed();
    }

    public final void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    /**
     * Picks the ad id in order: the ad-management sign if not blank, then the config adId if not
     * blank, else local_video. A missing config also gives local_video.
     */
    public final String resolveAdSourceId() {
        SpeedWaitConfigBean cfg = ServiceLocator.resolve(SpeedWaitConfigBean.class);
        if (cfg != null) {
            if (cfg.getAdManageDto() != null && !AppUtils.isBlankOrNull(cfg.getAdManageDto().getSign())) {
                return cfg.getAdManageDto().getSign();
            }
            if (!AppUtils.isBlankOrNull(cfg.getAdId())) return cfg.getAdId();
        }
        return "local_video";
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapped context is installed before any resource lookup, so strings such as the
        // countdown suffix use the locale it applies.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }
}
