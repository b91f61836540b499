package callback;

import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.share.Share;

/**
 * What a web page asks of the screen that hosts it (MallPagerFragment). getIdentityType is the
 * only one whose result goes back to the page.
 */
public interface WebCallback {

    void reload();

    void setScrollTopZero(ScrollTopZero scrollTopZero);

    void toAttention(ToAttention toAttention);

    void payOrder(OrderBean orderBean);

    void onResult(String result);

    void shareContent(Share share);

    String getIdentityType();

    void getServerlist();

    void showRightItem(ShowRigitem rigitem);

    void openWebLink(NewWebVIew newWebVIew);

    void openPage(String pageType);

    void playAnimation(String animationValue);

    void setSessionId(String sessionId);

    void closePage();
}
