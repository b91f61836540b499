/*
 * Forwards each click's view to ProtocolDialog.exitAfterCleanup; the int constructor ignores its
 * argument.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

public final class ProtocolClickListener implements View.OnClickListener {
    public ProtocolClickListener() {}

    @Override
    public final void onClick(View v) {
        ProtocolDialog.exitAfterCleanup(v);
    }

    public ProtocolClickListener(int unused) {}
}
