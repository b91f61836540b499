package com.zx.a2_melvatec.core.bean.question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class QuestionTagsBean {
    private String type;
    private List<TagsBean> tags;

    public String getType() {
        return type;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * One answer tag of a questionnaire. status 1 and select mark a tag the user picked (the
     * evaluation screens use status, the speed questionnaire uses select).
     */
    public static class TagsBean {
        private int id;
        private String name;
        private int status;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
