/*
 * Hilt entry point, installed in the activity component, through which the generated component
 * injects MailResetActivity's fields.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MailResetActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MailResetActivityInjector {

    void inject(MailResetActivity mailResetActivity);
}
