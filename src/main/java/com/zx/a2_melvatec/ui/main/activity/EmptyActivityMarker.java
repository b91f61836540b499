/*
 * Declares a final class with no fields or methods of its own.
 */
package com.zx.a2_melvatec.ui.main.activity;

public final class EmptyActivityMarker {
}
