/*
 * Contract for objects that can be asked to reload themselves.
 */
package com.zx.a2_melvatec.base.fragment;

public interface Refreshable {
    public void refresh();
}
