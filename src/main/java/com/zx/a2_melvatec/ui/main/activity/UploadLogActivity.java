/*
 * Runs the log upload screen. An upload starts only when the log switch is on and the log
 * directory has files; LogUploader then zips the logs and the presenter sends the zip while a
 * progress bar animates. The displayed progress is the smaller of a time-based curve from
 * calculateProgress and a cap, mTargetProgress. Zip progress and index callbacks raise the cap,
 * zip completion lifts it to 70 and upload completion to 100. Callbacks post to a main-looper
 * handler, and a ticker reposts itself every 50 ms. When progress reaches 100 after completion,
 * the logs and zip are deleted and a finish view appears, while a failure restores the initial
 * buttons.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.LogUploader;

import app.ui.callback.IndexCallback;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.ProfileContract;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.interfaces.PreUploadCallback;
import com.zx.a2_melvatec.ui.main.dialog.CommonConfirmDialog;

import java.io.File;
import java.util.Objects;

import app.presenter.FileUploadPresenter;
import app.presenter.QualityUtils;

@AndroidEntryPoint
public class UploadLogActivity extends Hilt_UploadLogActivity<FileUploadPresenter> implements ProfileContract.ProfileView, IndexCallback {

    @BindView(R.id.iv_common_toolbar_reset)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.tv_common_toolbar_reset)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.tv_common_toolbar_title)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.ll_article_detail)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.btn_finish)
    Button mRecordFinishBt;
    @BindView(R.id.iv_record_finsh)
    ImageView mRecordFinishIv;
    @BindView(R.id.tv_record_finsh)
    TextView mRecordFinishTv;
    @BindView(R.id.iv_uplog)
    ImageView mUploadlogIv;
    @BindView(R.id.pb_uplog)
    ProgressBar mUploadlogPb;
    @BindView(R.id.tv_uplog)
    TextView mUploadlogTv;
    @BindView(R.id.btn_uplog)
    Button mUploadlogBt;
    @BindView(R.id.tv_uplog_tip)
    TextView mUploadlogTipTv;
    @BindView(R.id.iv_close_page_for_webview)
    ImageView mClosePageForWebview;
    @BindView(R.id.tv_uplog_warning)
    TextView mUploadlogWarningTv;
    @BindView(R.id.iv_log_switch)
    ImageView logSwitchIv;
    @BindView(R.id.tv_remove_logs)
    TextView removeLogsTv;
    @BindView(R.id.rl_switch)
    RelativeLayout switchRl;

    /**
     * Bound to the main looper so callbacks from background work change fields and views on the UI
     * thread.
     */
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public int mUploadPhase = 0; // 0=Idle, 1=Uploading
    public int mProgress = 0;
    /**
     * Only ever raised while an upload runs; resetUploadState and each new upload set it back to
     * 0.
     */
    public int mTargetProgress = 0; // upper bound for the displayed progress
    public boolean mUploadComplete = false;
    public boolean mCleanedUp = false;
    public long mStartTime = 0;
    /**
     * Keeps redrawing until the run stops or completion has reached 100. At that point
     * updateProgress has already called cleanUpLogFiles, which clears mRunning.
     */
    public final Runnable mProgressTicker = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            updateProgress();
            if (mRunning && !(mUploadComplete && mProgress >= 100)) {
                mMainHandler.postDelayed(this, 50);
            }
        }
    };
    public boolean mRunning = false;
    public static final int STATE_IDLE = 0;
    // Phase 2: uploading
    public static final int STATE_UPLOADING = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_uplog;
    }

    @Override
    public void initData() {
        refreshLogSwitch();
    }

    @Override
    public void initView() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mCommonToolbarTitleTv.setText(R.string.uplog_title);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void onUploadComplete() {
        mMainHandler.post(() -> {
            mUploadComplete = true;
            if (mTargetProgress < 100) mTargetProgress = 100;
            updateProgress();
        });
    }

    @Override
    public void onUploadProgress(int progress) {
        // Only raises the cap and never lowers it, so late or smaller values are dropped.
        mMainHandler.post(() -> {
            // Ignored once the upload phase has started
            if (mUploadPhase != STATE_IDLE) return;
            int cap = QualityUtils.clampQuality(progress);
            if (cap > mTargetProgress) {
                mTargetProgress = cap;
                updateProgress();
            }
        });
    }

    @Override
    public void onIndexSelected(int index) {
        // Unlike onUploadProgress this has no phase check, so it can still raise the cap after
        // zipping has finished.
        mMainHandler.post(() -> {
            int cap = QualityUtils.seventyPercentOf(index);
            if (cap > mTargetProgress) {
                mTargetProgress = cap;
                updateProgress();
            }
        });
    }

    @Override
    public void showInfoMessage(String msg) {
        if (mRunning) {
            resetUploadState();
        }
        AppUtils.showToastOnUiThread(this, msg);
    }

    /**
     * mCleanedUp makes this run once per upload, since the tick and completion paths can both
     * reach it; each new upload clears the flag. It deletes the entries in the log directory plus
     * the zip and its .tmp file.
     */
    public final void cleanUpLogFiles() {
        if (mCleanedUp) return;
        mCleanedUp = true;
        mRunning = false;
        stopProgressTicker();
        File logDir = new File(Constants.logDir);
        if (logDir.exists()) {
            File[] files = logDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        new File(Constants.zipLogPath).delete();
        new File(Constants.zipLogPath + ".tmp").delete();

        // Show done UI instead of resetting to upload button
        switchRl.setVisibility(View.GONE);
        mUploadlogIv.setVisibility(View.GONE);
        mUploadlogPb.setVisibility(View.GONE);
        mUploadlogWarningTv.setVisibility(View.GONE);
        mRecordFinishIv.setVisibility(View.VISIBLE);
        mRecordFinishTv.setVisibility(View.VISIBLE);
        mRecordFinishBt.setVisibility(View.VISIBLE);
    }

    /**
     * Maps time since start to a percentage. For example, 350 ms gives 350*70/700 = 35, 850 ms
     * gives 70 + 150*30/300 = 85, and anything from 1000 ms on gives 100.
     */
    public final int calculateProgress(long elapsedMs) {
        if (elapsedMs < 700) {
            // 0~700ms → 0~70% (linear)
            return (int) (elapsedMs * 70L / 700);
        } else if (elapsedMs < 1000) {
            // 700~1000ms → 70~100% (linear)
            return 70 + (int) ((elapsedMs - 700) * 30L / 300);
        } else {
            return 100;
        }
    }

    /**
     * The icon reflects the status stored by the presenter, so call this after any change to it.
     */
    public final void refreshLogSwitch() {
        if (presenter.getLogStatus()) {
            logSwitchIv.setImageResource(R.drawable.main_tab_selected_background);
        } else {
            logSwitchIv.setImageResource(R.drawable.icon_item_normal_off);
        }
    }

    @OnClick({R.id.uploadlog_bt, R.id.record_finish_bt, R.id.log_switch_iv, R.id.remove_logs_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_finish_bt:
                finish();
                break;
            case R.id.log_switch_iv:
                // Stores the flipped status first, so the refreshed icon reads the new value.
                presenter.dataManager.setLogStatus(!presenter.getLogStatus());
                refreshLogSwitch();
                break;
            case R.id.remove_logs_tv:
                File dir = new File(Constants.logDir);
                // listFiles returns null when the directory is missing, which the check below
                // skips. The toast is shown before deleting, whatever the outcome.
                File[] logFiles = dir.listFiles();
                AppUtils.showToastOnUiThread(this, getString(R.string.remove_complete));
                if (logFiles != null) {
                    for (File f : logFiles) {
                        f.delete();
                    }
                }
                break;
            case R.id.uploadlog_bt:
                // 1. only log switch is open, then upload, otherwise show warn message
                boolean bStatus = presenter.getLogStatus();

                File file = new File(Constants.logDir);
                boolean uploadLog = false;
                if (file.exists()) {
                    File[] files = file.listFiles();
                    // If the listing of an existing directory returns null, this throws
                    // NullPointerException.
                    Objects.requireNonNull(files);
                    if (files.length != 0) {
                        uploadLog = true;
                    }
                }

                // Both an enabled switch and at least one log file are required; otherwise only
                // the warning dialog appears.
                if (!uploadLog || !bStatus) {
                    mUploadlogPb.setVisibility(View.GONE);
                    mUploadlogWarningTv.setText(getString(R.string.upload_log_warning_tip));
                    new CommonConfirmDialog(this, "", getResources().getString(R.string.upload_log_warning_tip), getResources().getString(R.string.ok), "", null, null, true).show();
                    break;
                }

                // Guard against duplicate uploads
                if (mRunning) break;
                // Set before any async work, so a second tap during the same run is ignored.
                mRunning = true;

                // 2. start progress ticker
                mProgress = 0;
                mTargetProgress = 0;
                mUploadPhase = STATE_IDLE;
                mUploadComplete = false;
                mCleanedUp = false;
                // uptimeMillis is monotonic, so changes to the wall clock cannot make the elapsed
                // time negative or make it jump.
                mStartTime = SystemClock.uptimeMillis();
                setProgressBar(0);
                startProgressTicker();

                // 3. hide switch and upload button, show progress and warning tip
                switchRl.setVisibility(View.GONE);
                mUploadlogIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_progress_uplog));
                mUploadlogBt.setVisibility(View.GONE);
                mUploadlogTipTv.setVisibility(View.GONE);
                mUploadlogPb.setVisibility(View.VISIBLE);
                mUploadlogWarningTv.setVisibility(View.VISIBLE);

                // 4. start upload once the zip is ready
                LogUploader.uploadLog(this, this, new PreUploadCallback() {
                    @Override
                    public void onCompleted() {
                        mMainHandler.post(() -> {
                            mUploadPhase = STATE_UPLOADING;
                            // Display local progress up to 70%, remote drives 70~100%
                            if (mTargetProgress < 70) mTargetProgress = 70;
                            updateProgress();
                            presenter.uploadLog(GeeksApis.HOST + "/socks/log/uploadLog");
                        });
                    }
                    @Override
                    public void onFailed(String msg) {
                        mMainHandler.post(() -> {
                            // Restores the initial controls before the failure toast appears.
                            resetUploadState();
                            showInfoMessage(getString(R.string.zip_file_failed));
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * For example, at 500 ms the curve gives 50, but with a cap of 30 the bar shows 30. Cleanup
     * needs both the completion flag and a displayed 100.
     */
    public final void updateProgress() {
        if (!mRunning) return;
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        int target = calculateProgress(elapsed);
        mProgress = Math.min(mTargetProgress, target);
        setProgressBar(mProgress);
        if (mUploadComplete && mProgress >= 100) {
            cleanUpLogFiles();
        }
    }

    /**
     * Returns the screen to its pre-upload layout and stops the ticker; mCleanedUp is left as it
     * is.
     */
    public final void resetUploadState() {
        mRunning = false;
        mUploadComplete = false;
        stopProgressTicker();
        mProgress = 0;
        mTargetProgress = 0;
        mUploadPhase = STATE_IDLE;
        setProgressBar(0);
        switchRl.setVisibility(View.VISIBLE);
        mUploadlogBt.setVisibility(View.VISIBLE);
        mUploadlogTipTv.setVisibility(View.VISIBLE);
        mUploadlogPb.setVisibility(View.GONE);
        mUploadlogWarningTv.setVisibility(View.GONE);
    }

    public final void startProgressTicker() {
        // Removing first ensures only one ticker chain is ever queued.
        stopProgressTicker();
        mMainHandler.post(mProgressTicker);
    }

    public final void stopProgressTicker() {
        mMainHandler.removeCallbacks(mProgressTicker);
    }

    public final void setProgressBar(int progress) {
        // Looks the view up again if binding has not set the field yet.
        if (mUploadlogPb == null) {
            mUploadlogPb = findViewById(R.id.pb_uplog);
        }
        mUploadlogPb.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        // Drops the queued ticker so it cannot touch views after the activity is destroyed.
        stopProgressTicker();
        super.onDestroy();
    }
}
