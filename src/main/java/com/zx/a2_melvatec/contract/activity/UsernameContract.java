/*
 * Changes a nickname: the presenter's updateNickname takes the new nickname, and the view's
 * success callback gets a nickname string back.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 修改昵称
 *
 */

public interface UsernameContract {
    interface View extends AbstractView {

        void updateNicknameSuccess(String nickname);
    }

    interface Presenter extends AbstractPresenter<UsernameContract.View> {

        void updateNickname(String nickname);
    }
}
