/*
 * Groups a device code with a list of Infos entries, each carrying four strings named Bundle,
 * InsDate, n and v; the class only stores these values and does no parsing or checks.
 */
package com.zx.a2_melvatec.core.bean.info;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateInfo {

    private String deviceCode;
    /**
     * Starts as an empty list, so getPrograms returns a non-null list until setPrograms replaces
     * it, possibly with null.
     */
    List<Infos> programs = new ArrayList<>();

    public String getDeviceCode() {
        return deviceCode;
    }

    public List<Infos> getPrograms() {
        return programs;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setPrograms(List<Infos> programs) {
        this.programs = programs;
    }

    /**
     * Field names keep their mixed capitalization, and each getter and setter follows it.
     */
    public static class Infos {
        private String Bundle;
        private String InsDate;
        private String n;
        private String v;

        public String getBundle() {
            return Bundle;
        }

        public String getInsDate() {
            return InsDate;
        }

        public String getN() {
            return n;
        }

        public String getV() {
            return v;
        }

        public void setBundle(String Bundle) {
            this.Bundle = Bundle;
        }

        public void setInsDate(String InsDate) {
            this.InsDate = InsDate;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
