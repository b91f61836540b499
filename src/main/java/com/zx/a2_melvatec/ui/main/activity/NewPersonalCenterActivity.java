/*
 * Personal-center screen where the user logs out or sets or changes a password, acting as the view
 * of AccountPresenter. Clicks start presenter requests. The AccountContract callbacks here, such
 * as logout, onUnbound and onAccountMessage, act on the results: they clear state, post events on
 * the app's event bus, log analytics and move to other screens. Shared objects such as SatusSpeed,
 * UserStatus and ThirdInfoRequestBean are fetched from ServiceLocator. Several contract callbacks
 * are left empty.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.ui.callback.TextCallback;
import app.contract.AccountContract;
import app.presenter.AccountPresenter;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;

import event.EventBus;
import event.ActivityStack;

import dagger.hilt.android.AndroidEntryPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoRequestBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.UploadInfo;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.VPNUtils;

import androidx.annotation.Nullable;

@AndroidEntryPoint
public class NewPersonalCenterActivity extends Hilt_NewPersonalCenterActivity<AccountPresenter> implements AccountContract.AccountView, TextCallback {


    /**
     * Filled by NewPersonalCenterActivity_ViewBinding from the layout, and set back to null by its
     * unbind.
     */
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;

    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;

    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;

    @BindView(R.id.person_center_logout_bt)
    Button mPersonCenterLogoutBt;


    @Override
    public int getLayoutId() {
        return R.layout.new_personal_center_activity_0038;
    }

    @Override
    public void onAccountChanged() {

    }

    @Override
    public void onAccountLoading() {

    }

    @Override
    public void onAccountError() {

    }

    @Override
    public void onUnbound() {
        // Returns at once when ActivityStack finds an AgentWebActivity, so neither the loading
        // dialog nor the getWXInfo request starts.
        if (ActivityStack.getInstance().findActivity(AgentWebActivity.class) != null) return;
        LoadingDialogManager.getInstance().show(this);
        final ThirdInfoRequestBean thirdInfoRequestBean = ServiceLocator.resolve(ThirdInfoRequestBean.class);
        // The code and openId come from the ThirdInfoRequestBean resolved through ServiceLocator.
        presenter.getWXInfo(thirdInfoRequestBean.getCode(), thirdInfoRequestBean.getOpenId());
    }

    @Override
    public void onThirdBound(ThirdInfoBean thirdInfoBean, String type) {

    }

    @Override
    public void onText(String code) {
        LoadingDialogManager.getInstance().show(this);
        // The received code is passed as the fourth argument with type "7"; every other argument
        // is an empty string.
        presenter.changePassword("7", "", "", code, "", "", "", "", "");
    }

    @Override
    public void logout() {
        cleanUserInfo();
        EventBus.getInstance().post(new UploadInfo());
        try {
            // Blocks the calling thread for 200 ms after UploadInfo is posted; an interrupt only
            // prints the stack trace, and logout carries on.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonal_LogOut_Click", "我的-个人中心页：退出登录点击");
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        // The VPN is stopped with the USER policy, and a StopRunningLine event is posted, only
        // when the resolved SatusSpeed reports its speed status as on.
        if (satusSpeed.isSpeedStatus()) {
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
            EventBus.INSTANCE.post(StopRunningLine.forGameAccel());
        }

        // The version timestamp is cleared only when both the presenter and its app config exist.
        if (presenter!=null && presenter.getAppConfig()!=null){
            presenter.getAppConfig().setVersionTimestamp("");
        }

        EventBus.INSTANCE.post(new CleanUserInfo());
        // LoginActivity starts before finish(), so this screen leaves the back stack and login
        // becomes the visible screen.
        Intent intent = new Intent(NewPersonalCenterActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onAccountMessage(String msg) {
        // Only "3" and "4" log a bind analytics event; any other message skips analytics but still
        // posts UserInfo and shows the same toast.
        switch (msg) {
            case "3":
                AnalyticsTracker.Holder.INSTANCE.init(this, "WeChatBind", "个人中心-绑定微信");
                break;
            case "4":
                AnalyticsTracker.Holder.INSTANCE.init(this, "QQBind", "个人中心-绑定QQ");
                break;
        }

        EventBus.getInstance().post(new UserInfo());
        AppUtils.showToastOnUiThread(this, NewPersonalCenterActivity.this.getResources().getString(2131820710));
    }

    @Override
    public void onAccountCleared() {

    }

    @Override
    public void initToolbar() {
        // Tapping the navigation icon closes the screen and reports the click to Sensors
        // analytics.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);
        mCommonToolbarTitleTv.setText(2131821809);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.person_center_logout_bt, R.id.person_center_set_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_center_logout_bt:
                // Only starts the request here; clearing local data and opening login happen in
                // the logout callback.
                LoadingDialogManager.getInstance().show(this);
                presenter.logout();
                break;
            case R.id.person_center_set_pwd_tv:
                // A "0" from getIsSetPwd leads to VerifyMessageActivity, after the set-password
                // analytics event and the resolved UserStatus flags are set; any other value, null
                // included, opens ChangePwdActivity.
                if ("0".equals(presenter.getIsSetPwd())) {
                    AnalyticsTracker.Holder.INSTANCE.init(NewPersonalCenterActivity.this, "APP_MyPersonal_SetPassword_Click", "我的-个人中心页：设置密码点击");
                    UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
                    userStatus.setNext(true);
                    userStatus.setThirdLogin(false);
                    userStatus.setRegisterStatus(false);
                    userStatus.setBindForRegister(true);
                    userStatus.setThirdLoginType("");
                    userStatus.setPersonPoint(true);
                    Intent personVereify =new  Intent(this,VerifyMessageActivity.class);
                    personVereify.putExtra("FormPerson","other");
                    startActivity(personVereify);
                } else {
                    Intent intent = new Intent(this, ChangePwdActivity.class);
                    startActivity(intent);
                    AnalyticsTracker.Holder.INSTANCE.init(NewPersonalCenterActivity.this, "APP_MyPersonal_ChangePassword_Click", "我的-个人中心页：修改密码点击");
                }

                break;

        }
    }

    public void onEmptyAction() {

    }
}
