/*
 * Observer for the log-upload response that removes the zipped log file at Constants.zipInfoPath
 * once a response arrives.
 */
package app.presenter;

import android.text.TextUtils;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.core.bean.BaseResponse;

import app.analytics.ApiErrorObserver;

import view.BaseView;

// Subscriber for uploading logs:
// - onNext: deletes the zipped log file if present
// - onComplete: noop
public class LogUploadSubscriber extends ApiErrorObserver<BaseResponse> {
    public final MainPresenter presenter;

    public LogUploadSubscriber(MainPresenter presenter, BaseView view, String context) {
        super(view, context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResponse response) {
        String zipPath = Constants.zipInfoPath;
        // A null or empty path skips deletion, and the boolean from delete() is ignored.
        if (!TextUtils.isEmpty(zipPath)) {
            java.io.File file = new java.io.File(zipPath);
            if (file.exists()) { file.delete(); }
        }
    }

    @Override
    public void onComplete() { /* noop */ }
}
