/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.zx.a2_melvatec.ui.main.activity;

public final class PlaceholderHolder {
}
