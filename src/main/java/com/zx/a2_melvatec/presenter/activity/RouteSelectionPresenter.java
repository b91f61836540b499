/*
 * Loads the network line groups, picks one line by id and type, and sends the chosen line to the
 * server together with ping figures for the lines. getLineServiceList fetches the line groups for
 * the view. getLineConnect reads the groups back from a SaveServiceList bean, records the matching
 * line's endpoint and ids on beans from BeanFactroy, and then calls lineConnect, which builds and
 * sends a LineConfigRequeset. getLineConnect therefore needs SaveServiceList to hold the line
 * groups first. lineConnect relies on the net mode set there to choose the line type id.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.RouteSelectionContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.connect.Connect;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireSubmission;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class RouteSelectionPresenter extends BasePresenter<RouteSelectionContract.View> implements RouteSelectionContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public RouteSelectionPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void getLineServiceList() {
        addSubscribe(mDataManager.getServerlist()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<LineDefault>>() {
                }.getType()))
                .subscribeWith(new BaseObserver<List<LineDefault>>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(List<LineDefault> defaultList) {
                        mView.getLineServiceList(defaultList);
                    }

                    // onComplete is overridden with an empty body, so BaseObserver's own
                    // completion handling does not run for this request.
                    @Override
                    public void onComplete() {
                    }
                })

        );
    }

    @Override
    public void getLineConnect(String singleLineId, int lineType) {
        // getLineConnect throws if SaveServiceList has no line groups set, because iterator is
        // called without a null check.
        List<LineDefault> lineDefaults = BeanFactroy.getBeanInstance(SaveServiceList.class).getLineDefaults();
        List<LineDefault.RegionNameListBean.LineInfoListBean> arrayList = new ArrayList<LineDefault.RegionNameListBean.LineInfoListBean>();
        // Collects the lines of only the first region of every group, whatever the requested type;
        // this is the list whose ping figures lineConnect reports. A group with no regions makes
        // get(0) throw.
        Iterator<LineDefault> lineIterator = lineDefaults.iterator();
        while (lineIterator.hasNext()) {
            arrayList.addAll((lineIterator.next().getRegionNameList().get(0)).getLineInfoList());
        }
        Iterator<LineDefault> typeIterator = lineDefaults.iterator();
        while (true) {
            if (!typeIterator.hasNext()) {
                break;
            }
            LineDefault lineDefault = typeIterator.next();
            // Inside the matching type, every region is scanned and regions with a null line list
            // are skipped. The id is parsed again for each line, so a non-numeric singleLineId
            // throws NumberFormatException. Matching does not stop at the first hit, so if several
            // lines share the id, the values of the last one are kept.
            if (lineDefault.getTypeId() == lineType) {
                Iterator<LineDefault.RegionNameListBean> regionIterator = lineDefault.getRegionNameList().iterator();
                while (true) {
                    if (!regionIterator.hasNext()) {
                        break;
                    }
                    List<LineDefault.RegionNameListBean.LineInfoListBean> list = regionIterator.next().getLineInfoList();
                    if (list != null) {
                        Iterator<LineDefault.RegionNameListBean.LineInfoListBean> infoIterator = list.iterator();
                        while (true) {
                            if (!infoIterator.hasNext()) {
                                break;
                            }
                            LineDefault.RegionNameListBean.LineInfoListBean lineInfo = infoIterator.next();
                            if (Integer.parseInt(singleLineId) == lineInfo.getLineId()) {
                                // The current net mode is recorded as the original mode before it
                                // is replaced by the group's type name.
                                BeanFactroy.getBeanInstance(QuestionnaireSubmission.class).setOrginMode(getNetMode());
                                setNetmode(lineDefault.getTypeName());
                                LineRequesetPortAndIp lineRequesetPortAndIp = BeanFactroy.getBeanInstance(LineRequesetPortAndIp.class);
                                // The endpoint ip and udp port, and then the line id and type, are
                                // written to beans obtained from BeanFactroy; nothing in this
                                // method passes them on.
                                lineRequesetPortAndIp.setIp(lineInfo.getEndpointIp());
                                lineRequesetPortAndIp.setPort(lineInfo.getUdp());
                                Connect connect = BeanFactroy.getBeanInstance(Connect.class);
                                connect.setLineID(lineInfo.getLineId());
                                connect.setLineType(lineInfo.getTypeId());
                            }
                        }
                    }
                }
            }
        }
        // lineConnect runs even when no line matched. It receives operation "connect", an empty
        // dns and the ping list gathered above.
        lineConnect(Integer.parseInt(singleLineId), "connect", "", arrayList);


    }

    @Override
    public void lineConnect(int lineId, String operation, String dns, List<LineDefault.RegionNameListBean.LineInfoListBean> lineList) {
        LineConfigRequeset lineConfigRequeset = BeanFactroy.getBeanInstance(LineConfigRequeset.class);
        // The ping list is cleared first because the request bean from BeanFactroy may already
        // hold ping entries.
        lineConfigRequeset.getPingDto().clear();
        for (LineDefault.RegionNameListBean.LineInfoListBean lineInfo : lineList) {
            LineConfigRequeset.PingDtoBean pingDtoBean = new LineConfigRequeset.PingDtoBean();
            lineConfigRequeset.setPingDto(pingDtoBean);
            pingDtoBean.setPingIp(lineInfo.getEndpointIp());
            // Each line's localdelay array is read as total packets at index 0, received packets
            // at 1 and time at 2, with the time sent as a string. An array shorter than three
            // throws ArrayIndexOutOfBoundsException.
            pingDtoBean.setTotalPackage(lineInfo.getLocaldelay()[0]);
            pingDtoBean.setReceivePackage(lineInfo.getLocaldelay()[1]);
            pingDtoBean.setTime(String.valueOf(lineInfo.getLocaldelay()[2]));
            pingDtoBean.setLineId(lineInfo.getLineId());
        }
        lineConfigRequeset.setType("2");
        lineConfigRequeset.setDns(dns);
        lineConfigRequeset.setLineId(lineId);
        lineConfigRequeset.setOperating(operation);
        // A net mode equal to this fixed name gives line type id 1, and any other mode, including
        // null, gives 2. For example, after getLineConnect sets the mode to the matched group's
        // type name, that name decides the id.
        if ("\u6e38\u620f\u7ebf\u8def".equals(getNetMode())) {
            lineConfigRequeset.setLineTypeId(1);
        } else {
            lineConfigRequeset.setLineTypeId(2);
        }
        addSubscribe(mDataManager.lineConnect(lineConfigRequeset)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(DefaultlineBean.class))
                .subscribeWith(new BaseObserver<DefaultlineBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(DefaultlineBean defaultlineBean) {
                        // setBaseTime(0L) is called only on a successful response, after the view
                        // has been told.
                        mView.lineConnectSuccess(defaultlineBean);
                        setBaseTime(0L);
                    }
                })
        );


    }
}
