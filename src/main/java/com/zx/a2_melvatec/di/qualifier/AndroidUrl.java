package com.zx.a2_melvatec.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Retrofit bound to the app's API base URL.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AndroidUrl {
}
