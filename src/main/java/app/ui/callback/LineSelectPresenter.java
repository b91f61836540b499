/*
 * Keeps track of the line picked in an expandable line list and records it in shared objects
 * looked up through ServiceLocator. The adapter reports a picked item through onItemSelected,
 * which hands it to selectLine. selectLine clears the previous line's click flag and sets the new
 * one, stores the line in SelectLineBean and a Gson copy in LineSelectStatusBean under its type
 * id, refreshes the list, and then calls disableSmartMode or resetToHandMode on the hosting
 * activity. setEnabled gates selectLine, and clearSelection undoes the flag and the status entry.
 */
package app.ui.callback;

import app.util.SyncLock;
import app.util.ServiceLocator;

import android.content.Context;

import com.google.gson.Gson;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.ui.main.activity.GlobalSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;
import app.ui.adapter.LineListAdapter;

/**
 * 线路选择 Presenter，维护当前选中项
 */
public class LineSelectPresenter implements app.expandable.ExpandableListAdapter.LinePresenter {

    /**
     * Adapter being driven; selectLine and clearSelection both end with view.refresh() so that
     * changed click flags are redrawn.
     */
    public app.expandable.ExpandableListAdapter view;
    /**
     * The line this presenter last marked, or null before any pick; selectLine and setSelectedLine
     * clear its click flag before replacing it.
     */
    public SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean selectedLine;
    /**
     * When false, selectLine returns at once for every request; it starts out true.
     */
    public boolean enabled = true;

    public LineSelectPresenter(app.expandable.ExpandableListAdapter view) {
        this.view = view;
    }

    public void onViewRecycled(LineExpandGroupBean holder) {
    }

    /**
     * Returns false for every item.
     */
    public boolean canSelect(LineExpandGroupBean item) {
        return false;
    }

    /**
     * Returns false for every item, whatever the flag is.
     */
    public boolean canSelectWithFlag(LineExpandGroupBean item, boolean flag) {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only a LineListAdapter is told the new flag and refreshed; with any other adapter the flag
     * changes but nothing is redrawn.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (view instanceof LineListAdapter) {
            ((LineListAdapter) view).setRouteSelectable(enabled);
            view.refresh();
        }
    }

    public void setSelectedLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line) {
        // The previous line is unmarked only when it is a different object; unlike selectLine, the
        // new line is not marked and neither store is updated.
        if (selectedLine != null && selectedLine != line) {
            selectedLine.setClickStatus(false);
        }
        this.selectedLine = line;
    }

    /**
     * Clears the flag and nulls the LineSelectStatusBean entry for that line's type id, but
     * selectedLine still refers to it; with nothing selected it only refreshes.
     */
    public void clearSelection() {
        if (selectedLine != null) {
            selectedLine.setClickStatus(false);
        }
        LineSelectStatusBean statusBean = ServiceLocator.resolve(LineSelectStatusBean.class);
        if (selectedLine != null) {
            statusBean.setMapValue(selectedLine.getTypeId(), null);
        }
        view.refresh();
    }

    /**
     * 手动选择线路
     */
    public void selectLine(LineExpandGroupBean holder, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfo) {
        if (!enabled) {
            return;
        }

        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        DefaultlineBean defaultlineBean = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        // The pick is dropped when DefaultSelectLine.is() is false and the line matches the stored
        // default on pool, line and region ids; for example, choosing the stored default line
        // again changes nothing.
        if (!defaultSelectLine.is()
                && defaultlineBean.getLinePoolId() == lineInfo.getLinePoolId()
                && defaultlineBean.getLineId() == lineInfo.getLineId()
                && defaultlineBean.getLineRegionId() == lineInfo.getLineRegionId()) {
            return;
        }

        // Unmarking before marking means that, through this presenter, at most one line carries a
        // true click flag.
        if (selectedLine != null) {
            selectedLine.setClickStatus(false);
        }

        lineInfo.setClickStatus(true);
        selectedLine = lineInfo;

        // 保存选择状态
        LineSelectStatusBean statusBean = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true);
        SelectLineBean selectLineBean = ServiceLocator.resolveOrCreate(SelectLineBean.class, true);
        // SelectLineBean keeps the live line object under its type id, while LineSelectStatusBean
        // gets a detached copy below.
        selectLineBean.putLine(lineInfo.getTypeId(), lineInfo);

        lineInfo.getRegionId();
        // 等待 SyncLock 释放
        synchronized (SyncLock.class) {
        }
        // Each empty synchronized block on SyncLock.class returns only after any other thread
        // holding that lock lets it go. The JSON round trip then builds a new LineSelectStatusBean
        // from the fields whose names match, so later changes to lineInfo do not reach the stored
        // status.
        Gson gson = new Gson();
        String json = gson.toJson(lineInfo);
        LineSelectStatusBean copy = gson.fromJson(json, LineSelectStatusBean.class);
        copy.getRegionId();
        // 等待 SyncLock 释放
        synchronized (SyncLock.class) {
        }
        // Uses the same type id key as the SelectLineBean entry, so the live line and its copy
        // share a key.
        statusBean.setMapValue(lineInfo.getTypeId(), copy);
        view.refresh();
        // The context is checked only when the adapter is a LineListAdapter; each of the two
        // activity types gets its own call, and any other context gets no call.
        if (view instanceof LineListAdapter) {
            Context context = ((LineListAdapter) view).getContext();
            if (context instanceof RouteSelectionActivity) {
                ((RouteSelectionActivity) context).disableSmartMode();
            } else if (context instanceof GlobalSelectionActivity) {
                ((GlobalSelectionActivity) context).resetToHandMode();
            }
        }
    }

    // 空实现
    @Override
    public boolean canSelectItem(app.expandable.ExpandableListAdapter.LineItemHolder holder) {
        // Returns false for every holder.
        return false;
    }

    @Override
    public boolean canSelectItemWithFlag(app.expandable.ExpandableListAdapter.LineItemHolder holder, boolean searchViewClick) {
        // Returns false for every holder, whatever searchViewClick is.
        return false;
    }

    @Override
    public void onItemSelected(app.expandable.ExpandableListAdapter.LineItemHolder holder, Object item) {
        // Both casts are unchecked: the holder must be a LineExpandGroupBean and the item a
        // LineInfoListBean, or a ClassCastException is thrown.
        selectLine((LineExpandGroupBean) holder,
                (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean) item);
    }

    @Override
    public void onItemRecycled(app.expandable.ExpandableListAdapter.LineItemHolder holder) {
        // 空实现
    }
}
