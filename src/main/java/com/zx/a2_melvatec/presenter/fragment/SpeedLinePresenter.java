/*
 * Presenter for the line-selection screen. On attach it subscribes to four RxBus events and
 * forwards each one to a matching view method. The other public methods each fetch one thing
 * through DataManager (default lines, the line list, auth mode, VIP info or a line connection) and
 * pass the result to the view or to storage, with errors going to BaseObserver. runGetAliDrvice
 * starts a background thread. When the security session is valid, that thread reports the session
 * token once a minute until a report succeeds or the view is gone, then marks the user config with
 * isSaf.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.SpeedLineContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alisaf.AliSafRequestBean;
import com.zx.a2_melvatec.core.bean.checkmode.CheckMode;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionBean;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.event.StartSpeed;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecuritySession;

public class SpeedLinePresenter extends BasePresenter<SpeedLineContract.View>
        implements SpeedLineContract.Presenter
{
    /**
     * The same DataManager given to the base class; used for every request and for storing
     * results.
     */
    private DataManager mDataManager;

    @Inject
    public SpeedLinePresenter(DataManager dataManager)
    {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void attachView(SpeedLineContract.View view)
    {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Every subscription is registered with addSubscribe alongside the presenter's others. The
     * events carry no data used here; each one only triggers its view method.
     */
    private void registerEvent()
    {
        addSubscribe(RxBus.getDefault()
                .toFlowable(StopSpeed.class)
                .subscribe(stopSpeed -> mView.stopSpeed()));

        addSubscribe(RxBus.getDefault()
                .toFlowable(FromCN.class)
                .subscribe(fromCN -> mView.fromChinaWaring()));

        addSubscribe(RxBus.getDefault()
                .toFlowable(StartSpeed.class)
                .subscribe(startSpeed -> mView.prepareSpeed()));

        addSubscribe(RxBus.getDefault()
                .toFlowable(ResumeAnimation.class)
                .subscribe(resumeAnimation -> mView.resumeAnimation()));
    }

    @Override
    public void runGetAliDrvice()
    {
        // Each call starts a new Thread. With a valid session, two calls therefore start two
        // independent timers.
        new Thread(()->{
            getAliDrvice();
        }).start();
    }

    /**
     * Reports the session token together with the device ID. The timer is passed in so that only a
     * successful response stops the repeats; an error leaves it running for the next tick.
     */
    private void sendAliSaf(String token, Timer timer)
    {
        AliSafRequestBean bean = BeanFactroy.getBeanInstance(AliSafRequestBean.class);
        bean.setDeviceCode(CommonUtils.getDeviceId());
        bean.setDeviceToken(token);

        addSubscribe(mDataManager.aliSaf(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(
                        mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror))
                {
                    @Override
                    public void onNext(BaseResponse baseResponse)
                    {
                        // Cancelling first means no further reports are sent after this success,
                        // even when there is no user config to mark.
                        timer.cancel();
                        //上报成功后标记 isSaf
                        if (getUserConfig()!=null){
                            UserConfigVersionBean.UserParamBean userParamBean=getUserConfig();
                            userParamBean.setIsSaf(1);
                            setUserConfig(userParamBean);
                        }
                    }

                    // An empty onComplete replaces BaseObserver's completion handling for this
                    // request.
                    @Override
                    public void onComplete()
                    {
                    }
                }));
    }

    private void getAliDrvice()
    {
        // Reporting starts only when a session exists and its code equals 10000. Otherwise the
        // method returns without creating a timer and nothing is sent.
        SecuritySession mSession = SecurityDevice.getInstance().getSession();
        if (null != mSession && 10000 == mSession.code)
        {
            // The Timer runs the task on its own thread, first with no delay and then at a fixed
            // rate of 1*60*1000 = 60000 ms, which is once a minute.
            Timer timer=new Timer();
            timer.scheduleAtFixedRate(new TimerTask()
            {
                @Override
                public void run()
                {
                    // The view is checked on every tick, so after detach, when mView is null, the
                    // timer cancels itself without sending.
                    if (mView == null)
                    {
                        timer.cancel();
                        return;
                    }
                    sendAliSaf(mSession.session, timer);
                }
            }, 0,  1 * 60 * 1000);
        }
    }

    @Override
    public void defaultLine()
    {
        // The anonymous TypeToken subclass keeps the full List<DefaultlineBean> type, so
        // handleListResult can parse the response into a list despite erasure.
        addSubscribe(mDataManager.defaultLine()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<DefaultlineBean>>()
                {
                }.getType()))
                .subscribeWith(new BaseObserver<List<DefaultlineBean>>(
                        mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror))
                {
                    @Override
                    public void onNext(List<DefaultlineBean> defaultlineBeans)
                    {
                        LogHelper.d("!!!---->" + defaultlineBeans.toString());
                        mView.defalutLineSuccess(defaultlineBeans);
                    }
                }));
    }

    @Override
    public void calculateLines()
    {
        // Same list-parsing pattern as defaultLine; the parsed lines go to calculateLines
        // unchanged.
        addSubscribe(mDataManager.lineDefault()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<LineDefault>>()
                {
                }.getType()))
                .subscribeWith(new BaseObserver<List<LineDefault>>(
                        mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror))
                {
                    @Override
                    public void onNext(List<LineDefault> lineDefaults)
                    {
                        mView.calculateLines(lineDefaults);
                    }
                }));
    }

    @Override
    public void checkMode(String loginId, String token)
    {
        addSubscribe(mDataManager.getAuthMode(loginId, token)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(CheckMode.class))
                .subscribeWith(new BaseObserver<CheckMode>(
                        mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror))
                {
                    @Override
                    public void onNext(CheckMode mode)
                    {
                        LogHelper.d("CheckMode" + mode);
                        // An authMode of 0 selects authModeOpen and any other value selects
                        // authModeClose. Likewise, only a domesticMode of exactly 1 selects
                        // speedingSupport.
                        if (mode.getAuthMode() == 0)
                        {
                            mView.authModeOpen();
                        } else
                        {
                            mView.authModeClose();
                        }

                        // The qqGroup is stored, and the whole mode object is cached in
                        // BeanFactroy under CheckMode.class.
                        mDataManager.setqqGroup(mode.getQqGroup());

                        BeanFactroy.put(CheckMode.class, mode);

                        if (mode.getDomesticMode() == 1)
                        {
                            mView.speedingSupport();
                        } else
                        {
                            mView.unSpeedingSupport();
                        }
                    }

                    // An empty onComplete overrides BaseObserver's completion handling, as in
                    // sendAliSaf.
                    @Override
                    public void onComplete()
                    {

                    }
                }));
    }

    @Override
    public void getVipInfo(String loginId, String token)
    {
        addSubscribe(mDataManager.getVipInfo(loginId, token)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(LoginBean.class))
                .subscribeWith(new BaseObserver<LoginBean>(
                        mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror))
                {
                    @Override
                    public void onNext(LoginBean loginBean)
                    {
                        // Only VIP info is copied into the saved BaseUserInfo, unlike
                        // registration, which also sets tag info. The UserInfo event then prompts
                        // TaskCenterPresenter to refresh.
                        BaseUserInfo baseUserInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        baseUserInfo.setVipInfo(loginBean.getVipInfo());
                        mDataManager.setUserInfo(baseUserInfo);
                        RxBus.getDefault().post(new UserInfo());
                    }
                }));
    }

    @Override
    public void lineConnect(int lineId, String operating, String dns, List<LineDefault.RegionNameListBean.LineInfoListBean> lineInfoListBeans)
    {
        LineConfigRequeset lineConfigRequeset = BeanFactroy.getBeanInstance(LineConfigRequeset.class);
        // The ping list is cleared first, so the request carries only the lines passed in this
        // call. The loop hands one entry per line to setPingDto.
        lineConfigRequeset.getPingDto().clear();

        for (LineDefault.RegionNameListBean.LineInfoListBean bean : lineInfoListBeans)
        {
            // Each line becomes one PingDtoBean. Slot 0 of localdelay is the total packets, slot 1
            // the received packets and slot 2 the time, sent as text. For example, {4, 3, 25}
            // gives totalPackage 4, receivePackage 3 and time "25".
            LineConfigRequeset.PingDtoBean pingDtoBean = new LineConfigRequeset.PingDtoBean();
            lineConfigRequeset.setPingDto(pingDtoBean);
            pingDtoBean.setPingIp(bean.getEndpointIp());
            pingDtoBean.setTotalPackage(bean.getLocaldelay()[0]);
            pingDtoBean.setReceivePackage(bean.getLocaldelay()[1]);
            pingDtoBean.setTime(String.valueOf(bean.getLocaldelay()[2]));
            pingDtoBean.setLineId(bean.getLineId());
        }

        // The type is always "2"; dns, lineId and operating are copied as given.
        lineConfigRequeset.setType("2");
        lineConfigRequeset.setDns(dns);
        lineConfigRequeset.setLineId(lineId);
        lineConfigRequeset.setOperating(operating);

        // The line type is 1 when getNetMode() equals this fixed literal, otherwise 2. Because
        // equals is called on the literal, a null net mode also gives 2.
        if ("\u6e38\u620f\u7ebf\u8def".equals(getNetMode()))
        {
            lineConfigRequeset.setLineTypeId(1);
        } else
        {
            lineConfigRequeset.setLineTypeId(2);
        }

        // The response is parsed as a DefaultlineBean and handed straight to lineConnectSucc.
        addSubscribe(mDataManager.lineConnect(lineConfigRequeset)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(DefaultlineBean.class))
                .subscribeWith(new BaseObserver<DefaultlineBean>(
                        mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror))
                {
                    @Override
                    public void onNext(DefaultlineBean bean)
                    {
                        mView.lineConnectSucc(bean);
                    }
                }));
    }
}
