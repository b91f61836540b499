/*
 * Holds two ints, lineID and lineType; lineID can be both read and written, while lineType has
 * only a setter.
 */
package com.zx.a2_melvatec.core.bean.connect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class Connect {
    private int lineID;
    private int lineType;

    public int getLineID() {
        return lineID;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }
}
