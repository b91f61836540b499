package app.ui.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of CommonRecyclerAdapter: finds a row's child views by id once and keeps them.
 */
public class CommonViewHolder {

    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
