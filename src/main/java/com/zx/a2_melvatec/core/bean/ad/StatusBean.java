/*
 * Wraps a list of per-line status entries, each pairing line type and pool ids with an existence
 * flag and a LineSelectStatusBean holding the line's details. The list is only stored and returned
 * by reference, so a null or empty list passes through unchanged and callers share the same list
 * object.
 */
package com.zx.a2_melvatec.core.bean.ad;

import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;

import java.util.List;

public class StatusBean {

    /**
     * Package-private, so classes in this package can read or replace the list without the
     * accessors.
     */
    List<SocksServerStatus> list;

    public List<SocksServerStatus> getList() {
        return list;
    }

    public void setList(List<SocksServerStatus> list) {
        this.list = list;
    }

    /**
     * Static nested class, so instances need no enclosing StatusBean; StatusPoolBean also refers
     * to this exact type.
     */
    public static class SocksServerStatus {
        private int isExist;//该A分组下是否存在
        private int lineTypeId;//线路类型
        private int linePoolId;//与推送过来的线路Id一致
        private int linePoolTypeId;
        private LineSelectStatusBean linePoolDto;//与推送过来的线路信息一致

        public LineSelectStatusBean getLinePoolDto() {
            return linePoolDto;
        }

        public int getLinePoolId() {
            return linePoolId;
        }

        public int getLinePoolTypeId() {
            return linePoolTypeId;
        }

        public int getLineTypeId() {
            return lineTypeId;
        }

        /**
         * Returns the raw int despite the is prefix; this class defines no mapping from its values
         * to true or false.
         */
        public int isExist() {
            return isExist;
        }

        public void setExist(int exist) {
            isExist = exist;
        }

        public void setLinePoolDto(LineSelectStatusBean linePoolDto) {
            this.linePoolDto = linePoolDto;
        }

        public void setLinePoolId(int linePoolId) {
            this.linePoolId = linePoolId;
        }

        public void setLinePoolTypeId(int linePoolTypeId) {
            this.linePoolTypeId = linePoolTypeId;
        }

        public void setLineTypeId(int lineTypeId) {
            this.lineTypeId = lineTypeId;
        }
    }
}
