/*
 * Declares the actions a native host offers to web-page code: login, bind, register and cleanup
 * flows, order and payment handling, navigation and back handling, toolbar title, header and
 * right-item control, sharing, image saving and update checks. getIsReview and getIdentityType are
 * the only methods that return a value to the caller.
 */
package com.zx.a2_melvatec.core.http.agentweb;

import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.h5bean.H5Title;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.Payment;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.share.Share;

public interface WebApiActionInterFace {

    void bindSuccess();

    void refundSuccess();

    void orderPayment(OrderBean orderBean);

    void orderPaymentNew(Payment payment);

    void cancelLogin(String msg);

    void gotoLogin(boolean cancel);

     void onBackPressed();

    void reload();

    int getIsReview();

    void receiveAward(String award);

    void jumpNativePage(int index);

    void jumpToScanQR(String json);

    void cleanUserInfo();

    void h5Title(H5Title title);

    void h5404();

    void switchToolBarShow(String client);

    void callPay(MealBean bean);

    void getAgentData();

    void toRegister();

    void toAttention(ToAttention toAttention);

    void getVipType();

    void callPayInvalid(String orderId);

    void isGobackToMain(boolean boolValue);


    void toBind();

    void showRightItem(ShowRigitem showRigitem);

    void hiddenRightItem();

    void setHeaderClose(boolean close);

    void isScrollTopZero(ScrollTopZero scrollTopZero);

    void setWebTitle(String title);

    void share(Share share);

    void writeImgToPhotos(String imgUrl);

    String getIdentityType();

    void checkUpdate();


    /**
     * The empty default means implementations that don't support real-name verification need not
     * override it.
     */
    default void goRealname() {
    }

}
