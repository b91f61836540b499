/*
 * Hilt entry point in the activity component; injectRouteSelectionActivity fills in the injected
 * members of the RouteSelectionActivity it is given.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = RouteSelectionActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface RouteSelectionActivity_MembersInjector {
    void injectRouteSelectionActivity(RouteSelectionActivity routeSelectionActivity);
}
