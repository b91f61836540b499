/*
 * Binds each logged-in device entry to a row that shows its device name and a delete button. A
 * delete tap stores the entry's id on the shared MoreDevices instance from ServiceLocator, then
 * asks the host to confirm, but only when the context is a MoreLoginDialog.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import app.util.ServiceLocator;

import android.content.Context;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.login.MoreDevices;
import com.zx.a2_melvatec.ui.main.dialog.MoreLoginDialog;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Lists logged-in devices.
 *
 * <p>Each row shows a device name and a delete button. Clicking delete
 * stores the token ID and notifies the hosting MoreLoginDialog.
 */
public class DeviceLoginAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BaseUserInfo.UserTokenListBean, DeviceLoginViewHolder> {

    public Context context;
    public List<BaseUserInfo.UserTokenListBean> tokenList;

    public DeviceLoginAdapter(int layoutResId, @Nullable List<BaseUserInfo.UserTokenListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.tokenList = data;
    }

    @Override
    public void convert(DeviceLoginViewHolder helper, BaseUserInfo.UserTokenListBean item) {
        helper.setText(2131296694, item.getDeviceName());
        helper.getView(2131297835).setOnClickListener(v -> {
            // Stores the id to delete before asking for confirmation, so the host must read it
            // from this shared instance.
            MoreDevices moreDevices = ServiceLocator.resolve(MoreDevices.class);
            moreDevices.setDelTokenId(item.getId());
            if (context instanceof MoreLoginDialog) {
                ((MoreLoginDialog) context).confirmVerifyOnline();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The last row hides its divider
        if (item.getId().equals(tokenList.get(tokenList.size() - 1).getId())) {
            helper.setVisible(2131297100, false);
        } else {
            helper.setVisible(2131297100, true);
        }
    }
}
