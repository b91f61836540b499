/*
 * Empty Dagger module with no bindings; listing it adds nothing to a component.
 */
package com.zx.a2_melvatec.di.module;

@dagger.Module
class BindChangeVerificationActivityModule {
}
