/*
 * Holds a version string and an equipment string, each written by its own setter; the class has no
 * getters.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AboutBean {
    private String version;
    private String equipment;

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
