/*
 * Single-method interface with no arguments and no result, so a lambda can implement it.
 */
package com.zx.a2_melvatec.core.interfaces;

public interface VoidCallback {
    void onCompleted();
}
