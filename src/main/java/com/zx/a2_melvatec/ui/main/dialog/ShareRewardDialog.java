/*
 * Builds a bottom-sheet dialog that shows share-reward texts from a ShareConfig, offers three
 * share actions and links to an activity page. The constructor inflates the layout, expands the
 * sheet and attaches the listeners once. showWithConfig later stores the config and fills the
 * texts before showing the sheet. The handlers read shareConfig when a click happens, so they only
 * act after showWithConfig has stored a config that has a reward section. Every handler reports
 * the click to Sensors analytics on each exit path, and the three share handlers dismiss the sheet
 * after acting.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.share.ShareConfig;

public class ShareRewardDialog {

    public Context context;
    public BottomSheetDialog bottomSheetDialog;

    // Views
    public TextView titleText;
    public TextView rewardTitleText;
    public TextView rewardContentText;
    public TextView secondRewardTitleText;
    public TextView secondRewardContentText;
    public View wechatShareButton;
    public View momentsShareButton;
    public View copyLinkButton;
    public View dismissHeaderView;
    public View activityView;
    public Group rewardGroup;

    public int sourceType;
    /**
     * Null until showWithConfig accepts a config; the listeners and isConfigMissing read it at
     * click time, not when they are attached.
     */
    public ShareConfig shareConfig;

    public ShareRewardDialog(Context context) {
        this.context = context;
        // Theme id 0 makes BottomSheetDialog fall back to its default bottom-sheet theme.
        bottomSheetDialog = new BottomSheetDialog(context, 0);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_reward, null, false);
        bottomSheetDialog.setContentView(dialogView);

        // design_bottom_sheet is the container BottomSheetDialog puts the content in. Clearing its
        // background lets the layout's own background show, and STATE_EXPANDED opens the sheet at
        // full height instead of a peek height. If the container is not found, both tweaks are
        // skipped.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Initialize views
        titleText = dialogView.findViewById(R.id.tv_reward_title);
        activityView = dialogView.findViewById(R.id.iv_activity_image);
        rewardTitleText = dialogView.findViewById(R.id.tv_first_reward_title);
        rewardContentText = dialogView.findViewById(R.id.tv_first_reward_content);
        secondRewardTitleText = dialogView.findViewById(R.id.tv_second_reward_title);
        secondRewardContentText = dialogView.findViewById(R.id.tv_second_reward_content);
        wechatShareButton = dialogView.findViewById(R.id.tv_wechat_share);
        momentsShareButton = dialogView.findViewById(R.id.tv_moments_share);
        copyLinkButton = dialogView.findViewById(R.id.tv_copy_link);
        rewardGroup = dialogView.findViewById(R.id.group_reward_content);
        dismissHeaderView = dialogView.findViewById(R.id.iv_dismiss_header);

        // Runs last because the listeners dereference the view fields looked up just above.
        initClickListeners();
    }

    /**
     * 检查分享配置是否缺失
     * @return true=配置缺失, false=配置正常
     */
    public final boolean isConfigMissing() {
        // Context is checked too because the copy handler calls getSystemService and getString on
        // it.
        return shareConfig == null || shareConfig.getClientRewordConfigDto() == null || context == null;
    }

    public final void initClickListeners() {
        // 活动图片点击事件
        activityView.setOnClickListener(v -> {
            if (shareConfig != null && shareConfig.getClientRewordConfigDto() != null
                    && !TextUtils.isEmpty(shareConfig.getClientRewordConfigDto().getActivityUrl())) {
                IntentNavigator.openArticleWithTitle(
                        context,
                        shareConfig.getClientRewordConfigDto().getActivityUrl(),
                        ""
                );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 微信分享点击事件
        wechatShareButton.setOnClickListener(v -> {
            // A missing config still records the click before returning, so analytics also counts
            // taps that did nothing.
            if (isConfigMissing()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ShareConfig.ClientRewordConfig rewordConfig = shareConfig.getClientRewordConfigDto();
            // Title and subtitle come from the reward section and the link from the top-level
            // config; this call and the moments handler differ only in the last argument, 0 here
            // and 1 there.
            AppUtils.shareWebpageToWeChat(
                    context,
                    rewordConfig.getTitle(),
                    rewordConfig.getSubtitle(),
                    shareConfig.getActivityShareLink(),
                    0
            );

            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 朋友圈分享点击事件
        momentsShareButton.setOnClickListener(v -> {
            if (isConfigMissing()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ShareConfig.ClientRewordConfig rewordConfig = shareConfig.getClientRewordConfigDto();
            AppUtils.shareWebpageToWeChat(
                    context,
                    rewordConfig.getTitle(),
                    rewordConfig.getSubtitle(),
                    shareConfig.getActivityShareLink(),
                    1
            );

            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 复制链接点击事件
        copyLinkButton.setOnClickListener(v -> {
            if (isConfigMissing()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ShareConfig.ClientRewordConfig rewordConfig = shareConfig.getClientRewordConfigDto();
            // The clipboard text joins subtitle and link with one space, e.g. subtitle "Get 3
            // days" and link "L" give "Get 3 days L".
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(
                    "text",
                    rewordConfig.getSubtitle() + " " + shareConfig.getActivityShareLink()
            );
            clipboard.setPrimaryClip(clip);

            AppUtils.showToastOnUiThread(context, context.getString(R.string.copy_success));

            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 设置来源类型
     * @param sourceType 来源类型
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 显示分享对话框
     * @param config 分享配置数据
     */
    public void showWithConfig(ShareConfig config) {
        // A null dialog, a null config or a config without a reward section returns without
        // showing anything, and shareConfig keeps its earlier value.
        if (bottomSheetDialog == null || config == null || config.getClientRewordConfigDto() == null) {
            return;
        }

        // Stored before the sheet is shown so the click handlers see this config.
        this.shareConfig = config;
        ShareConfig.ClientRewordConfig rewordConfig = config.getClientRewordConfigDto();

        // In header mode the reward texts are not touched, so earlier values stay in the hidden
        // group.
        if (config.isDismissHeader()) {
            // 隐藏奖励内容区域
            rewardGroup.setVisibility(View.GONE);
            dismissHeaderView.setVisibility(View.VISIBLE);
        } else {
            // 显示奖励内容区域
            rewardGroup.setVisibility(View.VISIBLE);
            dismissHeaderView.setVisibility(View.GONE);

            // 设置奖励文本
            rewardTitleText.setText(rewordConfig.getRewardTitle());
            rewardContentText.setText(rewordConfig.getRewardContent());

            // Only the exact value 1 selects the student texts; 0, 2 or any other value takes the
            // second-reward texts.
            if (config.getIsForeignStudent() == 1) {
                // 留学生奖励
                secondRewardTitleText.setText(rewordConfig.getStudentRewardTitle());
                secondRewardContentText.setText(rewordConfig.getStudentRewardContent());
            } else {
                // 普通用户奖励
                secondRewardTitleText.setText(rewordConfig.getSecondRewardTitle());
                secondRewardContentText.setText(rewordConfig.getSecondRewardContent());
            }
        }

        // The sheet is shown only after visibility and texts have been set for this config.
        bottomSheetDialog.show();
    }
}
