/*
 * A mutable request holder for a questionnaire answer: question text, an explanation, a list of
 * tag ids, a numeric id, a report number and a user rating, each stored and returned through plain
 * accessors with no validation or defaulting.
 */
package com.zx.a2_melvatec.core.bean.question;

import java.util.List;

public class GameSpeedQuestionnaireReq {

    /**
     * question : <java.lang.String>
     * questionExplain : <java.lang.String>
     * questionTagIds : <java.util.List<java.lang.String>>
     * id : <java.lang.Long>
     * reportNo : <java.lang.String>
     * userRating : <java.lang.Integer>
     */

    private long id;
    private String question;
    private String questionExplain;
    private List<String> questionTagIds;
    private String reportNo;
    /**
     * Like id, userRating is a primitive despite the boxed type in the listing above, so an unset
     * value reads back as 0, never null.
     */
    private int userRating;

    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionExplain() {
        return questionExplain;
    }

    public List<String> getQuestionTagIds() {
        return questionTagIds;
    }

    public String getReportNo() {
        return reportNo;
    }

    public int getUserRating() {
        return userRating;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionExplain(String questionExplain) {
        this.questionExplain = questionExplain;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getQuestionTagIds.
     */
    public void setQuestionTagIds(List<String> questionTagIds) {
        this.questionTagIds = questionTagIds;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }
}
