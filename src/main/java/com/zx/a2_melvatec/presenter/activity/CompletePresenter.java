/*
 * Handles the profile-completion step of a third-party login. It requests verification codes and
 * then sends a login request that mixes the user's input with device identifiers gathered through
 * CommonUtils. On success it stores the token, account details and bindings in DataManager,
 * broadcasts UserInfo and AppConfigData on RxBus, and hands the LoginBean to the view. A listener
 * registered on attach clears this view's data whenever a ClearCompleteActivityData event is
 * posted.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.activity.CompleteContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.ClearCompleteActivityData;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class CompletePresenter extends BasePresenter<CompleteContract.View> implements CompleteContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public CompletePresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(CompleteContract.View view) {
        super.attachView(view);
        registerEvent();
    }
    /**
     * The event carries nothing that is used here; its arrival alone triggers
     * clearCompleteActivityData.
     */
    private void registerEvent() {
        //收到清理事件时清空页面数据
        addSubscribe(RxBus.getDefault().toFlowable(ClearCompleteActivityData.class)
                .subscribe(clearCompleteActivityData -> {
                    mView.clearCompleteActivityData();
                }));
    }

    @Override
    public void getVerCode(String phone,String areaCode,String email,String identityType,String version,String type) {
       VerCodeRequestBean verCodeRequestBean = BeanFactroy.getBeanInstance(VerCodeRequestBean.class);
        verCodeRequestBean.setPhone(phone);
        verCodeRequestBean.setAreaCode(areaCode);
        verCodeRequestBean.setEmail(email);
        verCodeRequestBean.setIdentityType(identityType);
        verCodeRequestBean.setVersion(version);
        verCodeRequestBean.setType(type);
        addSubscribe(mDataManager.getVerCode(verCodeRequestBean)
                     .compose(RxUtils.rxSchedulerHelper())
                     .compose(RxUtils.handleNoResult(VerCodeBean.class))
                     .subscribeWith(new BaseObserver<VerCodeBean>(mView, MelvaTecApplication.getInstance()
                     .getString(R.string.reviceerror)) {

                     @Override
                     public void onNext(VerCodeBean verCodeBean) {
                           mView.verCodeSuccess();
                     }


        }));
    }



    @Override
    public void thirdLogin(String verifyCode, String phone, String areaCode, String email, String password, String identityType, String platform, String deviceCode, String version, String oldDeviceCode, String deviceInfo, String deviceToken, String thirdPartyType, String unionid, String unionName, String loginStatus,String invitationCode,String realUnionid) {
        ThirdLoginRequestBean thirdLoginRequestBean = BeanFactroy.getBeanInstance(ThirdLoginRequestBean.class);
        thirdLoginRequestBean.setVerifyCode(verifyCode);
        thirdLoginRequestBean.setPhone(phone);
        thirdLoginRequestBean.setAreaCode(areaCode);
        thirdLoginRequestBean.setEmail(email);
        thirdLoginRequestBean.setPassword(password);
        thirdLoginRequestBean.setIdentityType(identityType);
        thirdLoginRequestBean.setPlatform(platform);
        thirdLoginRequestBean.setDeviceCode(deviceCode);
        thirdLoginRequestBean.setVersion(version);
        thirdLoginRequestBean.setOldDeviceCode(oldDeviceCode);
        thirdLoginRequestBean.setDeviceInfo(deviceInfo);
        thirdLoginRequestBean.setDeviceToken(deviceToken);
        thirdLoginRequestBean.setThirdPartyType(thirdPartyType);
        thirdLoginRequestBean.setUnionid(unionid);
        thirdLoginRequestBean.setUnionName(unionName);
        thirdLoginRequestBean.setLoginStatus(loginStatus);
        thirdLoginRequestBean.setInvitationCode(invitationCode);
        thirdLoginRequestBean.setRealUnionid(realUnionid);
        thirdLoginRequestBean.setMac(CommonUtils.getMacAddress());
        thirdLoginRequestBean.setWifiMac(CommonUtils.getWifiMacAddress());
        thirdLoginRequestBean.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        thirdLoginRequestBean.setImsi("");
        thirdLoginRequestBean.setUuid(CommonUtils.getUUID());
        thirdLoginRequestBean.setAndroidId(CommonUtils.getDeviceId());
        thirdLoginRequestBean.setSystemVersion(CommonUtils.getAndroidVersion());
        // Reads the stored token from OUTER_FILE under the key "UMentTOken". When it is empty,
        // setUmDeviceToken is skipped and the bean keeps whatever value it already held.
        String umTokens = CommonUtils.getAsString(Constants.OUTER_FILE,"UMentTOken");
        if (!CommonUtils.isEmpty(umTokens)){
            thirdLoginRequestBean.setUmDeviceToken(umTokens);
        }
        addSubscribe(mDataManager.thirdLogin(thirdLoginRequestBean)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult(LoginBean.class))
                    .subscribeWith(new BaseObserver<LoginBean>(mView, MelvaTecApplication.getInstance()
                    .getString(R.string.reviceerror)) {

                     @Override
                     public void onNext(LoginBean loginBean) {
                         // The request's third-party values are saved first, then the new token,
                         // before any account field is written.
                         mDataManager.setThirdPartyType(thirdPartyType);
                         mDataManager.setunionid(unionid);
                         mDataManager.setUnionName(unionName);
                         LogHelper.d("loginBean"+loginBean);
                         TokenUtils.getInstance().putToken(loginBean.getToken());
                         // identityType must be non-null here, or equals throws inside onNext. "0"
                         // stores the area code that was passed in; any other value, such as "1",
                         // stores an empty string instead.
                         if (identityType.equals("0")){
                             mDataManager.setLoginAreaCode(areaCode);
                         }else {
                             mDataManager.setLoginAreaCode("");
                         }
                         mDataManager.setUserName(loginBean.getUsername());
                         mDataManager.setIsSetPwd(loginBean.getIsSetPwd());
                         mDataManager.setIdentityType(identityType);
                         // Saves the password argument exactly as it was passed to thirdLogin;
                         // nothing in this method hashes it.
                         mDataManager.setLoginPassword(password);
                         //将第三方绑定状态修改
                         mDataManager.setBindQQ(loginBean.getQq());
                         mDataManager.setBindWeChat(loginBean.getWx());
                         mDataManager.setBindPhone(loginBean.getPhone());
                         mDataManager.setBindMail(loginBean.getEmail());
                         mDataManager.setBindFaceBook(loginBean.getFacebookName());
                         mDataManager.setBindGoogle(loginBean.getGoogleName());
                         // The third-party state is saved as the string "true" rather than as a
                         // boolean.
                         mDataManager.setThirdStatus("true");
                         mDataManager.setUserName(loginBean.getUsername());
                         // Only the VIP and tag info from the login response go into the
                         // BaseUserInfo saved here.
                         BaseUserInfo baseUserInfo= BeanFactroy.getBeanInstance(BaseUserInfo.class);
                         baseUserInfo.setVipInfo(loginBean.getVipInfo());
                         baseUserInfo.setTagInfo(loginBean.getTagInfo());
                         mDataManager.setUserInfo(baseUserInfo);
                         // Both events are posted after every DataManager write above and before
                         // the view receives the LoginBean.
                         RxBus.getDefault().post(new UserInfo());
                         RxBus.getDefault().post(new AppConfigData());
                         mView.completeMaterialSuccess(loginBean);
                     }

              }));
    }


}
