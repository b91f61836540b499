/*
 * Declares an empty final class with no members or behavior.
 */
package com.zx.a2_melvatec.ui.main.fragment;

public final class EmptyFragmentHolder {
}
