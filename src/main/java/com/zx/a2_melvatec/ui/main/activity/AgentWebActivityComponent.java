/*
 * Entry-point interface installed in Hilt's activity component, exposing inject() to fill an
 * AgentWebActivity's members.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = AgentWebActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AgentWebActivityComponent {
    void inject(AgentWebActivity agentWebActivity);
}
