package com.zx.a2_melvatec.core.bean.privilege;

import java.util.List;

/**
 * Holds a privilege payload: lists of comparison rows, comments and info entries, plus premium
 * comment and premium info lists that reuse the same nested types. No field has a default, so each
 * list stays null until its setter runs. The nested classes are static, so they are built without
 * a PrivilegeBean instance.
 */
public class PrivilegeBean {


    /**
     * Rows that compare one content item across tiers, one CompareBean per row.
     */
    private List<CompareBean> compare;
    private List<CommentBean> comment;
    private List<InfoBean> info;

    /**
     * Same CommentBean shape as comment, kept as a separate list so the two sets can differ.
     */
    private List<CommentBean> premiumComment;

    /**
     * Same InfoBean shape as info, kept as a separate list from it.
     */
    private List<InfoBean> premiumInfo;

    public List<CommentBean> getPremiumComment() {
        return premiumComment;
    }

    public void setPremiumComment(List<CommentBean> premiumComment) {
        this.premiumComment = premiumComment;
    }

    public List<InfoBean> getPremiumInfo() {
        return premiumInfo;
    }

    public void setPremiumInfo(List<InfoBean> premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public List<CompareBean> getCompare() {
        return compare;
    }

    public void setCompare(List<CompareBean> compare) {
        this.compare = compare;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Prints compare, comment and info only; the two premium lists do not appear in this output,
     * so a log of it shows nothing about them.
     */
    @Override
    public String toString() {
        return "PrivilegeBean{" +
                "compare=" + compare +
                ", comment=" + comment +
                ", info=" + info +
                '}';
    }

    /**
     * One comparison row: a content label and one string per tier, all nullable and unvalidated,
     * so callers must handle null for any tier they display.
     */
    public static class CompareBean {

        private String content;
        private String vip;
        private String svip;

        /**
         * Set and read on its own; the toString below leaves it out.
         */
        private String premiumVip;

        public String getPremiumVip() {
            return premiumVip;
        }

        public void setPremiumVip(String premiumVip) {
            this.premiumVip = premiumVip;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getSvip() {
            return svip;
        }

        public void setSvip(String svip) {
            this.svip = svip;
        }

        @Override
        public String toString() {
            return "CompareBean{" +
                    "content='" + content + '\'' +
                    ", vip='" + vip + '\'' +
                    ", svip='" + svip + '\'' +
                    '}';
        }
    }

    /**
     * One comment entry with a name, an image reference, the comment text and a star rating.
     */
    public static class CommentBean {

        private String name;
        private String image;
        private String comment;
        /**
         * Boxed Double, so it can be null when absent, and unboxing a null value into a double
         * throws NullPointerException.
         */
        private Double starLevel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Double getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(Double starLevel) {
            this.starLevel = starLevel;
        }

        @Override
        public String toString() {
            return "CommentBean{" +
                    "name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", comment='" + comment + '\'' +
                    ", starLevel=" + starLevel +
                    '}';
        }
    }

    /**
     * One info entry pairing a title with an image reference; both are plain strings with no
     * checks.
     */
    public static class InfoBean {

        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }
}
