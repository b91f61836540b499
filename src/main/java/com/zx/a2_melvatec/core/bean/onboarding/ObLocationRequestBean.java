/*
 * Holds a latitude and a longitude as write-only doubles; either one left unset stays 0.0, which
 * is itself a valid coordinate rather than a missing value.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ObLocationRequestBean {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
