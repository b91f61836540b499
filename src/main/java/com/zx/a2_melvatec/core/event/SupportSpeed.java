package com.zx.a2_melvatec.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class SupportSpeed {

    public boolean is() {
        return false;
    }

    public void set(boolean value) {
    }
}
