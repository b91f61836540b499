/*
 * Shows a modal confirm dialog with an optional title, content, an OK button, an optional cancel
 * button and an optional close icon. Constructors and setters only store values in fields.
 * initView reads those fields once, fills the views of the layout from getLayoutId, and can
 * restyle everything through applyBindStyle. onClick routes taps by view id: it first dismisses
 * the dialog, then runs the OK or cancel listener, if one is set, with the tapped view. A subclass
 * can call super.initView and then replace parts of the content.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.SyncLock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;

public class CommonConfirmDialog extends BaseAlertDialog implements View.OnClickListener {

    /**
     * Only initView reads these fields, so a setter called after initView has run changes the
     * field but not the views it already filled.
     */
    private String okStr, cancelStr, title;
    private View.OnClickListener okClick, cancelClick;
    private CharSequence content;
    private Context context;
    private boolean showClose;
    /**
     * Boxed so that null keeps the layout's own cancel color; setCancelTextColor fills it with a
     * color int.
     */
    private Integer cancelTextColor;
    /**
     * Set by useBindStyle; when true, initView ends with applyBindStyle.
     */
    private boolean bindStyle;

    /**
     * Leaves every text and listener null unless setters fill them first. initView then keeps the
     * layout's default texts, hides the cancel button because cancelStr is empty, and hides the
     * close icon because showClose is false.
     */
    public CommonConfirmDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
    }

    public CommonConfirmDialog(Context context, CharSequence content, String
            okStr, String cancelStr, View.OnClickListener
                                       okClick, View.OnClickListener cancelClick) {
        // An empty title leaves the title blank, because initView skips empty strings.
        this(context, "", content, okStr, cancelStr, okClick, cancelClick,
                false);
    }

    public CommonConfirmDialog(Context context, String title, CharSequence
            content, String okStr, String cancelStr, View.OnClickListener
                                       okClick, View.OnClickListener cancelClick) {
        this(context, title, content, okStr, cancelStr, okClick, cancelClick,
                false);
    }

    /**
     * Full constructor that the other constructors delegate to; the values are only stored here
     * and take effect once initView runs.
     */
    public CommonConfirmDialog(Context context, String title, CharSequence
            content, String okStr, String cancelStr, View.OnClickListener
                                       okClick, View.OnClickListener cancelClick, boolean showClose) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
        this.okClick = okClick;
        this.cancelClick = cancelClick;
        this.title = title;
        this.content = content;
        this.showClose = showClose;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_confirm_dialog_0093;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void initView(View view) {
        // Neither the back key nor a tap outside closes the dialog, so only the OK, cancel or
        // close views end it, through onClick.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout so the other views do not
        // move; the listener is cleared so the hidden icon ignores taps.
        if (showClose) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(this);
        } else {
            ivClose.setVisibility(View.INVISIBLE);
            ivClose.setOnClickListener(null);
        }

        // A null or empty value leaves the layout's default text in place instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            // Only a SpannableString instance gets LinkMovementMethod, which lets its
            // ClickableSpans react to taps; the transparent highlight stops a tapped span from
            // being tinted. Other CharSequence types show as plain text.
            if (content instanceof SpannableString) {
                tvContent.setHighlightColor(getContext().getColor(android.R.color.transparent));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        if (!TextUtils.isEmpty(okStr)) {
            tvOk.setText(okStr);
        }
        // With no cancel text the button is GONE, so the layout collapses it; cancelTextColor is
        // applied only when the button is shown.
        if (!TextUtils.isEmpty(cancelStr)) {
            tvCancel.setText(cancelStr);
            tvCancel.setVisibility(View.VISIBLE);
            if (cancelTextColor != null) {
                tvCancel.setTextColor(cancelTextColor);
            }
        } else {
            tvCancel.setVisibility(View.GONE);
        }
        // Runs last because applyBindStyle reads tvCancel's visibility, set just above, to choose
        // its bottom padding.
        if (bindStyle) {
            applyBindStyle(view, tvTitle, tvContent, tvOk, tvCancel, ivClose);
        }
    }


    /**
     * Each of the three views dismisses the dialog before its listener runs, so a listener that
     * opens another dialog does so after this one is gone. The close icon has no listener of its
     * own. The click is reported to the Sensors tracker after the branch, whatever the id.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // 等待其他持有 SyncLock 的操作结束
        synchronized (SyncLock.class) {
        }
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            if (cancelClick != null) {
                cancelClick.onClick(view);
            }
        } else if (id == R.id.tv_ok) {
            dismiss();
            if (okClick != null) {
                okClick.onClick(view);
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    public void setOkStr(String okStr) {
        this.okStr = okStr;
    }

    public void setCancelClick(View.OnClickListener cancelClick) {
        this.cancelClick = cancelClick;
    }

    public void setOkClick(View.OnClickListener okClick) {
        this.okClick = okClick;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes a color value, not a color resource id, because it goes straight to setTextColor.
     */
    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /**
     * Has an effect only if called before initView runs, because initView checks bindStyle once.
     * It also sets the inherited widthRatio to 0.8693333.
     */
    public void useBindStyle() {
        this.bindStyle = true;
        widthRatio = 0.8693333f;
    }

    /**
     * Overrides the layout's look in code, with every size given in dp and converted by
     * AppUtils.dpToPx. The casts to ConstraintLayout.LayoutParams need the title, content and OK
     * views to have ConstraintLayout params, or they throw ClassCastException. The close icon is
     * checked with instanceof instead.
     */
    private void applyBindStyle(View root, TextView tvTitle, TextView tvContent, TextView tvOk, TextView tvCancel, ImageView ivClose) {
        int paddingStart = AppUtils.dpToPx(32f);
        root.setBackgroundResource(2131231040);
        // The bottom padding depends on the cancel button: 26dp when it is visible, 37dp when it
        // is GONE.
        root.setPadding(
                root.getPaddingLeft(),
                root.getPaddingTop(),
                root.getPaddingRight(),
                AppUtils.dpToPx(tvCancel.getVisibility() == View.VISIBLE ? 26f : 37f)
        );

        ViewGroup.LayoutParams layoutParams = ivClose.getLayoutParams();
        // The close icon becomes a 13dp square; when its params support margins, it sits 24dp from
        // the top and 21dp from the end edge.
        layoutParams.width = layoutParams.height = AppUtils.dpToPx(13f);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = AppUtils.dpToPx(24f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(AppUtils.dpToPx(21f));
        }
        ivClose.setLayoutParams(layoutParams);
        ivClose.setImageResource(2131231208);

        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        titleParams.topMargin = AppUtils.dpToPx(37f);
        tvTitle.setLayoutParams(titleParams);
        tvTitle.setPadding(paddingStart, 0, paddingStart, 0);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvTitle.setTextColor(-14145490);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        // A width of 0 in a ConstraintLayout means the width comes from the view's constraints.
        contentParams.width = 0;
        contentParams.topMargin = AppUtils.dpToPx(26f);
        tvContent.setLayoutParams(contentParams);
        // The content's and cancel's grey-blue words read only on dark, so they lie on dark bands.
        tvContent.setBackgroundResource(R.drawable.shape_dialog_card_dark);
        tvContent.setPadding(paddingStart, AppUtils.dpToPx(12f), paddingStart, AppUtils.dpToPx(12f));
        tvContent.setGravity(Gravity.START);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setTextColor(-7563588);
        // Adds 7dp between lines on top of the normal line height, with a multiplier of 1.
        tvContent.setLineSpacing(AppUtils.dpToPx(7f), 1);

        ConstraintLayout.LayoutParams okParams = (ConstraintLayout.LayoutParams) tvOk.getLayoutParams();
        okParams.height = AppUtils.dpToPx(48f);
        okParams.topMargin = AppUtils.dpToPx(33f);
        // Both the absolute and the relative margins get 32dp, so the OK button keeps the same
        // inset whether the layout resolves left/right or start/end.
        okParams.leftMargin = paddingStart;
        okParams.rightMargin = paddingStart;
        okParams.setMarginStart(paddingStart);
        okParams.setMarginEnd(paddingStart);
        tvOk.setLayoutParams(okParams);
        // Clears the padding so the text is laid out within the full fixed 48dp height.
        tvOk.setPadding(0, 0, 0, 0);
        tvOk.setBackgroundResource(2131231039);
        tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvOk.setTextColor(Color.WHITE);
        tvOk.setTypeface(Typeface.DEFAULT_BOLD);

        tvCancel.setBackgroundResource(R.drawable.shape_dialog_card_dark);
        // The button's params are left unchanged here, so its height comes from the text plus 14dp
        // of padding above and below.
        tvCancel.setPadding(0, AppUtils.dpToPx(14f), 0, AppUtils.dpToPx(14f));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvCancel.setTextColor(-7563588);
        tvCancel.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
