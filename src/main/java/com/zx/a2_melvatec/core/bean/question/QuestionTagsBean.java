package com.zx.a2_melvatec.core.bean.question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class QuestionTagsBean {
    private String type;
    private String tags;

    public String getType() {
        return type;
    }

    public String getTags() {
        return tags;
    }

    public static class TagsBean {
    }
}
