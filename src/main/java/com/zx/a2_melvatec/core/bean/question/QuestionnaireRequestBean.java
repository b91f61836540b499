/*
 * Collects a questionnaire answer for sending: an int score, a tag type, the ids of the chosen
 * tags, the question and its explanation text, and an int line id. Every field is write-only.
 */
package com.zx.a2_melvatec.core.bean.question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class QuestionnaireRequestBean {
    /**
     * score and lineId are plain ints, so both are sent as 0 when never set.
     */
    private int score;
    private String tagType;
    /**
     * Stored as the very list passed to setQuestionTagIds, so any later change the caller makes to
     * that list shows up here.
     */
    private List<Integer> questionTagIds;
    private String question;
    private String questionExplain;
    private int lineId;

    public void setScore(int score) {
        this.score = score;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setQuestionTagIds(List<Integer> questionTagIds) {
        this.questionTagIds = questionTagIds;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionExplain(String questionExplain) {
        this.questionExplain = questionExplain;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
}
