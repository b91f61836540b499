/*
 * Warning screen for mode selection. It shows a three-column grid of app icons and names and asks
 * the user to verify their face. The icon list comes from the AppsIconAndName object held in
 * ServiceLocator, so that object must be registered before this screen starts. Either button
 * closes the screen; only submit first opens FaceVerifyActivity.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.question.AppsIconAndName;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;

import adapter.AppsIconAdapter;
import app.util.ServiceLocator;

/**
 * Describe:模式选择告警
 */

public class ModeSelectWarningDialog extends BaseDialog
{
    @BindView(R.id.mode_select_warning_rl)
    RecyclerView mSelectWarningRl;
    @BindView(R.id.mode_select_warning_submit_tv)
    TextView mSelectWarningSubmitTv;
    @BindView(R.id.mode_select_warning_cancel_tv)
    TextView mSelectWarningCancelTv;
    @BindView(R.id.mode_select_warning_content_tv)
    TextView mSelectWarningContentTv;

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_mode_select_warning;
    }

    /**
     * Ignores the requested amount and always dims to 0.9.
     */
    @Override
    public void setDimAmount(float amount)
    {
        super.setDimAmount(0.9f);
    }

    @Override
    public void initView(View rootView)
    {
        AppsIconAndName appsIconAndName = ServiceLocator.resolve(AppsIconAndName.class);

        // The adapter gets the item layout, the shared list and this screen.
        AppsIconAdapter appsIconAdapter = new AppsIconAdapter(R.layout.item_select_warning, appsIconAndName.getListBeans(),this);
        mSelectWarningRl.setLayoutManager(new GridLayoutManager(this,3));
        mSelectWarningRl.setAdapter(appsIconAdapter);

        setContentText(mSelectWarningContentTv);
    }



    /**
     * 设置文本
     *
     * @param tvContent
     *         内容文本控件
     */
    public final void setContentText(TextView tvContent)
    {
        // The content always comes from the face_auth string resource, whatever the control held
        // before.
        tvContent.setText(R.string.face_auth);
    }

    @OnClick({R.id.mode_select_warning_submit_tv, R.id.mode_select_warning_cancel_tv})
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        // Both buttons fall through to finish, so the screen closes whichever one is tapped; the
        // tracking call follows so the click is reported.
        switch (view.getId())
        {

            case R.id.mode_select_warning_submit_tv:
                Intent intent = new Intent(ModeSelectWarningDialog.this, FaceVerifyActivity.class);
                startActivity(intent);
                break;
            case R.id.mode_select_warning_cancel_tv:
                break;
            default:
                break;
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
