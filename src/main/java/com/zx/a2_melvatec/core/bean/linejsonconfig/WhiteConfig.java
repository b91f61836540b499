/*
 * Holds one list of IP strings for callers to read or replace, with a toString that prints the
 * list.
 */
package com.zx.a2_melvatec.core.bean.linejsonconfig;

import java.util.List;

public class WhiteConfig {
    private List<String> white_ip_list;

    public List<String> getWhite_ip_list() {
        return white_ip_list;
    }

    public void setWhite_ip_list(List<String> white_ip_list) {
        this.white_ip_list = white_ip_list;
    }

    @Override
    public String toString() {
        // A null list prints as null instead of throwing.
        return "WhiteConfig{" +
                "white_ip_list=" + white_ip_list +
                '}';
    }
}
