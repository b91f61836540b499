package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;

import java.util.List;

/**
 * 功能：智能网络
 */
public interface SpeedLineContract {
    /**
     * Callbacks for the smart network screen: mode on or off, default lines loaded or failed, line
     * tests, connection state and the spinning speed animation.
     */
    interface View extends AbstractView {

        /**
         * 加密模式打开
         */
        void authModeOpen();

        /**
         * 加密模式关闭
         */
        void authModeClose();

        /**
         * 获取默认线路成功
         *
         * @param lineList
         */
        void defalutLineSuccess(List<DefaultlineBean> lineList);

        /**
         * 测线路
         *
         * @param list
         */
        void calculateLines(List<LineDefault> list);

        /**
         *  准备刷新动画
         */
         void prepareSpeed();

        /**
         * 拖尾动画旋转开始
         */
         void resumeAnimation();

        /**
         * 暂停旋转动画
         */
         void stopSpeed();

        /**
         * 获取默认线路失败
         */
        void defalutLineFail();

        /**
         * 覆盖国提示
         */
        void fromChinaWaring();

        /**
         * 已经正在加速了(长线路)
         */
        void speedingSupport();

        /**
         * 已连接
         * @param linesBean
         */
        void lineConnectSucc(DefaultlineBean linesBean);

        /**
         * 未被支持加速态
         */
        void unSpeedingSupport();
    }

    /**
     * In lineConnect, the running line is an int, but the line id is a String. Keep both types as
     * they are when passing values from the line list beans.
     */
    interface Presenter extends AbstractPresenter<View> {

        /**
         * 验证线路加密
         *
         * @param deviceNo
         */
        void checkMode(String key, String deviceNo);

        /**
         * 获取默认线路
         */
        void defaultLine();

        /**
         * 线路测试
         */
        void calculateLines();

        /**
         * 获取VPN过期信息
         *
         * @param key
         * @param value
         */
        void getVipInfo(String key, String value);

        /**
         * 跑ali  getlineinfo方法
         */
        void runGetAliDrvice();

        /**
         * 线路连接
         * @param currentSpeedLine 传入正在加速线路
         * @param connectedVpnName 传入已连接Vpn状态名
         * @param id 线路id
         * @param lineList 传入线路数组
         */
        void lineConnect(int currentSpeedLine, String connectedVpnName, String id, List<LineDefault.RegionNameListBean.LineInfoListBean> lineList);
    }
}
