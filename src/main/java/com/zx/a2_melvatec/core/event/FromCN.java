/*
 * Carries one fromCN boolean with setter and getter; it is false on a fresh instance.
 */
package com.zx.a2_melvatec.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class FromCN {
    private boolean fromCN;

    public void setFromCN(boolean fromCN) {
        this.fromCN = fromCN;
    }

    public boolean isFromCN() {
        return fromCN;
    }
}
