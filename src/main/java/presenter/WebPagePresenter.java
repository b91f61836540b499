package presenter;

import base.BasePresenter2;
import contract.WebPageContract;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Inject;

/**
 * Presenter of the web page tab (MallPagerFragment). The page itself talks to the screen through
 * WebCallback, so this presenter only holds the view and the stored session values.
 */
public class WebPagePresenter extends BasePresenter2<WebPageContract.View> implements WebPageContract.Presenter {

    @Inject
    public WebPagePresenter(DataManager dataManager) {
        super(dataManager);
    }
}
