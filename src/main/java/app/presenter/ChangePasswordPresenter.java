/*
 * Changes the user's password for a PasswordContract view. verifyPassword hashes the three
 * passwords with md5Hex, sends them with retries, and maps the reply to ChangePwdBean. On success
 * it saves the new token, the password and the updated limits, logs the tier flags, and then
 * notifies the view.
 */
package app.presenter;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.PasswordContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.changepwd.ChangePwdBean;
import com.zx.a2_melvatec.core.bean.changepwd.ChangePwdRequestBean;

import io.reactivex.Observable;

public class ChangePasswordPresenter extends BasePresenter2<PasswordContract.PasswordView> implements PasswordContract.PasswordPresenter {

    public DataManager dataManager;

    @javax.inject.Inject
    public ChangePasswordPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void verifyPassword(String oldPassword, final String newPassword, final String confirmPassword, String platform,
                               String deviceCode, String version) {
        ChangePwdRequestBean changePwdRequestBean = ServiceLocator.resolve(ChangePwdRequestBean.class);
        // Each password is hashed separately before sending, so the server compares hashes and
        // never receives the typed text.
        changePwdRequestBean.setOldPassword(AppUtils.md5Hex(oldPassword));
        changePwdRequestBean.setNewPassword(AppUtils.md5Hex(newPassword));
        changePwdRequestBean.setConfirmPassword(AppUtils.md5Hex(confirmPassword));
        changePwdRequestBean.setPlatform(platform);
        changePwdRequestBean.setDeviceCode(deviceCode);
        changePwdRequestBean.setVersion(version);

        Observable observable = ClassMappedTransformUtils.mapAs(ChangePwdBean.class,
                PaymentRetryUtils.withRetry(dataManager.changePwd(changePwdRequestBean)));

        ApiErrorObserver<ChangePwdBean> observer = new ApiErrorObserver<ChangePwdBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(ChangePwdBean changePwdBean) {
                // The token from the reply is saved first, before any other local state changes.
                TokenStore.Holder.INSTANCE.saveToken(changePwdBean.getToken());
                // The unhashed confirmPassword argument is stored as the login password, not the
                // hash that was sent.
                dataManager.setLoginPassword(confirmPassword);
                // Only gameLimit and videoLimit are copied from the reply; the other user info
                // fields keep their stored values.
                BaseUserInfo userInfo = getUserInfo();
                userInfo.setGameLimit(changePwdBean.getGameLimit());
                userInfo.setVideoLimit(changePwdBean.getVideoLimit());
                dataManager.setUserInfo(userInfo);
                // Logs the free, VIP and svip flags after the updated limits are set.
                AppLogger.log("更改密码成功，是否是免费用户：" + userInfo.isFreeUser() +
                        ", 是否是VIP：" + userInfo.isVIP() + ", 是否为尊享：" + userInfo.isSvip());

                // Called only after the token and user info are written.
                ChangePasswordPresenter.this.view.onPasswordVerified();
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }
}
