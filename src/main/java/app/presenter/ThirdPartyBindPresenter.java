/*
 * Binds a third-party account from an earlier verification step to an account the user enters,
 * then signs in with it. signIn reads the stored third-party details from BindInfoBean, merges
 * them with the typed credentials, and sends them with retry to DataManager. On success the
 * observer writes token, bindings and VIP data to DataManager and user info, posts a series of
 * EventBus events, may open gift or VIP dialogs, and finally closes MainActivity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.analytics.AnalyticsTracker;
import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.SignInContract;
import event.ActivityStack;
import event.EventBus;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdPartyBindUserRequestBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.umeng.GiftTimeBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.OpenBanner;
import com.zx.a2_melvatec.core.event.Programs;
import com.zx.a2_melvatec.core.event.RefreshMenuLists;
import com.zx.a2_melvatec.core.event.UploadInfo;
import com.zx.a2_melvatec.core.event.isUpgradeVipInfo;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.main.dialog.TimeGiftDialog;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import javax.inject.Inject;

public class ThirdPartyBindPresenter extends BasePresenter2<SignInContract.SignInView> implements SignInContract.SignInPresenter {

	/**
	 * Reached both directly and through the static accessor below from the observer.
	 */
	public DataManager dataManager;

	@Inject
	public ThirdPartyBindPresenter(final DataManager dataManager) {
		super(dataManager);
		this.dataManager = dataManager;
	}

	public static DataManager getDataManager(final ThirdPartyBindPresenter presenter) {
		return presenter.dataManager;
	}

	/**
	 * Only stores the view; no other setup is done on attach.
	 */
	@Override
	public void attachView(final SignInContract.SignInView view) {
		this.view = view;
	}

	/**
	 * 将第三方账号与输入的账号绑定，成功后更新本地用户信息
	 */
	@Override
	public void signIn(final String identityType, final String phone, final String areaCode, final String email,
			final String password, final int verifyLogout) {
		// The request bean is filled in full below, combining typed credentials with the stored
		// third-party details.
		final ThirdPartyBindUserRequestBean requestBean = ServiceLocator
				.resolve(ThirdPartyBindUserRequestBean.class);

		// resolveOrCreate is called with true; the returned bean must already hold the
		// verification request from the earlier third-party step, or the getters below read empty
		// data.
		final BindInfoBean bindInfoBean = ServiceLocator.resolveOrCreate(BindInfoBean.class, true);
		final ThirdVerificationRequestBean thridVerificationRequestBean = bindInfoBean
				.getThirdVerificationBean();

		requestBean.setIdentityType(identityType);
		requestBean.setPhone(phone);
		requestBean.setAreaCode(areaCode);
		requestBean.setEmail(email);
		// The password is sent as an MD5 hex string of the typed value, never as plain text.
		requestBean.setPassword(AppUtils.md5Hex(password));
		requestBean.setThirdPartyType(thridVerificationRequestBean.getThirdPartyType());
		requestBean.setUnionid(thridVerificationRequestBean.getUnionid());
		requestBean.setUnionName(thridVerificationRequestBean.getUnionName());
		requestBean.setVersion(Build.VERSION.RELEASE);
		requestBean.setRealUnionid(thridVerificationRequestBean.getRealUnionid());

		requestBean.setPlatform("android");
		// Online verification is always sent as 0 from this path, while the logout check uses the
		// caller's verifyLogout value.
		requestBean.setIsVerifyOnline(0);
		requestBean.setToken(thridVerificationRequestBean.getToken());

		requestBean.setOpenid(thridVerificationRequestBean.getOpenid());
		requestBean.setLoginType(thridVerificationRequestBean.getLoginType());
		requestBean.setIsVerifyLogout(verifyLogout);
		// Retry wraps the DataManager call, and the reply is then mapped to ThirdVerificationBean.
		final io.reactivex.Observable thirdVerificationObservable = ClassMappedTransformUtils.mapAs(ThirdVerificationBean.class,
				PaymentRetryUtils.withRetry(dataManager.thirdPartyBindUserInfo(requestBean)));

		final ApiErrorObserver<ThirdVerificationBean> observer = new ApiErrorObserver<ThirdVerificationBean>(
				this.view, MelvaTecApplication.getInstance().getString(2131821789)) {

			@Override
			public void onNext(ThirdVerificationBean t) {
				// VIP and verification fields from the reply are copied into the stored user info
				// and saved before any other success handling runs.
				final BaseUserInfo userInfo = dataManager.getUserInfo();
				userInfo.setVipDay(t.getVipDay());
				userInfo.setVipExImage(t.getVipExImage());
				userInfo.setTimeType(t.getTimeType());
				userInfo.setVipTime(t.getVipTime());
				userInfo.setVipExInfo(t.getVipExInfo());
				userInfo.setGiveExImage(t.getGiveExImage());
				userInfo.setShowGiveQualification(t.getShowGiveQualification());
				userInfo.setShowSpecialPop(t.getShowSpecialPop());
				userInfo.setIsSupportGlobal(t.getIsSupportGlobal());
				userInfo.setIsSupportTiKTok(t.getIsSupportTiKTok());
				userInfo.setVerifySwitch(t.getVerifySwitch());
				userInfo.setVerifyContent(t.getVerifyContent());
				userInfo.setVerifyInterval(t.getVerifyInterval());
				userInfo.setSensorsData(t.getSensorsData());
				dataManager.setUserInfo(userInfo);
				AppLogger.log("三方登录绑定账号成功，是否是免费用户：" + userInfo.isFreeUser() + ", 是否是VIP："
						+ userInfo.isVIP() + ", 是否为尊享：" + userInfo.isSvip());

				t.setThirdPartyType(requestBean.getThirdPartyType());
				t.toString();
				synchronized (SyncLock.class) {
				}
				// Password state and login method are set through the base presenter; the login
				// method is the third-party type from the request, not from the reply.
				setIsSetPwd(t.getIsSetPwd());
				// Any nonzero isExist, such as 1, passes the login-success event key and label to
				// AnalyticsTracker; 0 sends nothing.
				if (t.getIsExist() != 0) {
					AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance, "APP_LogInSuccess_PV",
							"登录页登录成功");
				}
				setLoginMethod(requestBean.getThirdPartyType());
				dataManager.setLoginAreaCode(t.getAreaCode());
				dataManager.setThirdPartyType(requestBean.getThirdPartyType());
				dataManager.setunionid(requestBean.getUnionid());
				dataManager.setUnionName(requestBean.getUnionName());
				dataManager.setRealUnionid(requestBean.getRealUnionid());
				dataManager.setOpenId(requestBean.getOpenid());
				AppUtils.saveUserInfo(t);
				//设置是否可编辑昵称
				getDataManager(ThirdPartyBindPresenter.this).setIsEditNickName(t.getIsEditNickName());
				// The token is saved before the gift, VIP and event steps below.
				TokenStore.Holder.INSTANCE.saveToken(t.getToken());
				VipBindHelper.handleLoginResult(t.getObMerge(), t.getObMergeTip());
				//限时赠送
				if (t.getFreeDay()>0){
					GiftTimeBean bean =ServiceLocator.resolve(GiftTimeBean.class);
					bean.setFreeDay(t.getFreeDay());
					bean.setFreeType(t.getFreeType());
					// Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required
					// by Android.
					Intent timeGiftDialog = new Intent(MelvaTecApplication.instance,TimeGiftDialog.class);
					timeGiftDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MelvaTecApplication.instance.startActivity(timeGiftDialog);
				}
				// Only a notice flag of exactly 1 fills SpeedWaitConfigBean, with fromWait set to
				// 3.
				if (t.getVipExNotice() == 1){
					SpeedWaitConfigBean bean = ServiceLocator.resolve(SpeedWaitConfigBean.class);
					bean.setFromWait(3);
					bean.setImage(t.getVipExImage());
					bean.setVipExInfo(t.getVipExInfo());
					// This dialog needs an Activity, so it is shown only when MainActivity is
					// found in the stack; otherwise the bean is filled but nothing is shown.
					Activity activity = ActivityStack.Holder.getInstance().findActivity(MainActivity.class);
					if(activity!=null) {
						SpeedWaitDialog dialog = new SpeedWaitDialog(activity);
						dialog.show();
					}
				}

				ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(t);
				EventBus.Holder.getInstance().post(new UploadInfo());
				// Programs is posted only when the reply's program list flag equals 1.
				if (t.getProgramList()==1){
					EventBus.Holder.getInstance().post(new Programs());
				}
				// Country is checked for blank first, so a null or empty value skips the flag;
				// only the exact value "CN" sets it and posts the shared FromCN.
				if (!AppUtils.isBlankOrNull(t.getCountry()) && t.getCountry().equals("CN")){
					final FromCN fromCN = ServiceLocator.resolveOrCreate(FromCN.class, true);
					fromCN.setFromCN(true);
					EventBus.Holder.getInstance().post(ServiceLocator.resolveOrCreate(FromCN.class, true));
				}
				// Binding names for each account type are taken straight from the reply,
				// overwriting the stored ones even when the reply value is empty.
				dataManager.setBindQQ(t.getQq());
				dataManager.setBindWeChat(t.getWx());
				dataManager.setBindPhone(t.getPhone());
				dataManager.setBindMail(t.getEmail());
				dataManager.setBindFaceBook(t.getFacebookName());
				dataManager.setBindGoogle(t.getGoogleName());

				AppUtils.showVipGiftDialog(t);
				EventBus.Holder.getInstance().post(new OpenBanner());
				EventBus.Holder.getInstance().post(new RefreshMenuLists());
				// The same response fields are set again and stored through the base presenter's
				// setUserInfo, so the last user-info write in this callback carries them.
				userInfo.setVipInfo(t.getVipInfo());
				userInfo.setTagInfo(t.getTagInfo());
				userInfo.setVipDay(t.getVipDay());
				userInfo.setIsSupportGlobal(t.getIsSupportGlobal());
				userInfo.setIsSupportTiKTok(t.getIsSupportTiKTok());
				userInfo.setVerifySwitch(t.getVerifySwitch());
				userInfo.setVerifyContent(t.getVerifyContent());
				userInfo.setVerifyInterval(t.getVerifyInterval());
				userInfo.setSensorsData(t.getSensorsData());
				setUserInfo(userInfo);
				setThirdStatus("true");
				// isUpgradeVipInfo is posted here and again after AppConfigData below, so
				// listeners receive it twice.
				EventBus.Holder.getInstance().post(new isUpgradeVipInfo());
				setUserName(t.getUsername());
				"3".equals(t.getThirdPartyType());
				EventBus.Holder.getInstance().post(new AppConfigData());
				EventBus.Holder.getInstance().post(new isUpgradeVipInfo());
				AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance, "APP_ThirdBind_BindSuccess_Event",
						"第三方帐号绑定页，绑定成功事件");

				// The toast says binding succeeded and sign-in will follow, and MainActivity is
				// then finished.
				AppUtils.showToastSafe("绑定成功，即将自动登录");
				ActivityStack.Holder.getInstance().finishActivity(MainActivity.class);
			}
		};
		thirdVerificationObservable.subscribe(observer);

		// The observer is registered with the base presenter only after subscribe has started the
		// request.
		addSubscribe(observer);
	}
}
