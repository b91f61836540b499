package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

@e_2(a_2.class)
@fc.a_2(topLevelClass = VerifyMessageActivity.class)
@hc.e_2
public interface VerifyMessageActivity_MembersInjector {
    /**
     * Injects the members of the given VerifyMessageActivity.
     */
    void injectVerifyMessageActivity(VerifyMessageActivity verifyMessageActivity);
}
