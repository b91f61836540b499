/*
 * Mutable holder of one boolean, written by set() and read by is(), default false.
 */
package com.zx.a2_melvatec.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class SupportSpeed {
    private boolean value;

    public boolean is() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
