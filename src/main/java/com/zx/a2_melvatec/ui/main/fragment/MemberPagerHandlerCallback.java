/*
 * Forwards each Handler message, together with the stored pager, to
 * MemberPagerFragmentBackUp.handlePayResult.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.os.Handler;
import android.os.Message;

public final class MemberPagerHandlerCallback implements Handler.Callback {

    public final MemberPagerFragmentBackUp pager;

    public MemberPagerHandlerCallback(MemberPagerFragmentBackUp pager) {
        this.pager = pager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        MemberPagerFragmentBackUp.handlePayResult(pager, msg);
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
