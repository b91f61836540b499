package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

/**
 * Declares member injection for AgentWebActivity through inject.
 */
@e_2(a_2.class)
@fc.a_2(topLevelClass = AgentWebActivity.class)
@hc.e_2
public interface AgentWebActivityComponent {
    void inject(AgentWebActivity agentWebActivity);
}
