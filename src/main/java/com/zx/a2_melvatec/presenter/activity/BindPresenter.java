/*
 * Drives the account-binding screen. Each method builds a request bean from the view's input,
 * sends it through DataManager with RxUtils' scheduler helper, and on success writes the returned
 * account data back into DataManager before calling the view. Every network call and the RxBus
 * listener are registered with addSubscribe, so the presenter holds their subscriptions. Each
 * BaseObserver is given the view and the reviceerror text, which is resolved when the request is
 * subscribed. getQQInfo and getWXInfo only fetch third-party profile data and pass it unchanged to
 * the view.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.activity.BindContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.bind.bindBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyResponBean;
import com.zx.a2_melvatec.core.bean.info.ReciveWXInfo;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class BindPresenter extends BasePresenter<BindContract.View> implements BindContract.Presenter{
    /**
     * The same DataManager that is handed to super. It is kept here so the observer callbacks can
     * store results and so requests can be started.
     */
    private DataManager mDataManager;

    @Inject
    public BindPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(BindContract.View view) {
        super.attachView(view);
        registerEvent();
    }
    /**
     * Reacts only to the arrival of a ReciveWXInfo event. The event's fields are never read here;
     * the view is simply told to deal with the WeChat code.
     */
    private void registerEvent() {
        //检查微信的code
        addSubscribe(RxBus.getDefault().toFlowable(ReciveWXInfo.class)
                .subscribe(reciveWXInfo -> {
                    mView.dealWitWXcode();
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
        LogHelper.d("verCodeRequestBean"+verCodeRequestBean);
        addSubscribe(mDataManager.getVerCode(verCodeRequestBean)
                     .compose(RxUtils.rxSchedulerHelper())
                     .compose(RxUtils.handleNoResult(VerCodeBean.class))
                     .subscribeWith(new BaseObserver<VerCodeBean>(mView, MelvaTecApplication.getInstance()
                     .getString(R.string.reviceerror)) {

                     @Override
                     public void onNext(VerCodeBean verCodeBean) {
                         LogHelper.d("success!!!!!!");
                           mView.verCodeSuccess();
                     }


        }));
    }

    @Override
    public void changeBind(String phone,String areaCode, String email, String identityType,
                           String version, String verifyCode) {
        CodeVerifyRequestBean codeVerifyRequestBean = BeanFactroy.getBeanInstance(CodeVerifyRequestBean.class);
        codeVerifyRequestBean.setPhone(phone);
        codeVerifyRequestBean.setAreaCode(areaCode);
        codeVerifyRequestBean.setEmail(email);
        codeVerifyRequestBean.setIdentityType(identityType);
        codeVerifyRequestBean.setVerifyCode(verifyCode);
        codeVerifyRequestBean.setVersion(version);
        addSubscribe(mDataManager.changeBind(codeVerifyRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(CodeVerifyResponBean.class))
                .subscribeWith(new BaseObserver<CodeVerifyResponBean>(mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(CodeVerifyResponBean codeVerifyResponBean) {
                        mDataManager.setIdentityType(identityType);
                        setUserName(codeVerifyResponBean.getUsername());
                        // "0" 表示手机号
                        if ("0".equals(identityType)) {
                            setBindPhone(phone);
                            setLoginAreaCode(areaCode);
                            setLoginAccount(phone);
                        } else {
                            setBindMail(email);
                            setLoginAccount(email);
                        }
                        // Posted only after every store above has run, so it follows the new
                        // identity type, user name and account.
                        RxBus.getDefault().post(new UserInfo());
                        mView.verChangeBindSuccess();
                    }
              }));
        }

    @Override
    public void bind(String thirdPartyType,String phone, String email,
                     String unionid,String unionName, String verifyCode,String realUnionid,String areaCode) {
         BindRequestBean bindRequestBean = BeanFactroy.getBeanInstance(BindRequestBean.class);
         bindRequestBean.setThirdPartyType(thirdPartyType);
         bindRequestBean.setPhone(phone);
         bindRequestBean.setEmail(email);
         bindRequestBean.setUnionid(unionid);
         bindRequestBean.setUnionName(unionName);
         bindRequestBean.setVerifyCode(verifyCode);
         bindRequestBean.setRealUnionid(realUnionid);
         bindRequestBean.setAreaCode(areaCode);
         LogHelper.d("bindRequestBean!!!"+bindRequestBean);
         addSubscribe(mDataManager.bind(bindRequestBean)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult(bindBean.class))
                    .subscribeWith(new BaseObserver<bindBean>(mView, MelvaTecApplication.getInstance()
                    .getString(R.string.reviceerror)) {

                     @Override
                     public void onNext(bindBean bindBean) {
                         mDataManager.setThirdPartyType(thirdPartyType);
                         mDataManager.setunionid(unionid);
                         mDataManager.setUnionName(unionName);
                         // 按绑定类型保存对应的账号名称
                         switch (bindBean.getThirdPartyType()){
                             case 0:
                                 mDataManager.setBindPhone(bindBean.getName());
                                 break;
                             case 1:
                                 mDataManager.setBindMail(bindBean.getName());
                                 break;
                             case 3:
                                 mDataManager.setBindWeChat(bindBean.getName());
                                 break;
                             case 6:
                                 mDataManager.setBindFaceBook(bindBean.getName());
                                 break;
                             case 7:
                                 mDataManager.setBindGoogle(bindBean.getName());
                                 break;
                                 default:
                                     mDataManager.setBindQQ(bindBean.getName());
                                     break;
                         }
                         setUserName(bindBean.getUsername());
                         // The view gets back the thirdPartyType string it passed in, not the type
                         // from the response.
                         mView.bandSuccess(thirdPartyType);
                     }

              }));
    }

    @Override
    public void getQQInfo(String unionId,String openId) {
            addSubscribe(mDataManager.getQQInfo(unionId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult(ThirdInfoBean.class))
                    .subscribeWith(new BaseObserver<ThirdInfoBean>(mView, MelvaTecApplication.getInstance()
                            .getString(R.string.reviceerror)) {

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(ThirdInfoBean thirdInfoBean) {
                            mView.getInfoSuccess(thirdInfoBean);
                        }

                    }));
        }

    @Override
    public void getWXInfo(String access_token) {
            addSubscribe(mDataManager.getWXInfo(access_token)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult(ThirdInfoBean.class))
                    .subscribeWith(new BaseObserver<ThirdInfoBean>(mView, MelvaTecApplication.getInstance()
                            .getString(R.string.reviceerror)) {

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(ThirdInfoBean thirdInfoBean) {
                            mView.getInfoSuccess(thirdInfoBean);
                        }

                    }));
        }
    }
