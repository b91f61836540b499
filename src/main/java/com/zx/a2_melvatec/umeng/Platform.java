/*
 * Declares an enum with no constants, so it has no values at all.
 */
package com.zx.a2_melvatec.umeng;

/**
 * 分享的平台
 */

public enum Platform {
    ;
    }
