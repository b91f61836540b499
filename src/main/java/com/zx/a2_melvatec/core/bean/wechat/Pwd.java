package com.zx.a2_melvatec.core.bean.wechat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class Pwd {
    private int remember;

    public void isRemember(int remember) {
    }

    public void setRemember(int a, boolean b) {
    }
}
