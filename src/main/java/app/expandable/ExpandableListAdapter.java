package app.expandable;

import androidx.recyclerview.widget.RecyclerView;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Expandable group list whose opened groups count as selected. A tap on a child hands the group
 * and the child to the presenter.
 */
public abstract class ExpandableListAdapter<G extends ExpandableListAdapter.LineItemHolder<C>, C,
        GVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends BaseExpandableRecyclerViewAdapter<G, C, GVH, CVH> {

    /** Groups opened by selectGroup or by a tap on the group row. */
    public final Set<G> selectedGroups = new HashSet<>();

    public LinePresenter presenter;

    public ExpandableListAdapter() {
        setListener(new ExpandableRecyclerViewOnClickListener<G, C>() {
            @Override
            public boolean onGroupLongClicked(G groupItem) {
                return false;
            }

            @Override
            public boolean onInterceptGroupExpandEvent(G groupItem, boolean isExpand) {
                // isExpand is the state before the tap: an open group closes, a closed one opens.
                if (isExpand) {
                    selectedGroups.remove(groupItem);
                } else {
                    selectedGroups.add(groupItem);
                }
                return false;
            }

            @Override
            public void onGroupClicked(G groupItem) {
            }

            @Override
            public void onChildClicked(G groupItem, C childItem) {
                if (presenter != null) {
                    presenter.onItemSelected(groupItem, childItem);
                }
            }
        });
    }

    public G getGroup(int groupIndex) {
        return getGroupItem(groupIndex);
    }

    /** Opens the group and marks it selected; a group that cannot open stays unselected. */
    public void selectGroup(G group) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (getGroupItem(i) == group) {
                expandGroup(i);
                if (isGroupExpand(i)) {
                    selectedGroups.add(group);
                }
                return;
            }
        }
    }

    /** List position of the group row, counting the children of the open groups above it. */
    public int getFlatPosition(int groupIndex) {
        return getPosition(groupIndex);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        refresh();
    }

    /** A group of the list; getChild is the library's getChildAt. */
    public interface LineItemHolder<C> extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<C> {
        C getChild(int childIndex);

        @Override
        default C getChildAt(int childIndex) {
            return getChild(childIndex);
        }

        default boolean isSelectable() {
            return isExpandable();
        }
    }

    /** Receives the line tapped in the list. */
    public interface LinePresenter {
        boolean canSelectItem(LineItemHolder holder);

        boolean canSelectItemWithFlag(LineItemHolder holder, boolean searchViewClick);

        void onItemSelected(LineItemHolder holder, Object item);

        void onItemRecycled(LineItemHolder holder);
    }
}
