/*
 * Feeds an ExpandableListView with string groups whose children are looked up in a map keyed by
 * the group's own text, and marks the child that matches the language selection stored in
 * LocalePrefs. The list asks for counts and items by position, and getGroupView and getChildView
 * turn those strings into rows, reusing convertView when one is passed in. Each child row has a
 * code fixed by its position, and setSelectedIcon compares that code with the stored selection, so
 * the check mark follows the preference as it reads at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.LocalePrefs;

import com.zx.a2_melvatec.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableLineAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<String> groups;
    /**
     * Keys must equal the group strings exactly. A group with no entry here makes getChildrenCount
     * and getChild fail on the null list.
     */
    public HashMap<String, List<String>> children;

    public ExpandableLineAdapter(Context context, List<String> groups, HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false below.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_line_group_global, null);
        }
        TextView tvLine = (TextView) convertView.findViewById(R.id.tv_line_group_global);
        ImageView image = (ImageView) convertView.findViewById(R.id.image_line_expand_global);
        tvLine.setText(group);
        // The arrow icon follows the expanded flag passed in by the list, so it is right again on
        // every rebind of a reused view.
        if (isExpanded) {
            image.setImageResource(R.mipmap.icon_expanded_auto);
        } else {
            image.setImageResource(R.mipmap.icon_collapsed_auto);
        }
        TextView tv=(TextView)convertView.findViewById(R.id.tv_group_select);
        tv.setText(R.string.ysn_auto_full);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String child = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_line_group_auto,parent,false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.imageView2);
        TextView tvRegion = (TextView) convertView.findViewById(R.id.tv_auto_region);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_select_voice);
        tvRegion.setText(child);
        // Clears the flag first because a reused row may still show the previous child's flag, and
        // positions 4 to 6 set none of their own.
        image.setImageDrawable(null);
        //将赋值写到这里
        if (childPosition == 0) {
            image.setImageResource(R.mipmap.icon_chn_large);
            setSelectedIcon(imageView,1);
        } else if (childPosition == 1) {
            image.setImageResource(R.mipmap.icon_hk_large);
            setSelectedIcon(imageView,2);
        } else if (childPosition == 3) {
            image.setImageResource(R.mipmap.icon_sg_large);
            setSelectedIcon(imageView,3);
        }else if(childPosition == 4){
            setSelectedIcon(imageView,4);
        }else if(childPosition == 5){
            setSelectedIcon(imageView,5);
        }else if(childPosition == 6){
            setSelectedIcon(imageView,6);
        }
         else {
            image.setImageResource(R.mipmap.icon_tw_large_g);
            setSelectedIcon(imageView,-1);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reads the stored language selection on every call. The mark is shown only when that
     * selection equals code; otherwise the view is set to GONE, so it takes no space in the row.
     */
    public final void setSelectedIcon(ImageView imageView,int code){
        LocalePrefs localePrefs = LocalePrefs.getInstance(context);
        int select = localePrefs.getLanguageSelect();
        if (select==code){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.accelerator_selected_g);
        }else {
            imageView.setVisibility(View.GONE);
        }
    }
}
