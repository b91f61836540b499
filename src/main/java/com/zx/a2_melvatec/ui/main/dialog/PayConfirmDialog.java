/*
 * Asks whether a payment was finished. It registers itself in ActivityStack while alive and
 * removes itself on destroy. The undone button just closes the dialog. The done button posts
 * ObPayConfirmDone or AlipayMonthSub, depending on an intent flag, and then closes.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.event.AlipayMonthSub;
import com.zx.a2_melvatec.core.event.ObPayConfirmDone;
import event.ActivityStack;
import event.EventBus;

public class PayConfirmDialog  extends BaseDialog {
    /**
     * Callers put a boolean extra under this key to choose the ObPayConfirmDone path.
     */
    public static final String obPayConfirmKey = "ob_pay_confirm";
    @BindView(R.id.undone)
    protected TextView undone;
    @BindView(R.id.done)
    protected TextView done;

    @Override
    public int getLayoutId() {
        return R.layout.pay_confirm_dialog;
    }

    @Override
    public void initView(View v) {
        // The removal in onDestroy must pair with this registration so the stack does not keep a
        // finished dialog.
        ActivityStack.Holder.get().addActivity(this);
    }

    @Override
    public void onDestroy() {
        ActivityStack.Holder.get().removeActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.undone, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.undone:
                finish();
                break;
            case R.id.done:
                // getBooleanExtra defaults to false, so a missing extra, like an absent intent,
                // posts AlipayMonthSub.
                if(getIntent()!= null && getIntent().getBooleanExtra(obPayConfirmKey,false)) {
                    EventBus.Holder.get().post(new ObPayConfirmDone());
                }else {
                    EventBus.Holder.get().post(new AlipayMonthSub());
                }
                finish();
                break;
        }
    }
}
