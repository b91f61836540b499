/*
 * Has no state; set takes a boolean and stores nothing.
 */
package com.zx.a2_melvatec.core.bean.alive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class OtherAlive {

    public void set(boolean value) {
    }
}
