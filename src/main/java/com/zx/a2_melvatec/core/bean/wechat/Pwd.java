package com.zx.a2_melvatec.core.bean.wechat;

import java.util.HashMap;
import java.util.Map;

/** The "remember password" choice of each login form: slot 0 is the phone form, slot 1 the mail form. */
public class Pwd {
    private final Map<Integer, Boolean> remember = new HashMap<>();

    public Boolean isRemember(int slot) {
        Boolean value = remember.get(slot);
        return value != null && value;
    }

    public void setRemember(int slot, boolean remember) {
        this.remember.put(slot, remember);
    }
}
