/*
 * Exposes one read-only big image url string, null unless its field is filled directly.
 */
package com.zx.a2_melvatec.core.bean.poster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PosterBean {
    private String bigImgUrl;

    public String getBigImgUrl() {
        return bigImgUrl;
    }
}
