/*
 * Actions a host of web page content has to provide: opening pages and web views, binding and
 * registration, follow actions, sharing, payment, setting the title, showing or hiding the right
 * item, reloading, update checks and data fetches. Apart from getIdentityType, which returns a
 * string, every method returns nothing.
 */
package app.ui.callback;

import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.share.Share;

public interface  H5Callback {


    void openPage(String accountId);

    void toBind();

    void toAttention(ToAttention toAttention);

    void getVipType();

    /**
     * Only method here that returns a value, so an implementation has to produce the string before
     * the call returns.
     */
    String getIdentityType();

    void isGobackToMain(boolean boo);

    void isScrollTopZero(ScrollTopZero scrollTopZero);

    void toRegister();

    void reload();

    void hiddenRightItem();

    void showRightItem(ShowRigitem rigitem);

    void share(Share share);

    void setWebTitle(String title);

    void orderPayment(OrderBean orderBean);

    void getServerlist();

    void receiveAward(String itemid);

    void checkUpdate();

    void openWebView(NewWebVIew h5Url);

    void showPayment(String payInfoJson);

    void getAgentData();


}
