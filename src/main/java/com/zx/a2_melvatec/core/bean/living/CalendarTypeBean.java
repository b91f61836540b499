/*
 * Holds an id, a sort number and a type name, each read and written directly with no checks.
 */
package com.zx.a2_melvatec.core.bean.living;

public class CalendarTypeBean {
    private long id;
    /**
     * Nothing here orders by this value; any sorting is up to callers.
     */
    private int sort;
    private String typeName;

    public long getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
