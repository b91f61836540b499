/*
 * Shows the result of one acceleration session: a rounded game icon, a title, a three-axis radar
 * chart, the delay improvement number and a coloured share paragraph. initData takes the
 * SpeedReportResp from ServiceLocator. parseGameRecord then splits the report's dash-separated
 * record string, stores the delay figures and optimization values in public fields, draws the
 * chart and calls bindShareText, which reads those fields, so they must be set before the text is
 * built. On the accelerate button the same fields are packed into a result bundle under the EXTRA_
 * keys, which SpeedEffectShareActivity reads back with the same constants.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.QuestionnaireApi;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TextSpanHelper;
import app.util.TimeUtils;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.SpeedReportContract;

import app.presenter.SpeedEffectPresenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarEntry;
import com.google.gson.Gson;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.question.GameSpeedQuestionnaireReq;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import com.zx.a2_melvatec.ui.main.dialog.SpeedQuestionnaireDialog;
import com.zx.a2_melvatec.ui.view.RoundCorner;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * 加速效果页面，展示加速报告的雷达图与分享文案
 */
@AndroidEntryPoint
public class SpeedEffectActivity extends Hilt_SpeedEffectActivity<SpeedEffectPresenter>
        implements SpeedReportContract.SpeedReportView {


    /**
     * Keys for the nested bundle stored under EXTRA_GAME_EFFECT_BUNDLE; SpeedEffectShareActivity
     * reads its values with these same constants, so renaming a key here changes both sides at
     * once.
     */
    public static String EXTRA_GAME_NAME = "game_name";
    public static String EXTRA_GAME_ICON = "game_icon";
    public static String EXTRA_GAME_AREA = "game_area";
    public static String EXTRA_GAME_ID = "game_id";
    public static String EXTRA_GAME_EFFECT_BUNDLE = "game_effect_bandle";
    public static String EXTRA_DELAY_MS = "delay_ms";
    public static String EXTRA_LOSS_PER = "loss_per";
    public static String EXTRA_STABLE_NUM = "stable_num";
    public static String EXTRA_IMPROVE_PER = "improve_per";
    public static String EXTRA_SHARE_QR_URL = "share_qr_url";
    public static String EXTRA_SHOW_TYPE = "show_type";
    public static String EXTRA_SPEED_RECORD = "speed_record";

    // Views
    @BindView(R.id.iv_game_icon)
    ImageView mIvGameIcon;
    @BindView(R.id.tv_game_name)
    TextView mTvGameName;
    @BindView(R.id.radarChart)
    RadarChart radarChart;
    @BindView(R.id.tvImproveNum)
    TextView tvImproveNum;
    @BindView(R.id.tv_speed_effect_word)
    TextView tvSpeedEffectWord;

    /**
     * Game name and area from the report; when the name equals the smart_accelerate string, the
     * title and share text use substitute strings instead of the name.
     */
    public String gameName;
    public String gameArea;
    public String speedLevel;

    /**
     * Delay before and after acceleration, parsed from parts 11 and 12 of the game record; both
     * are formatted into the share text and coloured there as "<n>ms".
     */
    public int beforeDelay;
    public int afterDelay;
    /**
     * Values copied from the report's Optimization object; delayOptimization is shown as the
     * improvement number, drawn on the first radar vertex and written under both EXTRA_DELAY_MS
     * and EXTRA_IMPROVE_PER.
     */
    public int packetLossOptimization;
    public int delayOptimization;
    public int stabilityOptimization;
    /**
     * Report resolved in initData; when ServiceLocator returns null nothing is bound, and the
     * accelerate button skips the QR URL, show type and questionnaire steps.
     */
    public SpeedReportResp speedReport;
    /**
     * Parsed from part 4 of the record; only a value above zero appends the extra last-week line
     * to the share text.
     */
    public int lastWeekDelay;
    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_effect;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Nothing below runs without a report, so every view keeps its layout default and the
        // numeric fields stay zero.
        speedReport = ServiceLocator.resolve(SpeedReportResp.class);

        if (speedReport != null) {
            String gameIconUrl = speedReport.getGameUrl();
            gameName = speedReport.getGameName();
            speedReport.getGameId();
            gameArea = speedReport.getGameArea();
            // The smart-accelerate entry gets the fixed smart_fast_iron title; any other game is
            // shown as name plus area in brackets, e.g. "Game(EU)".
            if (gameName.equals(getString(R.string.smart_accelerate))){
                mTvGameName.setText(getString(R.string.smart_fast_iron));

            }else {
                mTvGameName.setText(gameName+"("+gameArea+")");

            }
            ((AppGlideRequestManager) Glide.with(this)).load(gameIconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).disallowHardwareConfig()
                    .apply(RequestOptions.bitmapTransform(new RoundCorner(this, 10f, 10f, 10f, 10f)))
                    .into(mIvGameIcon);
            // Parsed last, because it fills the chart, the improvement number and the share text
            // from this same report.
            parseGameRecord(speedReport);

        }

    }

    @Override
    public void showSpeedReport(SpeedReportResp speedReport) {
        // 序列化结果未使用，仅在 SyncLock 上做一次空同步
        new Gson().toJson(speedReport);
        synchronized (SyncLock.class) {
        }
    }


    /**
     * 解析游戏记录
     */
    public final void parseGameRecord(SpeedReportResp speedReport) {

        // A record needs at least 13 dash-separated parts because index 12 is the highest one
        // read; an empty or shorter record leaves the chart, number and text untouched. For
        // example, parts [11]="80" and [12]="35" give beforeDelay 80 and afterDelay 35.
        String gameRecord = speedReport.getGameRecord();
        if(!AppUtils.isEmptyText(gameRecord)){
            String[] gameRecordStr = gameRecord.split("-");
            if (gameRecordStr.length >= 13) {
                // Any exception, such as a non-numeric part, ends the block at that step: fields
                // assigned before it keep their new values, while the chart, number and share text
                // set after it are not updated.
                try {
                    // 加速前的延迟
                    beforeDelay = Integer.parseInt(gameRecordStr[11]);
                    // 加速后的延迟
                    afterDelay = Integer.parseInt(gameRecordStr[12]);


                    SpeedReportResp.Optimization optimizationNumber = speedReport.getOptimization();

                    packetLossOptimization = optimizationNumber.getPacketLossOptimization();
                    lastWeekDelay = Integer.parseInt(gameRecordStr[4]);
                    // Part 9 is the session duration, turned into the speedLevel text by
                    // TimeUtils.formatDuration below.
                    int gameDuration = Integer.parseInt(gameRecordStr[9]);
                    // 需要优化的值
                    delayOptimization = optimizationNumber.getDelayOptimization();
                    stabilityOptimization = optimizationNumber.getStabilityOptimization();


                    // 初始化雷达图并设置数据
                    setupRadarChart(delayOptimization, packetLossOptimization, stabilityOptimization);
                    tvImproveNum.setText(delayOptimization+" ");
                    // 格式化加速时长
                    speedLevel = TimeUtils.formatDuration(SpeedEffectActivity.this,gameDuration);

                    // Runs only after speedLevel and every numeric field are set, since the share
                    // text formats each of them.
                    bindShareText();
                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }


        }
    }

    /**
     * Builds the share paragraph from the user's tier and country plus the parsed fields, then
     * colours six substrings found by searching the finished text: country and game name in one
     * colour, the four figures in another.
     */
    public final void bindShareText() {
        BaseUserInfo userInfo = presenter.dataManager.getUserInfo();
        String countryName = userInfo.getCountryName();
        String vipWord = "";
        // Tiers are checked free, SVIP, VIP in that order and the first match wins; a user
        // matching none gets an empty tier word.
        if (userInfo.isFreeUser()) {
            vipWord = getString(R.string.free_user);
        } else if (userInfo.isSvip()) {
            vipWord =  (getString(R.string.svip_user));
        } else if (userInfo.isVIP()) {
            vipWord = (getString(R.string.vip_user));
        }
        String showGameName = gameName.equals(getString(R.string.smart_accelerate))
                ? getString(R.string.share_app_name) : gameName+" "+gameArea;

        // The loss figure is passed inverted as 100 - packetLossOptimization, so an optimization
        // of 30 appears as 70 in the text.
        String shareCountContent = getString(R.string.share_dialog_content_good,vipWord,countryName,
                showGameName,speedLevel,beforeDelay,afterDelay,100 - packetLossOptimization,delayOptimization);

        // A zero or negative last-week delay leaves the second line out.
        if (lastWeekDelay>0){
            String lastWeekContent = getString(R.string.share_dialog_last_time_day,lastWeekDelay);
            shareCountContent=  shareCountContent+"\n"+lastWeekContent;

        }
        // 在 SyncLock 上做一次空同步
        synchronized (SyncLock.class) {
        }
        List<TextSpanHelper.SpanConfig> spanConfigList = new ArrayList<>();
        {
            // lastIndexOf colours the last occurrence of the country name in the finished text.
            int index = shareCountContent.lastIndexOf(countryName);
            TextSpanHelper.SpanConfig spanConfig = new TextSpanHelper.SpanConfig();
            spanConfig.colorRes = R.color.color_00D6FF;
            spanConfig.start = index;
            spanConfig.end = index + countryName.length();
            spanConfig.listener = null;
            spanConfigList.add(spanConfig);
        }
        {
            // The search uses showGameName, the same string formatted into the text, so the span
            // covers what is actually displayed.
            int index = shareCountContent.indexOf(showGameName);
            TextSpanHelper.SpanConfig spanConfig = new TextSpanHelper.SpanConfig();
            spanConfig.colorRes = R.color.color_00D6FF;
            spanConfig.start = index;
            spanConfig.end = index + showGameName.length();
            spanConfig.listener = null;
            spanConfigList.add(spanConfig);
        }
        {
            // indexOf colours the first "<before>ms"; when before and after are equal, e.g. both
            // 50, this span and the next one, which uses lastIndexOf, land on two different
            // occurrences as long as the text holds two.
            String per = beforeDelay+"ms";
            int index = shareCountContent.indexOf(per);
            TextSpanHelper.SpanConfig spanConfig = new TextSpanHelper.SpanConfig();
            spanConfig.colorRes = R.color.color_0EC87B;
            spanConfig.start = index;
            spanConfig.end = index + per.length();
            spanConfig.listener = null;
            spanConfigList.add(spanConfig);
        }

        {
            String per = afterDelay+"ms";
            int index = shareCountContent.lastIndexOf(per);
            TextSpanHelper.SpanConfig spanConfig = new TextSpanHelper.SpanConfig();
            spanConfig.colorRes = R.color.color_0EC87B;
            spanConfig.start = index;
            spanConfig.end = index + per.length();
            spanConfig.listener = null;
            spanConfigList.add(spanConfig);
        }
        {
            // The leading space stops a match inside a longer number: for an optimization of 30 it
            // searches " 70%", which cannot match within "170%". The space is part of the coloured
            // range.
            String per = " "+(100 - packetLossOptimization)+"%";
            int index = shareCountContent.indexOf(per);
            TextSpanHelper.SpanConfig spanConfig = new TextSpanHelper.SpanConfig();
            spanConfig.colorRes = R.color.color_0EC87B;
            spanConfig.start = index;
            spanConfig.end = index + per.length();
            spanConfig.listener = null;
            spanConfigList.add(spanConfig);
        }

        {
            // lastIndexOf takes the last occurrence, so when this figure equals the inverted loss
            // figure it can land on a different place than the indexOf search above.
            String per = delayOptimization + "%";
            int index = shareCountContent.lastIndexOf(per);
            TextSpanHelper.SpanConfig spanConfig = new TextSpanHelper.SpanConfig();
            spanConfig.colorRes = R.color.color_0EC87B;
            spanConfig.start = index;
            spanConfig.end = index + per.length();
            spanConfig.listener = null;
            spanConfigList.add(spanConfig);
        }
        // Applies all six coloured ranges to tvSpeedEffectWord in one call.
        TextSpanHelper.setSpannableText(tvSpeedEffectWord, shareCountContent,
                this, 0, spanConfigList);
    }

    /**
     * 配置雷达图样式并绘制多维度数据
     */
    public final void setupRadarChart(int improveNum, int packetLossOptimization, int stabilityOptimization) {
        // clear removes any earlier data before restyling, so a repeated call does not keep the
        // previous data set.
        radarChart.getDescription().setEnabled(false);
        radarChart.clear();
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(Color.parseColor("#353E59"));
        radarChart.setWebLineWidthInner(0f);
        radarChart.setWebColorInner(Color.parseColor("#1A213C"));
        radarChart.setWebAlpha(100);

        // 添加数据
        addRadarData(improveNum, packetLossOptimization, stabilityOptimization);

        // 设置X轴
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        // 轴标签统一显示为空格
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Every axis label is a single space, so the three vertices carry no visible text.
                return " ";
            }
        });
        xAxis.setTextColor(Color.WHITE); // 设置轴标签颜色

        // 设置Y轴
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(3, false);
        yAxis.setTextSize(9f);
        // The Y range is fixed at 0 to 100 and its labels are hidden, so each entry's distance
        // from the centre is its value out of 100, whatever the other values are.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(false);

        // 隐藏图例
        Legend l = radarChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 添加数据到雷达图
     * @param per1 第一个数据值
     * @param per2 第二个数据值
     * @param per3 第三个数据值
     */
    public final void addRadarData(int per1, int per2, int per3) {
        // Entries go in delay, stability, packet-loss order (per1, per3, per2), which fixes which
        // vertex each value sits on; SpeedEffectShareActivity uses the same order.
        ArrayList<RadarEntry> entries = new ArrayList<>();
        entries.add(new RadarEntry(per1));
        entries.add(new RadarEntry(per3));
        entries.add(new RadarEntry(per2));

        // Single data set; its label is never shown because the legend is disabled below.
        RadarDataSet set1 = new RadarDataSet(entries, "Last Week");

        // 设置数据集样式
        set1.setColor(Color.parseColor("#20BDFF"));
        set1.setFillColor(Color.parseColor("#20BDFF"));
        set1.setHighlightCircleFillColor(Color.parseColor("#20BDFF"));
        set1.setHighlightCircleInnerRadius(2f);
        set1.setHighlightCircleOuterRadius(2f);
        set1.setHighlightCircleStrokeAlpha(255);
        set1.setDrawFilled(true);
        // A fill alpha of 102 out of 255 is about 40% opacity.
        set1.setFillAlpha(102);
        set1.setLineWidth(1f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        List<IRadarDataSet> radarDataSets = new ArrayList<>();
        radarDataSets.add(set1);

        RadarData radarData = new RadarData(radarDataSets);
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.WHITE);
        radarData.setHighlightEnabled(true);

        radarChart.setData(radarData);

        // 高亮三个数据点
        Highlight[] values = {
                new Highlight(0f, 0, 0),
                new Highlight(1f, 0, 0),
                new Highlight(2f, 0, 0)
         };
        // Highlights x 0, 1 and 2 of data set 0, one per entry, so a highlight circle is drawn on
        // every vertex.
        radarChart.highlightValues(values);

        // 禁用触摸交互
        radarChart.setTouchEnabled(false);

        // With touch disabled above, taps cannot change these highlights; invalidate redraws the
        // chart with the new data.
        radarChart.invalidate();
    }

    /**
     * Three click targets share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.smart_accelerate, R.id.tv_write_opinion, R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (view.getId() == R.id.tv_write_opinion) {
            // The dialog gets the report and a callback that finishes this activity.
            new SpeedQuestionnaireDialog(SpeedEffectActivity.this, speedReport, () -> finish()).show();
            return;
        }
        if (view.getId() != R.id.smart_accelerate) {
            return;
        }
        // The activity's own launch intent is reused as the result, so any extras it already
        // carried go back to the caller together with the bundle.
        Intent intent = getIntent();
        Bundle bandle = intent.getBundleExtra(EXTRA_GAME_EFFECT_BUNDLE);
        if (bandle == null) {
            bandle = new Bundle();
        }
        // The share screen falls back to 100 for any missing int and to 3 for the show type, so
        // these puts decide what it draws.
        bandle.putInt(EXTRA_DELAY_MS, delayOptimization);
        bandle.putInt(EXTRA_LOSS_PER, packetLossOptimization);
        bandle.putInt(EXTRA_STABLE_NUM, stabilityOptimization);
        bandle.putInt(EXTRA_IMPROVE_PER, delayOptimization);
        bandle.putString(EXTRA_GAME_AREA, gameArea);
        bandle.putString(EXTRA_GAME_NAME, gameName);
        if (speedReport != null) {
            bandle.putString(EXTRA_SHARE_QR_URL, speedReport.getQrUrl());
            bandle.putInt(EXTRA_SHOW_TYPE, speedReport.getShowType());

        }
        intent.putExtra(EXTRA_GAME_EFFECT_BUNDLE, bandle);
        // With a report, a questionnaire with rating 1 is submitted for its id and report number
        // before the screen closes.
        if (speedReport != null){
            GameSpeedQuestionnaireReq gameSpeedQuestionnaireReq = new GameSpeedQuestionnaireReq();
            gameSpeedQuestionnaireReq.setUserRating(1);
            gameSpeedQuestionnaireReq.setId(speedReport.getId());
            gameSpeedQuestionnaireReq.setReportNo(speedReport.getReportNo());
            QuestionnaireApi.submitSpeedQuestionnaire(this,gameSpeedQuestionnaireReq);

        }
        // Only this path sets RESULT_OK; the back and questionnaire-dialog paths finish without
        // calling setResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
