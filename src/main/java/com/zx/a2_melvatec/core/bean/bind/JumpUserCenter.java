/*
 * Holds one boolean flag with a setter and a getter; it reads false until setJumpUser is called.
 */
package com.zx.a2_melvatec.core.bean.bind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class JumpUserCenter {
    private boolean jumpUser;

    public void setJumpUser(boolean jumpUser) {
        this.jumpUser = jumpUser;
    }

    public boolean isJumpUser() {
        return jumpUser;
    }
}
