/*
 * Holds one page of coupons: a total count plus a list of nested ListBean entries. Each entry
 * carries an id, a title, expiry text, remaining hours, a status and two UI flags. Every member is
 * a plain accessor. toString prints the total and the list, and each list element is printed by
 * ListBean's inherited Object.toString, because ListBean defines none of its own.
 */
package com.zx.a2_melvatec.core.bean.paymethod;

import java.util.List;

public class CouponListBean {
    /**
     * total is stored on its own and is never derived from list, so the two values can disagree.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "Cofff{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

    public static class ListBean {
        private int id;
        private String title;
        private String expireTime;
        /**
         * Stored as given; nothing here keeps leftHours consistent with expireTime.
         */
        private int leftHours;
        private int status;
        private boolean isClick;
        private boolean isAvailable;

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLeftHours() {
            return leftHours;
        }

        public void setLeftHours(int leftHours) {
            this.leftHours = leftHours;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isClick() {
            return isClick;
        }

        /**
         * The boolean setters drop the is prefix (setClick, setAvailable) so that they pair with
         * the isClick and isAvailable getters as JavaBean properties.
         */
        public void setClick(boolean click) {
            isClick = click;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }
    }
}
