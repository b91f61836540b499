package com.zx.a2_melvatec.di.module;

import dagger.Module;

/**
 *@className :EvaluationActivityModule
 */
@Module
class EvaluationActivityModule {
}
