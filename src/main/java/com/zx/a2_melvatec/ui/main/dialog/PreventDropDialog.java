/*
 * Shows a dialog with a settings button, an ignore button and a no-warning checkbox row, all bound
 * by PreventDropDialog_ViewBinding. Settings opens a tutorial article and leaves the dialog open.
 * Ignore dismisses. The row toggles a checkbox image and writes the choice to NoWarningStore at
 * once, so the choice is stored even if the dialog is never dismissed.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.IntentNavigator;
import app.util.NoWarningStore;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;

public class PreventDropDialog extends BaseAlertDialog {


    private Context context;
    /**
     * These four fields are assigned by PreventDropDialog_ViewBinding; the image field gets no
     * click listener there, so only the row toggles the checkbox.
     */
    @BindView(R.id.prevent_setting_bt)
    protected Button mPreventSettingBt;
    @BindView(R.id.prevent_ignore_bt)
    protected Button mPreventIgnoreBt;
    @BindView(R.id.prevent_nowaring_ll)
    protected LinearLayout mPreventNowaringLl;
    @BindView(R.id.prevent_nowaring_iv)
    protected ImageView mPreventNowaringIv;
    /**
     * Always starts false for a new dialog and is not read back from NoWarningStore. The first
     * toggle therefore always writes the checked value, whatever was stored before.
     */
    private boolean isClick =false;

    public PreventDropDialog(Context context) {
        super(context, R.style.XCustomPopWindowStyle);
        this.context = context;
    }

    @Override
    public void initView(View buildView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_preventons;
    }




    @OnClick({R.id.prevent_setting_bt, R.id.prevent_ignore_bt, R.id.prevent_nowaring_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the tutorial without dismissing, so the dialog is still showing when the user
            // returns.
            case R.id.prevent_setting_bt:
               IntentNavigator.openArticleWithLink(context,"","tutorial");
                break;
            case R.id.prevent_ignore_bt:
                dismiss();
                break;
            case R.id.prevent_nowaring_ll:
                // Each tap flips the flag, then swaps the image and overwrites the stored value: a
                // fixed marker string when checked, an empty string when unchecked.
                isClick = !isClick;
                if(isClick){
                    mPreventNowaringIv.setBackground(context.getDrawable(R.mipmap.ic_checkbox_true));
                    NoWarningStore.Holder.INSTANCE.setNoWarning("nowarring");
                }else{
                    mPreventNowaringIv.setBackground(context.getDrawable(R.mipmap.ic_checkbox_false));
                    NoWarningStore.Holder.INSTANCE.setNoWarning("");
                }
                break;
        }
    }
}
