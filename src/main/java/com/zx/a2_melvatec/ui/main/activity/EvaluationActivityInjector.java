package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component; inject fills EvaluationActivity's injected fields.
 */
@OriginatingElement(topLevelClass = EvaluationActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EvaluationActivityInjector {
    void inject(EvaluationActivity evaluationActivity);
}
