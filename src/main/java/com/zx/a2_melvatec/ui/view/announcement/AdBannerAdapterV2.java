/*
 * Binds announcement entries to a layout holding two alternative panels, showing one per entry by
 * type. Type 100 shows the share panel, whose tap records a share-announcement event and opens a
 * share dialog through AppUtils with abView. Any other type shows the notice panel, whose tap logs
 * analytics, reports the banner click with its list position, sets the popup source and jumps to
 * the entry's target. Two close views share one listener that runs the optional close callback,
 * then logs a close event that matches the entry's type.
 */
package com.zx.a2_melvatec.ui.view.announcement;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import app.util.JumpHelper;
import app.util.SensorTracker;

import view.BaseView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;

import java.util.List;

public class AdBannerAdapterV2 extends BaseBannerAdapter<BannerListBean> {
    private List<BannerListBean> mDatas;
    private Context mContext;
    /**
     * May be null; a close tap then only logs the event.
     */
    private OnCloseCallback closeCallback;
    /**
     * Used only for type-100 entries, as the host for the share dialog.
     */
    private BaseView abView;

    public AdBannerAdapterV2(List<BannerListBean> mDatas, Context mContext, OnCloseCallback closeCallback, BaseView abView) {
        super(mDatas);
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.closeCallback = closeCallback;
        this.abView = abView;
    }

    @Override
    public View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_vp_v2_ad_banner, null);
    }

    @Override
    public void setItem(View view, BannerListBean data) {
        if (view == null) {
            return;
        }
        // The layout must contain all six ids looked up here, or the calls on them below throw.
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvShareContent = view.findViewById(R.id.tvShareContent);
        View rlShare = view.findViewById(R.id.rlShare);
        View rlNotice = view.findViewById(R.id.rlNotice);
        View btnClose = view.findViewById(R.id.btnClose);
        View ivClose = view.findViewById(R.id.ivClose);
        // type 100 is the share announcement
        if (data.getType() == 100) {
            // Each branch sets both panels' visibility, so only the panel for this entry shows,
            // whatever state the view held before.
            rlNotice.setVisibility(View.GONE);
            rlShare.setVisibility(View.VISIBLE);
            tvShareContent.setText(data.getContent());
            rlShare.setOnClickListener(view1 -> {
                // Share entries always report position 0, unlike notice entries, which use their
                // list index.
                SensorTracker.trackEventsBannerClick("首页分享公告", 0, "加速首页", null, data.getContent(), "Banner本体");
                AppUtils.showShareDialogWithLogin(mContext, abView, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        } else {
            rlNotice.setVisibility(View.VISIBLE);
            rlShare.setVisibility(View.GONE);
            tvContent.setText(data.getContent());
            rlNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AnalyticsTracker.Holder.INSTANCE.init(mContext, "APP_JiaSu_Notice_Click", "加速页顶部公告");
                    AnalyticsTracker.Holder.INSTANCE.init(mContext, data.getClickTracking(), data.getClickTracking());

                    SensorTracker.trackBannerClick(data, mDatas != null ? Math.max(0, mDatas.indexOf(data)) : 0, "加速首页", "Banner本体");

                    // The type is passed unchanged here; a zero type is not turned into 4 as in
                    // AdBannerAdapter.
                    SensorTracker.setPopupSourceByType(data.getType());
                    JumpHelper.jumpWithPath(mContext, data.getUrl(), data.getJumpType(), data.getOriginalId(), data.getInnerLink(), data.getIsWithUid(), "加速首页顶部公告");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // One listener serves both close views, so either gives the same callback and event; the
        // callback runs before tracking.
        View.OnClickListener onClose = view1 -> {
            if (closeCallback != null) {
                closeCallback.onClose();
            }
            if (data.getType() == 100) {
                SensorTracker.trackEventsBannerClick("首页分享公告", 0, "加速首页", null, data.getContent(), "关闭按钮");
            } else {
                // The position is clamped to 0 when the entry is absent or the list is null, as in
                // the notice tap.
                SensorTracker.trackBannerClick(data, mDatas != null ? Math.max(0, mDatas.indexOf(data)) : 0, "加速首页", "关闭按钮");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        };
        btnClose.setOnClickListener(onClose);
        ivClose.setOnClickListener(onClose);
    }

    public interface OnCloseCallback {
        void onClose();
    }
}
