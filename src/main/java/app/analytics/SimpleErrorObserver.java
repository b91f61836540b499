/*
 * Maps Flowable failures to a message on a BaseView. A non-empty errorMessage given at
 * construction replaces any type-based message. Otherwise server errors show their own text, HTTP
 * errors show the network message, and anything else shows the unknown message and is logged. With
 * a null view, errors are ignored, and onComplete does nothing.
 */
package app.analytics;

import app.util.AppLogger;
import app.util.SyncLock;

import android.text.TextUtils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import retrofit2.HttpException;

import view.BaseView;

/**
 * 请求失败时，页面自动隐藏弹窗。
 */

public abstract class SimpleErrorObserver<T> extends io.reactivex.subscribers.ResourceSubscriber<T> {
    public BaseView view;
    public String errorMessage = null;
    public boolean dismissLoading = true;

    /**
     * @param loadingView 指定错误时隐藏相同view对象的弹窗
     */
    public SimpleErrorObserver(BaseView loadingView) {
        this.view = loadingView;
    }

    public SimpleErrorObserver(BaseView loadingView, String errorMessage) {
        this.view = loadingView;
        this.errorMessage = errorMessage;
    }

    public SimpleErrorObserver(BaseView loadingView, boolean dismissLoading) {
        this.view = loadingView;
        this.dismissLoading = dismissLoading;
    }

    public SimpleErrorObserver(BaseView loadingView, String errorMessage, boolean dismissLoading) {
        this.view = loadingView;
        this.errorMessage = errorMessage;
        this.dismissLoading = dismissLoading;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {
        if (view != null) {
            // An empty string counts as unset, so it falls through to the type checks.
            if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
                view.showErrorMsg(errorMessage);
            } else if (throwable instanceof ServerException) {
                view.showErrorMsg(throwable.toString());
            } else if (throwable instanceof HttpException) {
                view.showErrorMsg(MelvaTecApplication.getInstance().getString(R.string.error_network));
            } else {
                view.showErrorMsg(MelvaTecApplication.getInstance().getString(R.string.error_unknown));
                throwable.toString();
                synchronized (SyncLock.class) {
                }
                AppLogger.log("请求未知错误：" + throwable.getMessage());
            }
            // Only runs when a view is present; dismissLoading false keeps the indicator showing.
            if (dismissLoading) {
                view.hideLoading();
            }
        }
    }
}
