// Stand-in for expandable-recyclerview-adapter (com.hgdendi.expandablerecycleradapter, not served): only the members the app calls.
package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter of groups that open to show their children. A click on an expandable
 * group opens or closes it (unless the listener intercepts); a click on a child goes to the listener.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>,
        ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1 << 29;
    private static final int TYPE_CHILD = 1 << 28;
    private static final int TYPE_MASK = TYPE_GROUP | TYPE_CHILD;
    private static final Object EXPAND_PAYLOAD = new Object();

    private final Set<GroupBean> mExpandGroupSet = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> mListener;

    public BaseExpandableRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Groups that left the data are no longer open.
                List<GroupBean> kept = new ArrayList<>();
                for (int i = 0; i < getGroupCount(); i++) {
                    if (mExpandGroupSet.contains(getGroupItem(i))) {
                        kept.add(getGroupItem(i));
                    }
                }
                mExpandGroupSet.clear();
                mExpandGroupSet.addAll(kept);
            }
        });
    }

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    protected int getGroupType(GroupBean groupBean) {
        return 0;
    }

    protected int getChildType(GroupBean groupBean, ChildBean childBean) {
        return 0;
    }

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public final void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        mListener = listener;
    }

    public final boolean isGroupExpand(GroupBean groupBean) {
        return mExpandGroupSet.contains(groupBean);
    }

    public final boolean isGroupExpand(int groupIndex) {
        return isGroupExpand(getGroupItem(groupIndex));
    }

    public final boolean expandGroup(int groupIndex) {
        GroupBean group = getGroupItem(groupIndex);
        if (!group.isExpandable() || isGroupExpand(group)) {
            return false;
        }
        int position = getPosition(groupIndex);
        mExpandGroupSet.add(group);
        notifyItemRangeInserted(position + 1, group.getChildCount());
        notifyItemChanged(position, EXPAND_PAYLOAD);
        return true;
    }

    public final boolean foldGroup(int groupIndex) {
        GroupBean group = getGroupItem(groupIndex);
        if (!mExpandGroupSet.remove(group)) {
            return false;
        }
        int position = getPosition(groupIndex);
        notifyItemRangeRemoved(position + 1, group.getChildCount());
        notifyItemChanged(position, EXPAND_PAYLOAD);
        return true;
    }

    public final void foldAll() {
        mExpandGroupSet.clear();
        notifyDataSetChanged();
    }

    /** Adapter position of a group. */
    public final int getPosition(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position++;
            GroupBean group = getGroupItem(i);
            if (mExpandGroupSet.contains(group)) {
                position += group.getChildCount();
            }
        }
        return position;
    }

    /** {group index, child index or -1 for the group row} of an adapter position. */
    protected final int[] translateToDoubleIndex(int position) {
        int cursor = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (cursor == position) {
                return new int[]{i, -1};
            }
            cursor++;
            GroupBean group = getGroupItem(i);
            if (mExpandGroupSet.contains(group)) {
                int children = group.getChildCount();
                if (position < cursor + children) {
                    return new int[]{i, position - cursor};
                }
                cursor += children;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public final int getItemCount() {
        int count = getGroupCount();
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean group = getGroupItem(i);
            if (mExpandGroupSet.contains(group)) {
                count += group.getChildCount();
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] index = translateToDoubleIndex(position);
        GroupBean group = getGroupItem(index[0]);
        if (index[1] < 0) {
            return (getGroupType(group) & ~TYPE_MASK) | TYPE_GROUP;
        }
        return (getChildType(group, group.getChildAt(index[1])) & ~TYPE_MASK) | TYPE_CHILD;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ((viewType & TYPE_GROUP) != 0) {
            return onCreateGroupViewHolder(parent, viewType & ~TYPE_MASK);
        }
        return onCreateChildViewHolder(parent, viewType & ~TYPE_MASK);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int[] index = translateToDoubleIndex(position);
        final GroupBean group = getGroupItem(index[0]);
        if (index[1] < 0) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            if (payloads.contains(EXPAND_PAYLOAD)) {
                groupHolder.onExpandStatusChanged(this, isGroupExpand(group));
                return;
            }
            groupHolder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onGroupLongClicked(group));
            groupHolder.itemView.setOnClickListener(v -> onGroupItemClicked(groupHolder, group));
            onBindGroupViewHolder(groupHolder, group, isGroupExpand(group));
        } else {
            final ChildBean child = group.getChildAt(index[1]);
            onBindChildViewHolder((ChildViewHolder) holder, group, child);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onChildClicked(group, child);
                }
            });
        }
    }

    private void onGroupItemClicked(GroupViewHolder holder, GroupBean group) {
        if (!group.isExpandable()) {
            if (mListener != null) {
                mListener.onGroupClicked(group);
            }
            return;
        }
        boolean expanded = mExpandGroupSet.contains(group);
        if (mListener != null && mListener.onInterceptGroupExpandEvent(group, expanded)) {
            return;
        }
        int position = holder.getAdapterPosition();
        holder.onExpandStatusChanged(this, !expanded);
        if (expanded) {
            mExpandGroupSet.remove(group);
            notifyItemRangeRemoved(position + 1, group.getChildCount());
        } else {
            mExpandGroupSet.add(group);
            notifyItemRangeInserted(position + 1, group.getChildCount());
        }
    }

    /** A group: whether it can open, and its children. */
    public interface BaseGroupBean<ChildBean> {
        boolean isExpandable();

        int getChildCount();

        ChildBean getChildAt(int childIndex);
    }

    /** View holder of a group row; told when its group opens or closes. */
    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        /** @return true when the long click was used */
        boolean onGroupLongClicked(GroupBean groupItem);

        /** @return true to keep the group from opening or closing */
        boolean onInterceptGroupExpandEvent(GroupBean groupItem, boolean isExpand);

        void onGroupClicked(GroupBean groupItem);

        void onChildClicked(GroupBean groupItem, ChildBean childItem);
    }
}
