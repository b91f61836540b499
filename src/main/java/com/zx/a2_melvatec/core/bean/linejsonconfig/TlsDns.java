package com.zx.a2_melvatec.core.bean.linejsonconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class TlsDns {
    /** Whether the local private (TLS) DNS switch is on. */
    private boolean on;

    public boolean isOn() {
        return on;
    }
}
