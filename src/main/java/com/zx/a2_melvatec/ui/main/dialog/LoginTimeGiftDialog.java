/*
 * Shows a membership-gift dialog built from the BaseUserInfo in a LoginGiftBean: an image, a title
 * and a message with the gift duration highlighted. It shares an OrderDialogBean with other
 * dialogs. It claims that bean's second-level slot and closes at once if another dialog already
 * holds it. If a first-level dialog is stored there, that dialog is dismissed and an
 * UpdateNormalDialog is opened on top of this one. One button posts GotoMemberPage and the other
 * opens an article, and both then close this dialog.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import app.util.SensorTracker;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.AppGlideRequestManager;
import app.util.ServiceLocator;

import event.EventBus;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.info.LoginGiftBean;
import com.zx.a2_melvatec.core.bean.login.OrderDialogBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;

import androidx.annotation.NonNull;

public class LoginTimeGiftDialog extends BaseDialog {

    /**
     * These four views are filled in by LoginTimeGiftDialog_ViewBinding.
     */
    @BindView(2131296823)
    protected TextView freeTime;
    @BindView(2131297485)
    protected TextView onclick;
    @BindView(2131296436)
    protected ImageView mImageView;
    @BindView(2131298057)
    protected TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.login_time_gift_dialog_01c3;
    }

    @Override
    public void initView(View view) {
        OrderDialogBean dialogBean = ServiceLocator.resolve(OrderDialogBean.class);
        Object secondLevel = dialogBean.getSecondLevel();
        // If a different dialog already holds the second-level slot, this one finishes without
        // showing anything. The same instance is allowed to continue.
        if (secondLevel != null && secondLevel != this) {
            finish();
            return;
        }
        dialogBean.setSecondLevel(this);
        LoginGiftBean loginGiftBean = ServiceLocator.resolveOrCreate(LoginGiftBean.class, true);
        BaseUserInfo baseUserInfo = loginGiftBean.getBaseUserInfo();
        onclick.setText(getString(2131820990));
        ((AppGlideRequestManager) Glide.with(this)).load(baseUserInfo.getVipGiveImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(2131624258).into(mImageView);
        // The duration text is the day count followed directly by the unit title. For example, a
        // count of 7 and a unit U give "7U".
        String type = AppUtils.getTabTitle(this, baseUserInfo.getVipGiveType());
        String time = baseUserInfo.getVipGiveDay() + type;
        title.setText(baseUserInfo.getVipGiveTitle());
        // One of two format strings is chosen by the user's region flag. The formatted duration is
        // then highlighted where it first appears in the result.
        SpannableString spannableString = highlightText(MelvaTecApplication.getDataManager().getUserInfo().inCNNotMainland() ? String.format(getResources().getString(2131820966), time) : String.format(getResources().getString(2131820965), time), time);
        freeTime.setText(spannableString);
        freeTime.setHighlightColor(getResources().getColor(android.R.color.transparent));
        freeTime.setMovementMethod(LinkMovementMethod.getInstance());

        // When a first-level dialog is stored, it is dismissed and an update dialog is shown using
        // the download address, version and notes held in UpdateBean.
        AppCompatDialog uDialog = dialogBean.getFirstLevel();
        if (uDialog != null) {
            uDialog.dismiss();
            UpdateBean updateBean = ServiceLocator.resolveOrCreate(UpdateBean.class, true);
            new UpdateNormalDialog(this, updateBean.getDownloadAddress(), updateBean.getLatestVersion(), false, updateBean.getUpdateInfo()).show();
        }
    }

    @NonNull
    public final SpannableString highlightText(String mStrHeadOne, String mStrCurrent) {
        // The phrase must occur in the text. If it is absent, indexOf gives -1 and setSpan throws
        // on the negative start. Example: "Get 7U free" with phrase "7U" gives start 4, so
        // characters 4 to 6 are styled.
        int startIndex = mStrHeadOne.indexOf(mStrCurrent);
        SpannableString spannableString = new SpannableString(mStrHeadOne);
        ClickableSpan span = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginTimeGiftDialog.this, 2131099840));
                // Besides the colour, the highlighted phrase is drawn at 16dp, converted to
                // pixels.
                ds.setTextSize(AppUtils.dpToPx(16f));
            }
        };
        spannableString.setSpan(span, startIndex, startIndex + mStrCurrent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick({2131297485, 2131296865})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296865:
                // The popup source is recorded before the event is posted, so the member page sees
                // where it was opened from.
                SensorTracker.setPopupSource("弹窗-赠送会员");
                EventBus.Holder.getInstance().post(new GotoMemberPage());
                finish();
                break;
            case 2131297485://onclick
                // Opens the article with an empty first argument and a fixed key, then closes the
                // dialog.
                IntentNavigator.openArticleWithLink(this, "", "taskDetailEmailV3");
                finish();
                break;

        }
    }
}
