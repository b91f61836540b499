/*
 * Declares the display states and error callbacks that every View in these contracts inherits:
 * loading, normal and error states, token, server-code and message errors, toasts, and logout and
 * login views.
 */
package com.zx.a2_melvatec.base.view;

import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;

public interface AbstractView {

    void showLoading();

    void showNormal();

    void showError();

    /**
     * Receives the TokenInvalidationException itself, just as showErrorCode receives the
     * ServerException, so an implementer can read details from either.
     */
    void showErrorToken(TokenInvalidationException tokenInvalidationException);

    void showErrorCode(ServerException serverException);

    void showErrorMsg(String errorMsg);

    void showToast(String errorMsg);

    void showLogoutView();

    void showLoginView();

}
