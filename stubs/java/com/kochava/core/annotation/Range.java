/*
 * Stand-in for the Kochava SDK's own @Range marker annotation, which the SDK sources decompiled into
 * this project name but which is in no source file or served artifact. It carries no members.
 */
package com.kochava.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Range {
}
