package view;

import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;

/**
 * What every screen shows for its presenter: loading, messages, errors and the session events.
 * Each callback does nothing unless the screen overrides it; BaseActivity and
 * BasePresenterFragment give the shared ones their behaviour (toasts, server-error codes, token
 * expiry). Several callbacks carry the same event under the names the screens use.
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    default void showInfoMessage(String message) {
    }

    default void showToastMessage(String message) {
        showMessage(message);
    }

    default void showErrorMsg(String message) {
        showMessage(message);
    }

    default void showErrorMessage(String message) {
        showMessage(message);
    }

    default void showError(String message) {
        showMessage(message);
    }

    default void showEmptyView() {
    }

    default void showErrorView() {
    }

    default void onRefreshComplete() {
    }

    default void onNetworkError() {
    }

    default void onDataLoaded() {
    }

    default void onLoginRequired() {
    }

    default void onSessionReset() {
    }

    default void onViewIdle() {
    }

    default void attachPresenter() {
    }

    default void refreshStatusBar() {
    }

    default void handleServerException(ServerException exception) {
    }

    default void handleServerError(ServerException exception) {
        handleServerException(exception);
    }

    default void handleTokenInvalidation(TokenInvalidationException exception) {
    }

    default void onTokenInvalidation(TokenInvalidationException exception) {
        handleTokenInvalidation(exception);
    }
}
