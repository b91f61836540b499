/*
 * Exposes one boolean, scrollTopZero, through a getter; it reads false unless filled.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ScrollTopZero {
    private boolean scrollTopZero;

    public boolean isScrollTopZero() {
        return scrollTopZero;
    }
}
