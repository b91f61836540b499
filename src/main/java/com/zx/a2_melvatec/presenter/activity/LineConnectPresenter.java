/*
 * Drives the line-connection screen. Each method fills a request, subscribes to a DataManager call
 * through RxUtils scheduling and result unwrapping, and on success updates shared BeanFactroy
 * instances or DataManager before calling back the view. Instances from
 * BeanFactroy.getBeanInstance act as state shared across methods, so request beans are overwritten
 * in place, and results such as PayInfoBean, BaseUserInfo and ProxyStatusBean stay there for later
 * readers. getLineConnect prepares Connect, LineRequesetPortAndIp and DefaultlineBean from the
 * saved server list and then delegates to lineConnect. Payment success events on RxBus reach the
 * view only after attachView has subscribed.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.activity.LineConectContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alipay.aliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.aliPayRequestBean;
import com.zx.a2_melvatec.core.bean.connect.Connect;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.h5bean.PayInfoBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyRequestsBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalRequestBean;
import com.zx.a2_melvatec.core.bean.proxystatus.ProxyStatusBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireSubmission;
import com.zx.a2_melvatec.core.bean.receive.ReceiveBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.event.PaySuccessShow;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.wechat.WechatPayBean;
import com.zx.a2_melvatec.wechat.WechatRequestPayBean;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LineConnectPresenter extends BasePresenter<LineConectContract.View> implements LineConectContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public LineConnectPresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void attachView(LineConectContract.View view) {
        super.attachView(view);
        // The RxBus subscription is tracked through addSubscribe like the requests. It captures
        // the view passed in here rather than reading mView, and it calls paySuccessShow for every
        // PaySuccessShow that is posted.
        addSubscribe(RxBus.getDefault().toFlowable(PaySuccessShow.class).subscribe(paySuccessShow -> {
            view.paySuccessShow();
        }));
    }

    @Override
    public void getLineConnect(String mLineId) {
        // Works on the server list held by the shared SaveServiceList instance.
        List<LineDefault> lineDefaults = BeanFactroy.getBeanInstance(SaveServiceList.class).getLineDefaults();
        List<LineDefault.RegionNameListBean.LineInfoListBean> lineInfoListBeans = new ArrayList<>();
        // The first pass collects only the lines of each type's first region, and these are later
        // reported as ping data. A type with an empty region list throws IndexOutOfBoundsException
        // here, and a first region with a null line list makes addAll throw.
        for (LineDefault lineDefault : lineDefaults) {
            lineInfoListBeans.addAll(lineDefault.getRegionNameList().get(0).getLineInfoList());
        }
        // The second pass searches every region of every type for the chosen line id and skips
        // regions with no line list. If several lines share the id, the last match wins. If none
        // match, the shared Connect, LineRequesetPortAndIp and DefaultlineBean keep their earlier
        // values, and lineConnect still runs.
        for (LineDefault lineDefault : lineDefaults) {
            for (LineDefault.RegionNameListBean regionNameListBean : lineDefault.getRegionNameList()) {
                if (regionNameListBean.getLineInfoList() == null) {
                    continue;
                }
                for (LineDefault.RegionNameListBean.LineInfoListBean lineInfoListBean : regionNameListBean
                        .getLineInfoList()) {
                    // mLineId is parsed again for every line compared, and a non-numeric id throws
                    // NumberFormatException. Example: mLineId "12" matches a line whose
                    // getLineId() is 12.
                    if (Integer.parseInt(mLineId) == lineInfoListBean.getLineId()) {
                        BeanFactroy.getBeanInstance(DefaultlineBean.class).setTypeName(lineDefault.getTypeName());
                        // The current net mode is read for the questionnaire before setNetmode is
                        // called with this line's type name, so the recorded value comes from
                        // before the switch.
                        BeanFactroy.getBeanInstance(QuestionnaireSubmission.class).setOrginMode(getNetMode());
                        setNetmode(lineDefault.getTypeName());
                        LineRequesetPortAndIp lineRequesetPortAndIp = BeanFactroy
                                .getBeanInstance(LineRequesetPortAndIp.class);
                        // The matched line's endpoint IP and UDP port go into the shared
                        // LineRequesetPortAndIp instance.
                        lineRequesetPortAndIp.setIp(lineInfoListBean.getEndpointIp());
                        lineRequesetPortAndIp.setPort(lineInfoListBean.getUdp());
                        Connect connect = BeanFactroy.getBeanInstance(Connect.class);
                        // Connect records the line id and type id of the matched line.
                        connect.setLineID(lineInfoListBean.getLineId());
                        connect.setLineType(lineInfoListBean.getTypeId());
                    }
                }
            }
        }

        // The request carries the chosen id, platform "connect" and an empty device code. It also
        // carries all first-region lines from the first pass, not only the matched one.
        lineConnect(Integer.parseInt(mLineId), "connect", "", lineInfoListBeans);
    }

    @Override
    public void update(String channel, String version, String platform) {
        addSubscribe(mDataManager.update(channel, version, platform).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(UpdateBean.class))
                .subscribeWith(new BaseObserver<UpdateBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(UpdateBean updateBean) {
                        mView.updateInfo(updateBean);
                    }
                }));
    }

    @Override
    public void lineConnect(int configId, String platform, String deviceCode, List<LineDefault.RegionNameListBean.LineInfoListBean> lineInfoListBeanList) {
        // LineConfigRequeset is a shared instance, so its ping list is emptied first and only this
        // call's lines are included.
        LineConfigRequeset LineConfigRequeset = BeanFactroy.getBeanInstance(LineConfigRequeset.class);
        LineConfigRequeset.getPingDto().clear();
        for (LineDefault.RegionNameListBean.LineInfoListBean lineInfoListBean : lineInfoListBeanList) {
            LineConfigRequeset.PingDtoBean pingDtoBean = new LineConfigRequeset.PingDtoBean();
            LineConfigRequeset.setPingDto(pingDtoBean);
            pingDtoBean.setPingIp(lineInfoListBean.getEndpointIp());
            // getLocaldelay() is read as packets sent, packets received and time. For example,
            // {10, 9, 35} gives totalPackage 10, receivePackage 9 and time "35". An array shorter
            // than three throws ArrayIndexOutOfBoundsException.
            pingDtoBean.setTotalPackage(lineInfoListBean.getLocaldelay()[0]);
            pingDtoBean.setReceivePackage(lineInfoListBean.getLocaldelay()[1]);
            pingDtoBean.setTime(String.valueOf(lineInfoListBean.getLocaldelay()[2]));
            pingDtoBean.setLineId(lineInfoListBean.getLineId());
        }
        // Type is fixed at "2", the deviceCode argument goes into the dns field, and platform is
        // sent as the operating value.
        LineConfigRequeset.setType("2");
        LineConfigRequeset.setDns(deviceCode);
        LineConfigRequeset.setLineId(configId);
        LineConfigRequeset.setOperating(platform);
        addSubscribe(mDataManager.lineConnect(LineConfigRequeset).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(DefaultlineBean.class))
                .subscribeWith(new BaseObserver<DefaultlineBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(DefaultlineBean defaultlineBean) {
                        mView.lineConnectSuccess(defaultlineBean);
                    }
                }));
    }

    @Override
    public void getProxyStatus() {
        addSubscribe(mDataManager.getProxyStatus()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ProxyStatusBean.class))
                .subscribeWith(new BaseObserver<ProxyStatusBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(ProxyStatusBean proxyStatusBean) {
                        // The status is stored in BeanFactroy before the view is told, so
                        // getAgentDataInfo can read the new ProxyStatusBean from there.
                        BeanFactroy.put(ProxyStatusBean.class,proxyStatusBean);
                        mView.getAgentDataInfo();
                    }
                }));
    }

    @Override
    public void getServerlist() {
        addSubscribe(mDataManager.getServerlist().compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<LineDefault>>() {
                }.getType()))
                .subscribeWith(new BaseObserver<List<LineDefault>>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(List<LineDefault> lineDefaults) {
                        LogHelper.d("lineDefaults--->" + lineDefaults);
                        mView.getServiceList(lineDefaults);
                    }
                }));
    }

    @Override
    public void aliPay(int setMealId, double price, int type, String OrderTradeNo) {
        // The request bean is a shared instance, and the four fields set here are overwritten on
        // every call. The same holds for the PayPal and WeChat request beans.
        aliPayRequestBean aliPayRequestBean = BeanFactroy.getBeanInstance(aliPayRequestBean.class);
        aliPayRequestBean.setPrice(price);
        aliPayRequestBean.setSetMealId(setMealId);
        aliPayRequestBean.setType(type);
        aliPayRequestBean.setOrderTradeNo(OrderTradeNo);
        addSubscribe(mDataManager.aliPay(aliPayRequestBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(aliPayBean.class))
                .subscribeWith(new BaseObserver<aliPayBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(aliPayBean aliPayBean) {
                        // End time and VIP info are copied into the shared PayInfoBean before
                        // getPayParm runs, so the view already sees them updated.
                        PayInfoBean payInfoBean = BeanFactroy.getBeanInstance(PayInfoBean.class);
                        payInfoBean.setEndTime(aliPayBean.getEndTime());
                        payInfoBean.setVipInfo(aliPayBean.getVipInfo());
                        mView.getPayParm(aliPayBean);
                    }
                }));
    }

    @Override
    public void paypal(int setMealId, double price, int type, String OrderTradeNo) {
        PaypalRequestBean paypalRequestBean = BeanFactroy.getBeanInstance(PaypalRequestBean.class);
        paypalRequestBean.setPrice(price);
        paypalRequestBean.setSetMealId(setMealId);
        paypalRequestBean.setType(type);
        paypalRequestBean.setOrderTradeNo(OrderTradeNo);
        addSubscribe(mDataManager.paypal(paypalRequestBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(PaypalBean.class))
                .subscribeWith(new BaseObserver<PaypalBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(PaypalBean paypalBean) {
                        mView.PaypalLauncher(paypalBean);
                    }
                }));
    }

    @Override
    public void receive(String receive) {
        ReceiveBean receiveBean = BeanFactroy.getBeanInstance(ReceiveBean.class);
        receiveBean.setReceive(receive);
        // Platform is always "android", and version comes from CommonUtils.getAppVersion().
        receiveBean.setPlatform("android");
        receiveBean.setVersion(CommonUtils.getAppVersion());
        addSubscribe(mDataManager.receive(receiveBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(RedmptionCodeBean.class))
                .subscribeWith(new BaseObserver<RedmptionCodeBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(RedmptionCodeBean redmptionCodeBean) {
                        // BaseUserInfo is updated in place with the new VIP and tag info and saved
                        // through DataManager together with the returned user name. This happens
                        // before the UserInfo event is posted, so subscribers that reload user
                        // data see the new values. The view is told last.
                        BaseUserInfo baseUserInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        baseUserInfo.setVipInfo(redmptionCodeBean.getVipInfo());
                        baseUserInfo.setTagInfo(redmptionCodeBean.getTagInfo());
                        mDataManager.setUserInfo(baseUserInfo);
                        mDataManager.setUserName(redmptionCodeBean.getUsername());
                        RxBus.getDefault().post(new UserInfo());
                        mView.receiveSuccess(redmptionCodeBean);
                    }
                }));
    }

    @Override
    public void wechatPay(int setMealId, int type, double price, String orderTradeNo) {
        // Unlike aliPay and paypal, this method takes type before price in its parameters.
        WechatRequestPayBean wechatRequestPayBean = BeanFactroy.getBeanInstance(WechatRequestPayBean.class);
        wechatRequestPayBean.setType(type);
        wechatRequestPayBean.setPrice(price);
        wechatRequestPayBean.setSetMealId(setMealId);
        wechatRequestPayBean.setOrderTradeNo(orderTradeNo);
        addSubscribe(mDataManager.wechatPay(wechatRequestPayBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(WechatPayBean.class))
                .subscribeWith(new BaseObserver<WechatPayBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(WechatPayBean wechatPayBean) {
                        PayInfoBean info = BeanFactroy.getBeanInstance(PayInfoBean.class);
                        info.setEndTime(wechatPayBean.getEndTime());
                        info.setVipInfo(wechatPayBean.getVipInfo());
                        mView.weChatPaySuccess(wechatPayBean);
                    }
                }));
    }

    @Override
    public void payPalNotify(String OutTradeNo, String paymentID, String version) {
        // Sends the PayPal trade number, payment id and version to the server. Only a successful
        // response updates PayInfoBean and calls paypalSuccess.
        PayPalNotifyRequestsBean payPalNotifyRequestsBean = BeanFactroy.getBeanInstance(PayPalNotifyRequestsBean.class);
        payPalNotifyRequestsBean.setOutTradeNo(OutTradeNo);
        payPalNotifyRequestsBean.setPaymentId(paymentID);
        payPalNotifyRequestsBean.setVersion(version);
        addSubscribe(mDataManager.payPalNotify(payPalNotifyRequestsBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(PayPalNotifyBean.class))
                .subscribeWith(new BaseObserver<PayPalNotifyBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(PayPalNotifyBean payPalNotifyBean) {
                        PayInfoBean info = BeanFactroy.getBeanInstance(PayInfoBean.class);
                        info.setEndTime(payPalNotifyBean.getEndTime());
                        info.setVipInfo(payPalNotifyBean.getVipInfo());
                        mView.paypalSuccess();
                    }
                }));
    }

    @Override
    public void getVipInfo(String version, String packageName) {
        addSubscribe(mDataManager.getVipInfo(version, packageName).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(LoginBean.class))
                .subscribeWith(new BaseObserver<LoginBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Only the VIP info of the shared BaseUserInfo is replaced, and its other
                        // fields keep their values when it is saved through DataManager.
                        BaseUserInfo info = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        LogHelper.d("BaseUserInfo------->" + loginBean);
                        info.setVipInfo(loginBean.getVipInfo());
                        mDataManager.setUserInfo(info);
                        mView.getVipInfoSuccesss();
                    }
                }));
    }
}
