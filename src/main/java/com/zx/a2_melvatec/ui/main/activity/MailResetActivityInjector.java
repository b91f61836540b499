package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

@e_2(a_2.class)
@fc.a_2(topLevelClass = MailResetActivity.class)
@hc.e_2
public interface MailResetActivityInjector {

    /**
     * Injection entry point that receives the MailResetActivity instance to fill.
     */
    void inject(MailResetActivity mailResetActivity);
}
