/*
 * Shows one inflated row per item of mData in a list view. getView inflates mLayoutId only when no
 * recycled view is passed, keeps a CommonViewHolder in the view's tag, and reads it back on reuse.
 * Because of that reuse, convert must set every field the row shows. A null mData counts as an
 * empty list.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one item layout: each row's view is inflated (or reused), wrapped in a
 * CommonViewHolder and handed to convert with its item and position.
 */
public abstract class CommonRecyclerAdapter<T> extends BaseAdapter {

    public Context mContext;
    public List<T> mData;
    public int mLayoutId;

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder viewHolder, T item, int position);

    public int getColor(int colorRes) {
        // Context.getColor exists only from API 23, so this needs that level or higher.
        return mContext.getColor(colorRes);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it moves whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attach set to false lets the row's layout params be read
            // without adding the row to the parent here.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
