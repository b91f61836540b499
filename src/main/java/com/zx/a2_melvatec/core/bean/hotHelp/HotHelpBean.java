/*
 * Exposes a question, a type and an id, all strings, through getters only; each reads null until
 * filled.
 */
package com.zx.a2_melvatec.core.bean.hotHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class HotHelpBean {
    private String question;
    private String type;
    private String id;

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
