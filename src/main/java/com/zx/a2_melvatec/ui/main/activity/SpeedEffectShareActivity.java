/*
 * Renders a shareable report card from the bundle that SpeedEffectActivity put under
 * EXTRA_GAME_EFFECT_BUNDLE: a title, tip text chosen by show type, the improvement number, a radar
 * chart and a QR code for the share URL. initData reads the bundle, builds the texts, starts QR
 * generation on a background thread and draws the chart. The share buttons capture the scrollable
 * card as a bitmap, cache it and pass it to WeChat sharing, and onDestroy recycles both bitmaps.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.QrCodeUtils;
import app.util.TextSpanHelper;
import app.util.BitmapUtils2;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.SpeedEffectShareContract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarEntry;
import com.zx.a2_melvatec.R;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import app.presenter.SpeedEffectSharePresenter;

/**
 * 加速报告分享页面
 */
@AndroidEntryPoint
public class SpeedEffectShareActivity extends Hilt_SpeedEffectShareActivity<SpeedEffectSharePresenter>
        implements SpeedEffectShareContract.ShareView {


    @BindView(R.id.tv_share_content_title)
    TextView tvShareContentTitle;
    @BindView(R.id.tv_share_content_tip)
    TextView tvShareContentTip;
    @BindView(R.id.const_share_out)
    View constShareOut;
    @BindView(R.id.group_good_views)
    Group goodViews;
    @BindView(R.id.iv_no_good_show)
    ImageView ivNoGoodShow;
    @BindView(R.id.radarChart)
    RadarChart radarChart;
    @BindView(R.id.tvImproveNum)
    TextView tvImproveNum;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_share_content_bottom_title)
    TextView tvShareContentBottomTitle;
    @BindView(R.id.view_bottom_share_occupy)
    View view_bottom_share_occupy;
    @BindView(R.id.scroll_out)
    View scrollOut;

    /**
     * Assigned on the QR thread and shown through a runnable posted to the view; recycled in
     * onDestroy.
     */
    public Bitmap qrBitmap;
    /**
     * Stays empty until initData reads the bundle; the copy buttons copy this value and the QR
     * code encodes it.
     */
    public String qrUrl = "";
    /**
     * A value of 1 shows the good-result group with the good text; 2 shows the no-good image with
     * the good text; anything else shows the no-good image and text. A missing value defaults to
     * 3.
     */
    public int showType;
    /**
     * Cached capture reused by later share clicks until it is recycled.
     */
    public Bitmap shareBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_effect_share;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bandle = intent.getBundleExtra(SpeedEffectActivity.EXTRA_GAME_EFFECT_BUNDLE);
        // Without the bundle nothing is bound and the QR code is never generated.
        if (bandle != null) {
            // Missing ints default to 100; for example, a bundle without EXTRA_DELAY_MS shows 100
            // as the improvement number.
            int delayMs = bandle.getInt(SpeedEffectActivity.EXTRA_DELAY_MS, 100);
            int packetLossRate = bandle.getInt(SpeedEffectActivity.EXTRA_LOSS_PER, 100);
            int stabilityNum = bandle.getInt(SpeedEffectActivity.EXTRA_STABLE_NUM, 100);
            String gameAreaFinal = bandle.getString(SpeedEffectActivity.EXTRA_GAME_AREA, "");
            String gameNameFinal = bandle.getString(SpeedEffectActivity.EXTRA_GAME_NAME, "");
            // For the smart-accelerate entry both texts are rebuilt with the share_app_name string
            // in place of the game name, and that string also becomes the title.
            boolean isSmartRules = gameNameFinal.equals(getString(R.string.smart_accelerate));
            // 构建分享内容
            String utcName = presenter.dataManager.getUserInfo().getCountryName();
            String shareCountContent=getString(R.string.share_dialog_good_title,utcName,gameNameFinal,delayMs,gameAreaFinal);
            String shareNoGoodShowContent=getString(R.string.share_dialog_no_good_title,utcName,gameNameFinal,gameAreaFinal);
            if (isSmartRules){
                gameNameFinal = getString(R.string.share_app_name);
                shareCountContent=getString(R.string.share_dialog_good_title,utcName,gameNameFinal,delayMs,gameAreaFinal);
                shareNoGoodShowContent=getString(R.string.share_dialog_no_good_title,utcName,gameNameFinal,gameAreaFinal);

            }
            qrUrl = bandle.getString(SpeedEffectActivity.EXTRA_SHARE_QR_URL, "");
            // A missing show type defaults to 3 and so falls into the else branch below.
            showType = bandle.getInt(SpeedEffectActivity.EXTRA_SHOW_TYPE, 3);

            setShareTitle(gameNameFinal);
            tvShareContentBottomTitle.setText(getString(R.string.share_activity_bottom_title,gameAreaFinal));
            tvImproveNum.setText(delayMs+" ");

            // 加载二维码
            loadQrCode();

            // 根据显示类型设置UI
            if (showType == 1) { // 显示好结果
                goodViews.setVisibility(View.VISIBLE);
                ivNoGoodShow.setVisibility(View.INVISIBLE);
                tvShareContentTip.setText(shareCountContent);
            } else if (showType == 2) { // 显示差结果
                goodViews.setVisibility(View.INVISIBLE);
                ivNoGoodShow.setVisibility(View.VISIBLE);
                tvShareContentTip.setText(shareCountContent);
            } else {
                goodViews.setVisibility(View.INVISIBLE);
                ivNoGoodShow.setVisibility(View.VISIBLE);
                tvShareContentTip.setText(shareNoGoodShowContent);
            }

            // 初始化雷达图
            setupRadarAxes(delayMs, packetLossRate, stabilityNum);
        }
    }

    @Override
    public void applyWindowInsets(int topInset, int bottomInset) {
        // Bottom padding becomes 20 dp plus the bottom inset; if 20 dp converts to 60 px and the
        // inset is 48 px, the padding is 108 px, which keeps the end of the card clear of the
        // inset.
        super.applyWindowInsets(topInset, bottomInset);
        int extraPadding = AppUtils.dpToPx(20.0f);
        scrollOut.setPadding(scrollOut.getPaddingLeft(),scrollOut.getPaddingTop(),scrollOut.getPaddingRight(),extraPadding + bottomInset);
    }

    /**
     * 配置雷达图样式并绘制多维度数据
     */
    private void setupRadarAxes(int improveNum, int packetLossOptimization, int stabilityOptimization) {
        // Unlike SpeedEffectActivity, the chart is not cleared first; its only call is from
        // initData.
        radarChart.getDescription().setEnabled(false);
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
                return " ";
            }
        });
        xAxis.setTextColor(Color.WHITE); // 设置轴标签颜色

        // 设置Y轴
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // The range runs to 110 with 5 label steps, so a value of 100 reaches 100/110 of the
        // radius and stops short of the outer web, unlike the 0 to 100 range in
        // SpeedEffectActivity.
        yAxis.setAxisMaximum(110f);
        yAxis.setDrawLabels(false);

        // 隐藏图例
        Legend l = radarChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 添加数据到雷达图
     */
    private void addRadarData(int delayOptimization, int packetLossOptimization, int stabilityOptimization) {
        ArrayList<RadarEntry> entries = new ArrayList<>();
        // Uses the same vertex order as SpeedEffectActivity: delay, stability, packet loss. The
        // loss value here is the raw optimization figure, not the 100 - value used in that
        // screen's text.
        entries.add(new RadarEntry(delayOptimization));
        entries.add(new RadarEntry(stabilityOptimization));
        entries.add(new RadarEntry(packetLossOptimization));

        RadarDataSet set1 = new RadarDataSet(entries, "Last Week");

        // 设置数据集样式
        set1.setColor(Color.parseColor("#20BDFF"));
        set1.setFillColor(Color.parseColor("#20BDFF"));
        set1.setHighlightCircleFillColor(Color.parseColor("#20BDFF"));
        set1.setHighlightCircleInnerRadius(2f);
        set1.setHighlightCircleOuterRadius(2f);
        set1.setHighlightCircleStrokeAlpha(255);
        set1.setDrawFilled(true);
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
                new Highlight(2f, 0, 0)};
        // One highlight per entry draws a circle on each vertex; disabling touch below keeps taps
        // from clearing them.
        radarChart.highlightValues(values);

        // 禁用触摸交互
        radarChart.setTouchEnabled(false);

        radarChart.invalidate();
    }

    /**
     * 加载并处理二维码
     */
    public final void loadQrCode() {
        // Generation runs off the UI thread; only the final setImageBitmap is posted back through
        // ivQrCode.
        new Thread(() -> {
            // 动态计算二维码尺寸
            int sizePx = AppUtils.dpToPx(72.0f);

            // 后台线程生成二维码
            Bitmap qrBitmap = QrCodeUtils.generateQrCode(
                    qrUrl,
                    sizePx,
                    sizePx
            );

            // A null result leaves the QR view empty; otherwise the logo is overlaid at one ninth
            // of the side, e.g. 216 px gives 24.
            if (qrBitmap != null) {
                this.qrBitmap = QrCodeUtils.overlayLogo(qrBitmap, sizePx / 9.0f);

                // 主线程更新UI
                ivQrCode.post(() -> ivQrCode.setImageBitmap(this.qrBitmap));
            }
        }).start();
    }


    public final void setShareTitle(String gameName) {
        // The span colours the last occurrence of the game name within the formatted title.
        String shareTitle = getString(R.string.share_activity_good_title,gameName);
        List<TextSpanHelper.SpanConfig> spanConfigList = new ArrayList<>();
        {
            int index = shareTitle.lastIndexOf(gameName);
            TextSpanHelper.SpanConfig spanConfig = new TextSpanHelper.SpanConfig();
            spanConfig.colorRes = R.color.color_00BDFF;
            spanConfig.start = index;
            spanConfig.end = index + gameName.length();
            spanConfig.listener = null;
            spanConfigList.add(spanConfig);
        }
        TextSpanHelper.setSpannableText(tvShareContentTitle, shareTitle,
                this, 0, spanConfigList);
    }

    /**
     * 点击事件监听
     */
    @OnClick({R.id.tv_share_save_wx, R.id.tv_share_save_wx_notice,
            R.id.tv_share_save_wx_friend, R.id.tv_share_save_wx_friend_notice, R.id.tv_copy_link, R.id.iv_qr_code_copy, R.id.iv_back})
    public void onclick(View v) {
        // Each button pair maps to one share type: 0 for the first pair, 1 for the friend pair;
        // both copy buttons copy qrUrl.
        switch (v.getId()) {
            case R.id.tv_share_save_wx:
            case R.id.tv_share_save_wx_notice:
                saveShareImage(0);
                break;
            case R.id.tv_share_save_wx_friend:
            case R.id.tv_share_save_wx_friend_notice:
                saveShareImage(1);
                break;
            case R.id.iv_qr_code_copy:
            case R.id.tv_copy_link:
                AppUtils.copyToClipboard(this, qrUrl);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 截取分享区域图片并分享
     */
    public final void saveShareImage(int shareType) {
        // A capture is made only when none is cached or the cached one was recycled, so repeated
        // shares reuse one bitmap.
        if (shareBitmap == null || shareBitmap.isRecycled()) {
            // Scrolls to the top first so the capture starts at the card's beginning; the helper
            // gets 0 and the top padding plus the top of view_bottom_share_occupy as its last two
            // arguments.
            scrollOut.scrollTo(0,0);
            shareBitmap = BitmapUtils2.captureView(this, scrollOut, 0, scrollOut.getPaddingTop()+view_bottom_share_occupy.getTop());
        }
        AppUtils.shareImageToWeChat(this, shareBitmap,shareType);
    }

    @Override
    public void onDestroy() {
        // Both bitmaps are recycled before super.onDestroy; the null and isRecycled checks let
        // either one be missing or already freed.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        super.onDestroy();
    }
}
