/*
 * One group in an expandable list of lines, holding its child line-info items. It also carries
 * display data (image URL, group name, sort, type and an ad bean), set once in the constructor. It
 * keeps mutable selected and expanded flags that the list UI sets and reads. The expandable
 * adapter queries it through getChildCount, isExpandable and getChild.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import com.zx.a2_melvatec.core.bean.banner.AdCustomizeBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

import androidx.annotation.NonNull;

import app.expandable.ExpandableListAdapter;

import java.util.List;

public class LineExpandGroupBean implements ExpandableListAdapter.LineItemHolder<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> {

    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> list;
    public String imageUrl;
    public String groupName;

    public int type;
    public boolean selected;
    public boolean expanded;

    public int sort;

    public AdCustomizeBean adCustomizeBean;

    public AdCustomizeBean getAdCustomizeBean() {
        return adCustomizeBean;
    }

    /**
     * The list must be non-null, because getChildCount and getChild use it without a check. An
     * empty list is allowed.
     */
    public LineExpandGroupBean(@NonNull List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> list, String imageUrl, String groupName, int sort, int type, AdCustomizeBean adCustomizeBean) {
        this.list = list;
        this.imageUrl = imageUrl;
        this.groupName = groupName;
        this.sort = sort;
        this.type = type;
        this.adCustomizeBean = adCustomizeBean;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }

    @Override
    public int getChildCount() {
        return list.size();
    }

    @Override
    public boolean isExpandable() {
        // A group of type 1 counts as expandable even with zero children. Any other type needs at
        // least one child.
        return getChildCount() > 0 || getType() == 1;
    }

    @Override
    public SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean getChild(int groupPosition) {
        // An index at or past the end gives null instead of throwing. For example, with 3
        // children, index 3 returns null; a negative index still throws from List.get.
        if (list.size() <= groupPosition) {
            return null;
        }
        return list.get(groupPosition);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpanded(boolean isExpanded) {
        this.expanded = isExpanded;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public String toString() {
        // Only the list, image URL and group name are printed; type, sort, flags and the ad bean
        // are left out.
        return "LIneExpandGroupBean{" +
                "mList=" + list +
                ", imageURL='" + imageUrl + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
