/*
 * Wraps one LivingRespBean as an expandable group whose children are its sub-live list. A null
 * sub-list is treated as having no children. The expanded flag, index and count are plain state
 * that callers set and read; nothing in this class derives them.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import com.zx.a2_melvatec.core.bean.living.LivingRespBean;

import androidx.annotation.NonNull;

import app.expandable.ExpandableListAdapter;

import java.util.List;

public class LivingExpandGroupBean implements ExpandableListAdapter.LineItemHolder<LivingRespBean> {
    /**
     * Taken from the bean once, in the constructor, and may be null.
     */
    public final List<LivingRespBean> subList;

    public final LivingRespBean parent;

    public boolean expanded; // 标记是否展开

    public int index = 0;
    public int count = 0;

    public LivingExpandGroupBean(@NonNull LivingRespBean bean) {
        this.subList = bean.getSubLiveList();
        this.parent = bean;
    }

    public LivingRespBean getParent() {
        return this.parent;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public int getChildCount() {
        // Null counts as empty, so isExpandable returns false for such a group.
        if (subList == null) {
            return 0;
        }
        return subList.size();
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    @Override
    public LivingRespBean getChild(int groupPosition) {
        if (subList == null) {
            return null;
        }
        // Out-of-range indexes return null, for example index 2 with two children.
        if (subList.size() <= groupPosition) {
            return null;
        }
        return subList.get(groupPosition);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.expanded = isExpanded;
    }

    public int getIndex() {
        return this.index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "LIneExpandGroupBean{" +
                "mList=" + subList +
                '}';
    }
}
