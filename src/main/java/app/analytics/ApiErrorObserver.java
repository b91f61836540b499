/*
 * Base RxJava observer that turns request failures into feedback on a BaseView. onError closes the
 * shared loading dialog, then, when a view is present, branches by error type: no network, a
 * server error with special codes, an HTTP error rewrapped as a server error, token invalidation,
 * or anything else. onComplete sets the token invalidation and CN detection flags reached through
 * ServiceLocator and closes the loading dialog. Subclasses supply onNext.
 */
package app.analytics;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.HostSwitcher;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.ServiceLocator;
import app.util.SyncLock;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.token.TokenInvalidation;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import event.EventBus;

import io.reactivex.observers.ResourceObserver;

import region.Logger;

import retrofit2.HttpException;

import view.BaseView;

/**
 * 请求失败时，页面自动隐藏弹窗。
 */

public abstract class ApiErrorObserver<T> extends ResourceObserver<T> {
    /**
     * May be null; onError then only closes the loading dialog.
     */
    public BaseView view;
    public String errorMessage = null;
    /**
     * When false, the view's own loading indicator is left as it is after an error.
     */
    public boolean dismissLoading = true;

    /**
     * @param loadingView 指定错误时隐藏相同view对象的弹窗
     */
    public ApiErrorObserver(BaseView loadingView) {
        this.view = loadingView;
    }

    public ApiErrorObserver(BaseView loadingView, String errorMessage) {
        this.view = loadingView;
        this.errorMessage = errorMessage;
    }

    public ApiErrorObserver(BaseView loadingView, boolean dismissLoading) {
        this.view = loadingView;
        this.dismissLoading = dismissLoading;
    }

    public ApiErrorObserver(BaseView loadingView, String errorMessage, boolean dismissLoading) {
        this.view = loadingView;
        this.errorMessage = errorMessage;
        this.dismissLoading = dismissLoading;
    }

    @Override
    public void onComplete() {
        // Sets the token invalidation flag to true, while a TokenInvalidationException in onError
        // sets it to false. The CN detection flag is set to false and posted.
        ServiceLocator.resolve(TokenInvalidation.class).setTokenInvalidation(true);
        LoadingDialogManager.getInstance().dismiss();
        ServiceLocator.resolveOrCreate(DetectIPCN.class, true).setCNAndPost(false);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.toString();
        synchronized (SyncLock.class) {
        }
        LoadingDialogManager mLoadingDialog = LoadingDialogManager.getInstance();
        mLoadingDialog.dismiss();
        if (view == null) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        // Being offline takes precedence over the error type: the network message is shown, and
        // the method returns before the type checks.
        if (!AppUtils.isNetworkConnected()) {
            view.showErrorMsg(MelvaTecApplication.instance.getString(R.string.error_network));
            return;
        }
        if (throwable instanceof ServerException) {//返回值错误
            ServerException serverError = ((ServerException) throwable);
            // If the bind helper handles the error, no message is shown and only the loading
            // indicator may be hidden.
            if (VipBindHelper.handleBindException(serverError)) {
                if (dismissLoading) {
                    view.hideLoading();
                }
                return;
            }
            if (serverError.getCode() == 10064) {
                Logger.log(serverError.toString());
            }
            view.handleServerError(serverError);
            // Codes 12004 and 12002 go to handleServerError but show no message. Code 10064 is
            // logged and passed to Logger.handleRegionBlocked; a true result suppresses the
            // message. It then sets the CN detection flag to true and posts CleanUserInfo when no
            // one is logged in. For example, 10064 with handleRegionBlocked returning false shows
            // the message and still posts.
            int code = serverError.getCode();
            boolean handledExpired = false;
            if (code == 10064 && Logger.handleRegionBlocked(view)) {
                handledExpired = true;
            }
            if (code != 12004 && code != 12002 && !handledExpired) {
                view.showErrorMsg(throwable.toString());
            }
            if (code == 10064) {
                ServiceLocator.resolve(DetectIPCN.class).setCNAndPost(true);
                if (!LoginState.isLoggedIn()) {
                    EventBus.getDefault().post(new CleanUserInfo());
                }
            }
        } else if (throwable instanceof HttpException) {//retrofit HTTP协议异常
            AppLogger.log("请求未知错误 HttpException ：" + throwable);
            throwable.toString();
            synchronized (SyncLock.class) {
            }
            // The HTTP error becomes a ServerException with code -11010, whose text is the network
            // message followed by the current route mode, so the view handles it like a server
            // error.
            ServerException serverException = new ServerException(
                    MelvaTecApplication.instance.getString(R.string.error_network) + " " + HostSwitcher.routeMode
                    , -11010);
            view.handleServerError(serverException);
        } else if (throwable instanceof TokenInvalidationException) {
            // The view handles the token error first, and then the shared token invalidation flag
            // is set to false.
            view.handleTokenInvalidation((TokenInvalidationException) throwable);
            ServiceLocator.resolve(TokenInvalidation.class).setTokenInvalidation(false);
        } else {
            // The current route mode is appended to the unknown-error text.
            view.showErrorMsg(MelvaTecApplication.instance.getString(R.string.error_unknown) + " " + HostSwitcher.routeMode);
            AppLogger.log("请求未知错误：" + throwable.getMessage());
        }
        // Reached by every type branch except the bind-helper case, which hides the indicator
        // itself.
        if (dismissLoading) {
            view.hideLoading();
        }
    }
}
