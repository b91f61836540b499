package com.zx.a2_melvatec.core.http.exception;

/**
 * The backend answered 401: the login token is missing, unknown or expired.
 */
public class TokenInvalidationException extends RuntimeException {
}
