/*
 * Base RxJava observer that subclasses extend to supply onNext; both completion and error dismiss
 * the shared loading dialog. Completion sets the shared TokenInvalidation flag to true, while a
 * TokenInvalidationException sets it to false, so the flag follows the latest outcome. On error
 * the failure goes to the attached view as a message, an error code or a token callback. The
 * optional caller message replaces the default text only for HTTP and unknown failures.
 * isShowError, which is true unless a constructor passes false, decides whether the view's generic
 * error state is also shown.
 */
package com.zx.a2_melvatec.widget;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.token.TokenInvalidation;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import app.util.LoadingDialogManager;
import com.zx.a2_melvatec.utils.LogHelper;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends ResourceObserver<T> {

    private AbstractView mView;

    private String mErrorMsg;

    /**
     * Defaults to true, so the two constructors that take no flag always end an error by calling
     * showError.
     */
    private boolean isShowError = true;

    protected BaseObserver(AbstractView view) {
        mView = view;
    }

    protected BaseObserver(AbstractView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    protected BaseObserver(AbstractView view, String errorMsg, boolean isShowError) {
        mView = view;
        mErrorMsg = errorMsg;
        this.isShowError = isShowError;
    }

    protected BaseObserver(AbstractView view, boolean isShowError) {
        mView = view;
        this.isShowError = isShowError;
    }

    @Override
    public void onComplete() {
        BeanFactroy.getBeanInstance(TokenInvalidation.class).setTokenInvalidation(true);
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        LogHelper.d("error------>"+e.toString());
        LoadingDialogManager.getInstance().dismiss();
        // With no view the error is only logged and the dialog closed, and the token flag is left
        // as it was.
        if (mView == null) {
            return;
        }
        // The network check runs before the type checks, so any error while offline shows only the
        // network message and skips showError even when isShowError is true.
        if(!CommonUtils.isNetworkConnected()){
            mView.showErrorMsg(MelvaTecApplication.getInstance().getString(R.string.http_error));
            return;
        }
        // A refusal shows the server's own message; the caller's message covers the other failures.
        if (e instanceof ServerException) {
            mView.showErrorCode((ServerException) e);
            mView.showErrorMsg(e.toString());
        } else if(e instanceof HttpException){
            mView.showErrorMsg(errorText(MelvaTecApplication.getInstance().getString(R.string.http_error)));
        } else if (e instanceof TokenInvalidationException) {
            mView.showErrorToken((TokenInvalidationException) e);
            // The flag is cleared after the view is told, and the isShowError step below still
            // runs for this case.
            BeanFactroy.getBeanInstance(TokenInvalidation.class).setTokenInvalidation(false);
        } else {
            mView.showErrorMsg(errorText(MelvaTecApplication.getInstance().getString(R.string.unKnown_error)));
            LogHelper.d(e.toString());
        }
        if (isShowError) {
            mView.showError();
        }
    }

    /**
     * A null or empty caller message falls back, so passing "" gives the default resource text.
     */
    private String errorText(String fallback) {
        return mErrorMsg != null && !mErrorMsg.isEmpty() ? mErrorMsg : fallback;
    }
}
