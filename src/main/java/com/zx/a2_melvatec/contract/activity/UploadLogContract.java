/*
 * Uploads a log file: the presenter takes a file path string, and the view declares a success
 * callback with no arguments.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 上传日志
 *
 */

public interface UploadLogContract {
    interface View extends AbstractView {

        void uploadFileSuccess();
    }

    interface Presenter extends AbstractPresenter<UploadLogContract.View> {

        void uploadFile(String filePath);
    }
}
