/*
 * Holds one boolean fromWeb flag with a setter and a getter; it is false until set.
 */
package com.zx.a2_melvatec.core.bean.register;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class IsFromWeb {
    private boolean fromWeb;

    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }
}
