/*
 * Purchase-help dialog; the generated view binding routes its two clicks through onViewClicked.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import butterknife.OnClick;

import event.EventBus;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.event.CustomerService;

public class HowToBuyDialog extends BaseDialog{

    @Override
    public int getLayoutId() {
        return R.layout.dialog_how_to_buy;
    }

    @Override
    public void initView(View view) {
    }

    /**
     * The customer-service button posts a CustomerService event tagged with this dialog's source
     * label before finishing; the other id only finishes.
     */
    @OnClick({R.id.tv_customer_service, 2131297481})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer_service:
                EventBus.Holder.getInstance().post(new CustomerService("如何购买弹窗"));
                finish();
                break;
            case 2131297481:
                finish();
                break;
        }
    }
}
