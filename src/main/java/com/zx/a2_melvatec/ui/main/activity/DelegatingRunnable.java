/*
 * A Runnable whose run calls LogUploader.upload; the int constructor yields an object that behaves
 * the same.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.LogUploader;

public final class DelegatingRunnable implements Runnable {
    public DelegatingRunnable() {
    }

    @Override
    public void run() {
        LogUploader.upload();
    }

    // The argument is not used.
    public DelegatingRunnable(int i) {
    }
}
