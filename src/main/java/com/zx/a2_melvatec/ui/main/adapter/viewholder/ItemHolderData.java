/*
 * A mutable triple of a long id, a type and a data value, with plain getters and setters. No value
 * is checked, so null type or data are stored as given, and the id can change after construction.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import app.ui.adapter.LineListAdapter;

/**
 * Row entry holding an id, its item type and its data.
 */
public class ItemHolderData {
    public long id;
    public LineExpandGroupBean type;
    public LineListAdapter data;

    public ItemHolderData(long id, LineExpandGroupBean type, LineListAdapter data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public LineListAdapter getData() {
        return data;
    }

    public LineExpandGroupBean getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setData(LineListAdapter data) {
        this.data = data;
    }

    public void setType(LineExpandGroupBean type) {
        this.type = type;
    }
}
