/*
 * Sends a password change and handles its result. The old, new and confirmation passwords are each
 * MD5-hashed with CommonUtils.md5 before they go into the request. On success the token from the
 * response replaces the stored token, the password is saved in DataManager, and the view is told
 * that the change succeeded.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.ChangePwdContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.changepwd.ChangePwdBean;
import com.zx.a2_melvatec.core.bean.changepwd.ChangePwdRequestBean;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.View> implements ChangePwdContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public ChangePwdPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void changePwd(String oldPassword, String newPassword, String confirmPassword,
                          String platform, String deviceCode, String version) {
        ChangePwdRequestBean changePwdRequestBean = BeanFactroy.getBeanInstance(ChangePwdRequestBean.class);
        // All three values are hashed the same way, so only digests go into this request bean.
        changePwdRequestBean.setOldPassword(CommonUtils.md5(oldPassword));
        changePwdRequestBean.setNewPassword(CommonUtils.md5(newPassword));
        changePwdRequestBean.setConfirmPassword(CommonUtils.md5(confirmPassword));
        changePwdRequestBean.setPlatform(platform);
        changePwdRequestBean.setDeviceCode(deviceCode);
        changePwdRequestBean.setVersion(version);
        addSubscribe(mDataManager.changePwd(changePwdRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ChangePwdBean.class))
                .subscribeWith(new BaseObserver<ChangePwdBean>(mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(ChangePwdBean changePwdBean) {
                        // The token is stored before the view callback, so the new token is
                        // already in place when changePwdSuccess runs.
                        TokenUtils.getInstance().putToken(changePwdBean.getToken());
                        // Saves the confirmPassword argument captured by the callback as it was
                        // passed in, not the MD5 digest that was sent.
                        mDataManager.setLoginPassword(confirmPassword);
                        mView.changePwdSuccess();
                    }
                }));
    }
}
