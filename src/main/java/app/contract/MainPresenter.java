package app.contract;

import com.android.billingclient.api.Purchase;

/**
 * The web screens' presenter (AgentWebActivity, WebAgentPagerFragment), as those screens name it:
 * the calls of MainContract.MainPresenter. MainPresenterImpl is the implementation.
 */
public interface MainPresenter extends MainContract.MainPresenter {

    /** Reports a Google Play purchase to the server (/zf/googlePlay/clientNotify). */
    void notifyPurchase(Purchase purchase);

    /** Answers a pending WebView file chooser with no result. */
    void cancelFileChooser();

    String getLoginToken();

    String getLoginAreaCode();

    String getThirdPartyType();

    String getIdentityType();
}
