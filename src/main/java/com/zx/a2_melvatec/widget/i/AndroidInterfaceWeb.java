package com.zx.a2_melvatec.widget.i;

import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.share.Share;

/**
 * 描述:h5 to java的接口
 */
public interface AndroidInterfaceWeb {
    /**
     * 检测android版本更新
     */
    void checkUpdate();

    /**
     *  获取服务器列表
     */
    void getServerlist();

    /**
     *  向新的页面跳转
     */
    void goToNewWebView(NewWebVIew newWebVIew);

    /**
     * 获取代理数据 增加http加速前缀
     */
    void getAgentData();


    /**
     * 获取身份
     */
    String getIdentityType();

    /**
     *  去注册
     */
    void toRegister();

    /**
     * 是否增加  科学上网
     * @param eagleCloud
     */
    void connect(String eagleCloud);

    /**
     * 跳转到绑定
     */
    void toBind();

    /**
     * 关注后是否回到主页
     */
    void isGobackToMain(boolean backTo);
    /**
     * 是否滚动到顶部
     */
    void isScrollTopZero(ScrollTopZero topZero);
    /**
    * 邀请关注 返回到app
     * */
    void  toAttention(ToAttention attention);
    /**
    * 分享
     * */
     void share(Share shares);
    /**
     * 通过h5判断列表600/1000
     */
    void getVipType();
    /**
     * 显示右侧的控件
     */
    void showRightItem(ShowRigitem showRigitem);

    /**
     * 隐藏右侧控件
     */
    void hiddenRightItem();

    /**
     * 问卷提交完成 是否刷新
     */
    void reload();

    /**
     *  设置网页标题
     */
    void setWebTitle(String webTitle);
    /**
    *  H5 调支付
     * */
    void orderPayment(OrderBean orderBean);

    /**
     * 领取奖励
     */
    void receiveAward(String token);

    /**
     * 去支付
     */
    void goPay(String payType);

}
