/*
 * Holds one orginMode string with a getter and a setter; it is null until set.
 */
package com.zx.a2_melvatec.core.bean.question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class QuestionnaireSubmission {
    private String orginMode;

    public String getOrginMode() {
        return orginMode;
    }

    public void setOrginMode(String orginMode) {
        this.orginMode = orginMode;
    }
}
