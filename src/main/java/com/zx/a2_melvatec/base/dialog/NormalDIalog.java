/*
 * Abstract dialog with a fixed layout whose views are bound by ButterKnife. Clicks on four of
 * those views become calls to three abstract hooks that subclasses implement, plus finish() for
 * the fourth. The other bound views are exposed as protected fields for subclasses to fill, show
 * or hide.
 */
package com.zx.a2_melvatec.base.dialog;

import com.zx.a2_melvatec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public abstract class NormalDIalog extends BaseDialog {

    @BindView(2131297342)
    protected TextView mNormalDialogInfoTv;
    @BindView(2131296697)
    protected TextView mDialogConfirmTv;
    @BindView(2131296696)
    protected TextView mDialogCancelTv;
    @BindView(2131297340)
    protected ImageView mNormalDialogCancelIv;
    @BindView(2131297350)
    protected TextView mNormalDialogCancelTv;
    @BindView(2131297349)
    protected ImageView mNormalDialogWarninglIv;
    @BindView(2131296699)
    protected TextView mDialogFinishTv;
    @BindView(2131297344)
    protected LinearLayout mDialogOneButtom;
    @BindView(2131297347)
    protected LinearLayout mDialogTwoButtom;
    @BindView(2131297343)
    protected LinearLayout ll;
    @BindView(2131297345)
    protected ImageView mDialogOneButtomImage;
    @BindView(2131297346)
    protected TextView mDialogOneButtomText;
    @BindView(2131297341)
    protected ImageView mNormalDialogCanceRightlIv;

    /**
     * Every subclass shares this layout, so each id bound above must exist in it or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.normal_d_ialog_0097;
    }

    /**
     * These four ids are the only views the binding gives click listeners; the remaining fields
     * are bound without handlers.
     */
    @OnClick({2131296697, 2131296696, 2131297340, 2131297341})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296697: //确定按钮
                onConfirmClick();
                break;
            case 2131296696: //取消按钮
                onCancelClick();
                break;
            case 2131297340: //关闭按钮
                onCloseClick();
                break;
            // This view reaches no subclass hook; it calls finish() directly.
            case 2131297341:
                finish();
                break;
        }
    }

    /**
     * 取消按钮的响应事件
     */
    public abstract void onCancelClick();

    /**
     * 关闭按钮的响应事件
     */
    public abstract void onCloseClick();

    /**
     * 确定按钮的响应事件
     */
    public abstract void onConfirmClick();
}
