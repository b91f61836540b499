/*
 * Builds one ad page view per ad bean up front and keeps them in pageViews, which the pager then
 * attaches and detaches by position. addAds inflates each page, sizes the image (a fixed width of
 * pageWidth in full mode, or filling the parent otherwise) and gives it rounded corners. It loads
 * the image URL with Glide and reports exposure tracking at once. It also wires a click handler
 * that reports the click and jumps to the ad's link. Pages are built only in addAds, so the pager
 * sees new ads only after that call and a later data-set refresh.
 */
package app.ui.adapter;

import app.analytics.AnalyticsTracker;
import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.JumpHelper;
import app.util.SensorTracker;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.ad.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose pages are the views prebuilt by addAds, so instantiateItem and destroyItem
 * only attach and detach existing views and never inflate.
 */
public class AdBannerPagerAdapter extends PagerAdapter {
    /**
     * Every view addAds has built, in the order the ads were passed. The pager's positions index
     * straight into this list, and repeated addAds calls append rather than replace.
     */
    public ArrayList<View> pageViews = new ArrayList<>();
    public Context context;
    /**
     * Width given to each image in full mode. It is the screen width minus dpToPx(32): if that
     * yields 96 on a 1080-pixel-wide screen, pages are 984 wide.
     */
    public int pageWidth;
    public final boolean showFull;
    /**
     * Passed through to the Sensors banner show and click events and to JumpHelper as the source
     * label.
     */
    public final String moreText;
    /**
     * Fallback type for clicks when an ad's own type is not positive.
     */
    public final int defaultType;

    /**
     * Uses the default source label, fallback type 11 and full-width mode.
     */
    public AdBannerPagerAdapter(Context context) {
        this(context,"更多页",11,true);
    }
    public AdBannerPagerAdapter(Context context,String moreText,int defaultType,boolean showFull) {
        this.context = context;
        this.moreText = moreText;
        this.defaultType = defaultType;
        this.showFull = showFull;
        pageWidth = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(32);
    }
    /**
     * Builds and appends one page per bean. It does not call notifyDataSetChanged itself, so a
     * caller adding pages to a live pager must refresh it afterwards. An empty list adds nothing.
     */
    public void addAds(List<AdBean.ListBean> beans){
        for (int i = 0; i < beans.size(); i++) {
            View imageView = View.inflate(context, R.layout.page_item_ad, null);
            ImageView iv_im = imageView.findViewById(R.id.iv_image);
            // Full mode with a known width fixes only the image width. A zero pageWidth leaves the
            // layout's own size. Non-full mode makes both the page and the image fill the parent.
            if (showFull && pageWidth != 0){
                ViewGroup.LayoutParams layoutParams = iv_im.getLayoutParams();
                layoutParams.width = pageWidth;
                iv_im.setLayoutParams(layoutParams);
            }else if (!showFull){
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ViewGroup.LayoutParams layoutParams = iv_im.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                iv_im.setLayoutParams(layoutParams);
            }

            String aLong = beans.get(i).getImageUrl();

            float radius = AppUtils.dpToPx(8);
            // Rounds the corners at 8dp using the view's current size when the outline is
            // requested. It has no effect until clipping to the outline is switched on below.
            iv_im.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //设置圆角
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            //然后设置裁剪
            iv_im.setClipToOutline(true);
            // The cast assumes the app's generated Glide module supplies AppGlideRequestManager.
            // centerCrop fills the rounded frame and DiskCacheStrategy.ALL caches both the source
            // and the transformed image.
            AppGlideRequestManager glide = (AppGlideRequestManager) Glide.with(context);
            glide.load(aLong)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_im);
            AdBean.ListBean bean = beans.get(i);
            //曝光上报
            AnalyticsTracker.Holder.INSTANCE.init(context,bean.getExposureTracking(),bean.getExposureTracking());
            SensorTracker.trackAdBannerShow(bean,i,moreText);
            // The loop index is copied into an effectively final local so the anonymous click
            // listener can capture it for the click event.
            int index = i;
            iv_im.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //点击上报
                    AnalyticsTracker.Holder.INSTANCE.init(context,bean.getClickTracking(),bean.getClickTracking());
                    // A type of 0 or below falls back to defaultType. For example, an ad with type
                    // 0 in an adapter built with the one-argument constructor is treated as type
                    // 11.
                    int type = bean.getType() > 0 ? bean.getType() : defaultType;
                    SensorTracker.trackAdBannerClick(bean,index,moreText,"Banner本体");
                    SensorTracker.setPopupSourceByType(type);
                    JumpHelper.jumpWithPath(context, bean.getLinkUrl(), bean.getJumpType(), bean.getOriginalId(),bean.getInnerLink(),bean.getIsWithUid(),moreText);
                    // Required by the Sensors auto-track instrumentation so the click also counts
                    // as an automatic view-click event.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            pageViews.add(imageView);
        }
    }
    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is enough to match a page to
        // its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the prebuilt view. This relies on the pager having removed it in destroyItem first,
        // because a view cannot have two parents.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }
}
