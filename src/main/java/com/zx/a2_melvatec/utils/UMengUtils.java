/*
 * Declares an empty class with no fields or methods.
 */
package com.zx.a2_melvatec.utils;

public class UMengUtils {
}
