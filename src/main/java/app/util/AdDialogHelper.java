/*
 * Builds home-page popup ads from an AdInfo list and a bitmap's aspect ratio. Both builders parse
 * the first AdInfo's id as a tag and register an AdManager on the OrderDialogBean from
 * ServiceLocator, tag 99999 as second level and any other as third. When both levels are set, the
 * third-level dialog is dismissed. buildAdDialog sends image taps to analytics and JumpHelper, and
 * sends the no-more checkbox to markIgnoredAd, which stores the ad's index in the presenter's
 * needCloseAd set.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.presenter.MainPresenter;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.zx.a2_melvatec.core.bean.login.OrderDialogBean;
import com.zx.a2_melvatec.ui.main.dialog.HomeAnimAdDialog;

import java.util.HashSet;
import java.util.List;

/**
 * 首页弹窗广告 处理类
 */
public class AdDialogHelper {

    /**
     * 用户勾选“不再看到该条内容”后，记录该广告的下标
     */
    public static void markIgnoredAd(Activity activity, MainPresenter presenter, int idx, boolean isChecked) {
        // Only a checked box does anything: unchecking leaves an index already in the set, and
        // adding the same index twice keeps one entry because the set is a HashSet.
        if (isChecked) {
            AnalyticsTracker.SingletonHolder.INSTANCE.init(activity, "APP_JiaSuPopUp_Ignore_Event",
                    "首页弹窗广告，用户勾选“不再看到该条内容”后点击关闭的事件");
            HashSet<Integer> needCloseAd = presenter.getNeedCloseAd();
            // The presenter may return null before any ad was ignored, so a fresh set is made and
            // stored back through setNeedCloseAd, which is why the setter runs every time.
            if (needCloseAd == null) {
                needCloseAd = new HashSet<>();
            }
            needCloseAd.add(idx);
            presenter.setNeedCloseAd(needCloseAd);
        }
    }

    /**
     * 封装 广告弹窗
     */
    public static AdManager buildAdDialog(Bitmap bitmap, List<AdInfo> adInfoList, Activity activity, MainPresenter presenter, int idx, boolean isShowLater) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        AdInfo data0 = adInfoList.get(0);
        // The tag comes from the first AdInfo; an empty list or a non-numeric getAdId() throws here.
        int tag = Integer.parseInt(data0.getAdId());
        AdManager adDialog = new AdManager(activity, adInfoList);

        OrderDialogBean orderDialogBean = ServiceLocator.resolve(OrderDialogBean.class);
        if (tag == 99999) {      //特殊处理 tag 为 99999 的弹窗(是活动的弹窗)
            orderDialogBean.setSecondLevel(adDialog);
            AnalyticsTracker.SingletonHolder.INSTANCE.init(activity, "APP_FuLiBindActivistposter_PV",
                    "首页-活动海报弹窗，弹窗浏览");
        } else {
            orderDialogBean.setThirdLevel(adDialog);
        }

        // On a tap the steps run in this order: the popup click event, the bean's click-tracking
        // event, the SensorTracker popup click, the extra poster event for ad id 99999, the popup
        // source by type, then JumpHelper navigation and finally dismissal.
        adDialog.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View v, AdInfo bean) {
                //埋点
                AnalyticsTracker tracker = AnalyticsTracker.SingletonHolder.INSTANCE;
                tracker.init(activity, "APP_JiaSuPopUp_PopUp_Click", "首页弹窗广告，点击弹窗的事件");
                tracker.init(activity, bean.getClickTracking(), bean.getClickTracking());
                SensorTracker.trackEventsPopupClick(
                        bean.getAdId(), "首页活动弹窗",
                        "首页", bean.getAdSign(), bean.getTitle(),
                        "弹窗本体"
                );

                if ("99999".equals(bean.getAdId())) {
                    tracker.init(activity, "APP_FuLiBindActivistposter_Click",
                            "首页-活动海报弹窗，立即领取按钮点击");
                }

                // A negative getType() falls back to type 1.
                int type = bean.getType() >= 0 ? bean.getType() : 1;
                SensorTracker.setPopupSourceByType(type);

                JumpHelper.jumpWithPath(activity, bean.getUrl(),
                        bean.getJumpType(), bean.getOriginalId(), bean.getInnerLink(), bean.getIsWithUid(), "首页活动弹窗");
                if ("0".equals(bean.getUrl()) || "1".equals(bean.getUrl()) || "2".equals(bean.getUrl())) {
                    adDialog.dismissAdDialog();
                } else {
                    adDialog.dismissAdDialog();
                }
            }
        });

        // idx is captured here, so every toggle of this dialog's checkbox reports the same index
        // to markIgnoredAd.
        adDialog.setOnNoMoreCheckedListener(isChecked -> markIgnoredAd(activity, presenter, idx, isChecked));

        // This is float division: a 750 by 1000 bitmap gives 0.75, and a zero height yields
        // Infinity or NaN rather than an exception.
        adDialog.setWidthPerHeight((float) width / height);
        // With isShowLater true the dialog is registered and returned unshown, and no PV event is
        // sent, so the caller shows it.
        if (!isShowLater) {
            adDialog.showAdDialog(-11);
            AnalyticsTracker.SingletonHolder.INSTANCE.init(activity, "APP_JiaSuPopUp_PV", "首页弹窗广告浏览");
            // If the bean already held a poster dialog as second level, a non-poster dialog
            // registered above as third level is dismissed right after being shown.
            if (orderDialogBean.getSecondLevel() != null && orderDialogBean.getThirdLevel() != null) {
                orderDialogBean.getThirdLevel().dismissAdDialog();
            }
        }

        return adDialog;
    }

    /**
     * 显示广告加速弹窗
     */
    public static HomeAnimAdDialog showHomeAnimAd(Activity activity,
                                                  Bitmap bitmap,
                                                  List<AdInfo> adInfoList,
                                                  int idx) {
        // Registers an AdManager the same way as buildAdDialog but always records the PV event, then
        // shows a HomeAnimAdDialog built from the first AdInfo.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        AdInfo data0 = adInfoList.get(0);
        int tag = Integer.parseInt(data0.getAdId());

        AdManager adDialog = new AdManager(activity, adInfoList);

        OrderDialogBean orderDialogBean = ServiceLocator.resolve(OrderDialogBean.class);
        if (tag == 99999) {      //特殊处理 tag 为 99999 的弹窗(是活动的弹窗)
            orderDialogBean.setSecondLevel(adDialog);
            AnalyticsTracker.SingletonHolder.INSTANCE.init(activity, "APP_FuLiBindActivistposter_PV",
                    "首页-活动海报弹窗，弹窗浏览");
        } else {
            orderDialogBean.setThirdLevel(adDialog);
        }

        AnalyticsTracker.SingletonHolder.INSTANCE.init(activity, "APP_JiaSuPopUp_PV", "首页弹窗广告浏览");
        if (orderDialogBean.getSecondLevel() != null && orderDialogBean.getThirdLevel() != null) {
            orderDialogBean.getThirdLevel().dismissAdDialog();
        }


        // The AdManager above is registered on the bean but never shown here; the visible dialog
        // gets the first AdInfo, idx and the same width-to-height ratio.
        HomeAnimAdDialog dialog = new HomeAnimAdDialog(activity, data0, idx, (float) width / height);
        dialog.show();
        return dialog;
    }
}
