package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

@e_2(a_2.class)
@fc.a_2(topLevelClass = RouteSelectionActivity.class)
@hc.e_2
public interface RouteSelectionActivity_MembersInjector {
    /**
     * Injects the members of the given RouteSelectionActivity.
     */
    void injectRouteSelectionActivity(RouteSelectionActivity routeSelectionActivity);
}
