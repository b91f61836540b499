/*
 * Binds announcement banner entries to a one-line text layout and sends taps to tracking and
 * navigation. getView inflates the item layout, and setItem fills one such view with an entry. The
 * click listener set in setItem records analytics events and, when enabled, reports a banner click
 * with the entry's list position. It then sets a popup source from the entry's type and opens the
 * entry's target through JumpHelper. The list, context, page name and tracking flag are fixed at
 * construction and read by every listener.
 */
package com.zx.a2_melvatec.ui.view.announcement;

import app.analytics.AnalyticsTracker;
import app.util.JumpHelper;
import app.util.SensorTracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;

import java.util.List;

public class AdBannerAdapter extends BaseBannerAdapter<BannerListBean> {
    private List<BannerListBean> mDatas;
    private Context mContext;
    /**
     * Source page passed to banner tracking and to the jump; a null page given to the constructor
     * becomes "home".
     */
    private String pageName;
    //是否埋轮播图切换点击的神策
    private boolean trackEventsBanner;

    public AdBannerAdapter(List<BannerListBean> datas, Context context) {
        // Defaults to page "home" with banner click tracking off.
        this(datas, context, "home", false);
    }

    public AdBannerAdapter(List<BannerListBean> datas, Context context, String fromPage, boolean trackEventsBanner) {
        super(datas);
        this.mDatas = datas;
        this.mContext = context;
        this.pageName = fromPage == null ? "home" : fromPage;
        this.trackEventsBanner = trackEventsBanner;
    }

    @Override
    public View getView(Context context) {
        // With a null root the layout is inflated without being attached to any parent.
        return LayoutInflater.from(context).inflate(R.layout.layout_vp_ad_banner, null);
    }

    @Override
    public void setItem(View view, BannerListBean data) {
        if (view == null) {
            return;
        }
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Appends an arrow marker, so content "Update" shows as "Update >".
        tvContent.setText(data.getContent() + " >");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AnalyticsTracker.Holder.INSTANCE.init(mContext, "APP_JiaSu_Notice_Click", "加速页顶部公告");
                AnalyticsTracker.Holder.INSTANCE.init(mContext, data.getClickTracking(), data.getClickTracking());

                if (trackEventsBanner) {
                    // indexOf gives the first equal entry, or -1 when the entry is absent, which
                    // Math.max turns into 0; a null list also reports position 0.
                    SensorTracker.trackBannerClick(data, mDatas != null ? Math.max(0, mDatas.indexOf(data)) : 0, pageName, "Banner本体");
                }

                // A type of zero or below counts as 4, so type 0 gives 4 while type 3 stays 3.
                int adsRadioType = data.getType() > 0 ? data.getType() : 4;//Banner没有type 算做type=4
                SensorTracker.setPopupSourceByType(adsRadioType);
                JumpHelper.jumpWithPath(mContext, data.getUrl(), data.getJumpType(), data.getOriginalId(), data.getInnerLink(), data.getIsWithUid(), pageName);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
