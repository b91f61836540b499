/*
 * Shows a gift-time dialog that tells the user how much free membership they got, with an image
 * from the server and a highlighted amount. initView first claims the second-level slot in the
 * shared OrderDialogBean, or finishes at once if another dialog holds it, and onDestroy releases
 * the slot. The message comes from the server's give-content text when hasGiftFormat accepts it;
 * otherwise it comes from local string resources. The amount is enlarged and colored with a span.
 * If a first-level dialog is registered, it is dismissed and an UpdateNormalDialog is shown from
 * this dialog's context.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import event.EventBus;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.login.OrderDialogBean;
import com.zx.a2_melvatec.core.bean.umeng.GiftTimeBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;

public class TimeGiftDialog extends BaseDialog {

    @BindView(R.id.free_time)
    protected TextView freeTime;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.image_view)
    protected ImageView mImageView;
    @BindView(R.id.onclick)
    protected TextView onclick;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_time_gift_v2;
    }

    @Override
    public void initView(View view) {
        OrderDialogBean orderDialogBean = ServiceLocator.resolve(OrderDialogBean.class);
        Object secondOrder = orderDialogBean.getSecondLevel();
        // A slot already held by this same dialog counts as free, so initView can run again
        // without finishing.
        if (secondOrder != null && secondOrder != this) {
            finish();
            return;
        }
        // 注册到单例中，控制二级弹窗顺序
        orderDialogBean.setSecondLevel(this);
        onclick.setText(getString(R.string.go_to_view_status));
        // Sizes are set only when the preferred language code is not in use. A density above 2.75,
        // such as 3.0, gives 10 for the amount text; lower values, such as 2.0, give 11. The
        // action text gets 14.
        if (!AppUtils.isPreferredLanguageCode()) {
            float density = MelvaTecApplication.instance.getResources().getDisplayMetrics().density;
            if (density > 2.75) {
                freeTime.setTextSize(10);
            } else {
                freeTime.setTextSize(11);
            }
            onclick.setTextSize(14);
        }

        AnalyticsTracker.instance.track(this, "APP_FristSendSVIP_PV", "新用户登录首次赠送会员弹窗");

        BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
        // The image URL from the user info is loaded with all disk caching and the same
        // placeholder and error drawable, so a failed load shows the default ad image.
        String isGiveAddress = userInfo.getGiveExImage();
        ((AppGlideRequestManager) Glide.with(this))
                .load(isGiveAddress)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.ad_default)
                .error(R.drawable.ad_default)
                .fitCenter().into(mImageView);

        // The GiftTimeBean is resolved or created here, and a bind-award status below 2 hides the
        // view-status link.
        GiftTimeBean giftTimeBean = ServiceLocator.resolveOrCreate(GiftTimeBean.class, true);
        if (giftTimeBean.getBindAwardStatus() < 2) {
            onclick.setVisibility(View.GONE);
        }

        String giftTimeString = userInfo.getGiveContent();
        String freeText;
        String boldText;
        // Server text is used only if it has a newline and both braces. For example, "Gift\nYou
        // got {3 days} free" gives the title "Gift", the bold text "3 days" and the body "You got
        // 3 days free". The braces must be in the second line, with { before }, or the local
        // text is used.
        if (AppUtils.isEmptyText(giftTimeString) || !hasGiftFormat(giftTimeString)) {
            // 不含标题格式时使用本地文案
            boldText = giftTimeBean.getFreeDay() + " " + AppUtils.getTabTitle(this, giftTimeBean.getFreeType());
            // On the local path the amount is the free days plus the tab title for the free type:
            // freeDay 7 gives "7 " followed by that title. inCNNotMainland picks which resource it
            // is formatted into.
            if (userInfo.inCNNotMainland()) {
                freeText = String.format(getResources().getString(R.string.gift_time_dialog_free_text7), boldText);
            } else {
                freeText = String.format(getResources().getString(R.string.gift_time_dialog_free_text6), boldText);
            }
        } else {
            // 第一行为标题，第二行大括号内为突出显示的部分
            String[] temp = giftTimeString.split("\n");
            // The title view is set only on the server path; the local path keeps the layout's
            // title.
            title.setText(temp[0]);
            // Uses the first { and the first } in the second line, which hasGiftFormat has already
            // checked, so the substring bounds are valid; any lines after the second are ignored.
            boldText = temp[1].substring(temp[1].indexOf("{") + 1, temp[1].indexOf("}"));
            // All braces are removed, so the bold text appears unchanged in the body and the
            // indexOf below can find it.
            freeText = temp[1].replaceAll("[{]", "").replaceAll("[}]", "");
        }

        // free time 部分放大并高亮显示
        int boldTextStartIndex = freeText.indexOf(boldText);
        // For freeText "You got 3 days free" and boldText "3 days", the span runs from index 8 to
        // 14.
        SpannableString spanString = new SpannableString(freeText);
        // A size of 16 with dip set to true means 16 dp. The override sets the accent color after
        // super, so both the size and the color take effect.
        spanString.setSpan(new AbsoluteSizeSpan(16, true) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int colorId = ContextCompat.getColor(TimeGiftDialog.this, R.color.colorAccent);
                ds.setColor(colorId);
            }
        }, boldTextStartIndex, boldTextStartIndex + boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        freeTime.setText(spanString);

        // A transparent highlight color hides the press highlight that LinkMovementMethod would
        // otherwise draw.
        freeTime.setHighlightColor(getResources().getColor(android.R.color.transparent));
        freeTime.setMovementMethod(LinkMovementMethod.getInstance());

        // When OrderDialogBean holds a first-level dialog, that dialog is dismissed and the update
        // details from UpdateBean open in a new UpdateNormalDialog.
        AppCompatDialog dialog1 = orderDialogBean.getFirstLevel();
        if (dialog1 != null) {
            dialog1.dismiss();
            UpdateBean updateBean = ServiceLocator.resolveOrCreate(UpdateBean.class, true);
            UpdateNormalDialog dialog2 = new UpdateNormalDialog(this, updateBean.getDownloadAddress(), updateBean.getLatestVersion(), false, updateBean.getUpdateInfo());
            dialog2.show();
        }
    }

    /**
     * buy_svip records analytics, sets the popup source and posts GotoMemberPage. onclick opens
     * the taskDetailEmailV3 article with an empty first argument. Each of the three bound buttons
     * then closes the dialog.
     */
    @OnClick({R.id.onclick, R.id.close, R.id.buy_svip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_svip:
                AnalyticsTracker.instance.track(this, "APP_FristSendSVIP_BuySVIP_Click", "赠送会员弹窗，“获得更多会员时长”按钮的点击");
                SensorTracker.setPopupSource("弹窗-赠送会员");
                EventBus.instance().post(new GotoMemberPage());
                finish();
                break;
            case R.id.onclick:
                IntentNavigator.openArticleWithLink(this, "", "taskDetailEmailV3");
                finish();
                break;
            case R.id.close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the second-level slot, if this dialog holds it, so a later dialog can register.
        OrderDialogBean orderDialogBean = ServiceLocator.resolve(OrderDialogBean.class);
        if (orderDialogBean.getSecondLevel() == this) {
            orderDialogBean.setSecondLevel(null);
        }
    }

    /**
     * Returns true only when the text has at least two lines and the second line has a { followed
     * later by a }. For example, "A\nx}{y" fails because the first } is at 1 and the { at 2.
     * "Title\n" fails because split drops the trailing empty line.
     */
    private static boolean hasGiftFormat(String text) {
        String[] temp = text.split("\n");
        if (temp.length < 2) {
            return false;
        }
        int open = temp[1].indexOf("{");
        return open >= 0 && temp[1].indexOf("}") > open;
    }
}
