/*
 * Holds one idModel string, written through its only method, the setter.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class Model {
    private String idModel;

    public void setIdModel(String idModel) {
        this.idModel = idModel;
    }
}
