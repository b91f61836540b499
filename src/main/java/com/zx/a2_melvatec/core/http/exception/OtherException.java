package com.zx.a2_melvatec.core.http.exception;

/**
 * Any other failed reply (codes up to 10000 other than 401 and 429, empty data, no network).
 */
public class OtherException extends RuntimeException {
}
