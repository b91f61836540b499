/*
 * Mirrors a JSON DNS response: a numeric Status, five Boolean flags, a Comment, and lists of
 * QuestionBean and AnswerBean entries, matching the sample in the class comment. The class only
 * stores and prints these values, and toString nests each list through the entries' own toString
 * methods. All fields use wrapper types, so a key missing from the source leaves the field null
 * rather than 0 or false.
 */
package com.zx.a2_melvatec.core.bean.lineconfig;

import java.util.List;

public class Dns8888ParseResponse {


    /**
     * Status : 0
     * TC : false
     * RD : true
     * RA : true
     * AD : false
     * CD : false
     * Question : [{"name":"google.com.","type":1}]
     * Answer : [{"name":"google.com.","type":1,"TTL":154,"data":"142.251.33.78"}]
     * Comment : Response from 8.8.8.8.
     */

    private Integer Status;
    /**
     * Field names keep the capitalization of the sample keys, such as TC and Status; a mapper that
     * binds by field name would stop matching them if they were renamed.
     */
    private Boolean TC;
    private Boolean RD;
    private Boolean RA;
    private Boolean AD;
    private Boolean CD;
    private String Comment;
    /**
     * Null, not empty, when never set, so loop over getQuestion or getAnswer only after a null
     * check.
     */
    private List<QuestionBean> Question;
    private List<AnswerBean> Answer;

    public Boolean getAD() {
        return AD;
    }

    public List<AnswerBean> getAnswer() {
        return Answer;
    }

    public Boolean getCD() {
        return CD;
    }

    public String getComment() {
        return Comment;
    }

    public List<QuestionBean> getQuestion() {
        return Question;
    }

    public Boolean getRA() {
        return RA;
    }

    public Boolean getRD() {
        return RD;
    }

    public Integer getStatus() {
        return Status;
    }

    public Boolean getTC() {
        return TC;
    }

    public void setAD(Boolean AD) {
        this.AD = AD;
    }

    public void setAnswer(List<AnswerBean> Answer) {
        this.Answer = Answer;
    }

    public void setCD(Boolean CD) {
        this.CD = CD;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public void setQuestion(List<QuestionBean> Question) {
        this.Question = Question;
    }

    public void setRA(Boolean RA) {
        this.RA = RA;
    }

    public void setRD(Boolean RD) {
        this.RD = RD;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public void setTC(Boolean TC) {
        this.TC = TC;
    }

    @Override
    public String toString() {
        // Example: with Status 0 and nothing else set, this prints Status=0 and null for every
        // other field, including Question=null and Answer=null.
        return "Dns8888ParseResponse{" +
                "Status=" + Status +
                ", TC=" + TC +
                ", RD=" + RD +
                ", RA=" + RA +
                ", AD=" + AD +
                ", CD=" + CD +
                ", Question=" + Question +
                ", Answer=" + Answer +
                ", Comment='" + Comment + '\'' +
                '}';
    }

    /**
     * Holds one queried name and its numeric record type, as in the sample's Question entry.
     */
    public static class QuestionBean {
        /**
         * name : google.com.
         * type : 1
         */

        private String name;
        private Integer type;

        public String getName() {
            return name;
        }

        public Integer getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "QuestionBean{" +
                    "name='" + name + '\'' +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Holds one answer record: a name, a numeric type, a TTL and the record value as a string in
     * data.
     */
    public static class AnswerBean {
        /**
         * name : google.com.
         * type : 1
         * TTL : 154
         * data : 142.251.33.78
         */

        private String name;
        private Integer type;
        /**
         * TTL is an Integer, so code doing arithmetic on it must handle null first, for example an
         * answer parsed without a TTL key.
         */
        private Integer TTL;
        private String data;

        public String getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public Integer getTTL() {
            return TTL;
        }

        public Integer getType() {
            return type;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTTL(Integer TTL) {
            this.TTL = TTL;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "AnswerBean{" +
                    "name='" + name + '\'' +
                    ", type=" + type +
                    ", TTL=" + TTL +
                    ", data='" + data + '\'' +
                    '}';
        }
    }
}
