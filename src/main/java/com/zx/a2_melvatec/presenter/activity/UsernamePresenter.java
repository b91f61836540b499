/*
 * Sends a nickname change to the server and, on success, stores the new name through setUserName
 * from BasePresenter and passes it to the view.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.UsernameContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.username.UsernameRequestBean;
import com.zx.a2_melvatec.core.bean.username.UsernameResponseBean;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class UsernamePresenter extends BasePresenter<UsernameContract.View>
        implements UsernameContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public UsernamePresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void updateNickname(final String username) {
        UsernameRequestBean requestBean = BeanFactroy.getBeanInstance(UsernameRequestBean.class);
        requestBean.setNickname(username);
        addSubscribe(mDataManager.updateNickname(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleNoResult(UsernameResponseBean.class))
                .subscribeWith(new BaseObserver<UsernameResponseBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(UsernameResponseBean usernameResponseBean) {
                        // The local name is saved before the view is told, so the view sees the
                        // stored value already updated.
                        setUserName(username);
                        mView.updateNicknameSuccess(username);
                    }
                }));
    }

}
