/*
 * Shows an expandable list of lines and, on the route selection screen, selects and scrolls to the
 * configured default line once, after the first ping results arrive. bindLineAdapter attaches the
 * adapter, restores the previously clicked line into a new LineSelectPresenter and resets the
 * scroll flags; it may also enter WAITING_FIRST_PING. onFirstPingDone then calls
 * selectDefaultLine, which finds the matching child, selects its group and passes the position
 * through postScrollToLine and scrollToLineWithOffset to scrollToPosition. autoScrollDone guards
 * every step of that chain, and no automatic selection happens when DefaultSelectLine.is() returns
 * true.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LineListAdapter;
import app.ui.callback.LineSelectPresenter;
import app.util.ParamMatcher;
import app.util.ServiceLocator;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.fragment.BaseFragment;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;

import app.expandable.ExpandableListAdapter;

public class GameRouteFragment extends BaseFragment {
    @BindView(R.id.game_recyclerview)
    RecyclerView mGameRecyclerview;

    /** 线路点选逻辑，绑定 adapter 时创建 */
    public LineSelectPresenter lineSelector;
    /**
     * Set only by bindLineAdapter; while it is null, every selection and scroll method returns
     * early.
     */
    public LineListAdapter lineAdapter;
    /**
     * Once true, scrollToPosition and every method leading to it do nothing. bindLineAdapter
     * resets it to false for each new adapter.
     */
    public boolean autoScrollDone = false;

    /**
     * 首次 Ping 自动定位状态机
     */
    public enum FirstPingScrollState {
        /** 初始状态 */
        IDLE,
        /** 已绑定 adapter，等待首次 ping 数据到达 */
        WAITING_FIRST_PING,
        /** 定位完成 */
        DONE
    }

    /**
     * Goes IDLE to WAITING_FIRST_PING in bindLineAdapter and then to DONE in onFirstPingDone.
     * bindLineAdapter first puts it back to IDLE, so rebinding restarts the cycle.
     */
    public FirstPingScrollState pingScrollState = FirstPingScrollState.IDLE;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_route;
    }

    @Override
    public void initData() {
        // A LinearLayoutManager is required here: scrollToPosition gives up without scrolling
        // under any other layout manager.
        mGameRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /** 重置线路选择状态 */
    public void resetLineSelector() {
        if (lineSelector != null) {
            lineSelector.clearSelection();
        }
    }

    /**
     * 默认线路未锁定时，首组可选 group 没被选中 → 自动选中。
     */
    public final void selectFirstLineIfNeeded() {
        if (lineAdapter == null || mGameRecyclerview == null) {
            return;
        }
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        if (defaultSelectLine.is()) {
            return;
        }
        if (lineAdapter.getGroupCount() > 0) {
            LineExpandGroupBean groupBean = lineAdapter.getGroup(0);
            // Groups already in selectedGroups are skipped, so repeated calls never select the
            // same group twice.
            if (groupBean != null && groupBean.isSelectable() && !lineAdapter.selectedGroups.contains(groupBean)) {
                lineAdapter.selectGroup(groupBean);
            }
        }
    }

    /**
     * 首次 ping 数据已到达。
     *
     * 状态机保证只触发一次：进入 DONE 后，后续调用不再定位和滚动。
     */
    public void onFirstPingDone() {
        // Calls in IDLE (nothing bound, or no wait started) and in DONE are ignored.
        if (pingScrollState != FirstPingScrollState.WAITING_FIRST_PING) {
            return;
        }
        // The state moves to DONE before selecting, so later pings do not retry even when
        // selectDefaultLine returns early.
        pingScrollState = FirstPingScrollState.DONE;
        selectDefaultLine();
    }
    //只需要跳转一次
    public final void scrollToPosition(int targetIndex) {
        if (autoScrollDone) {
            return;
        }
        RecyclerView recyclerView = mGameRecyclerview;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

        //目标位置距离 RecyclerView 顶部的偏移：列表高度的 1/4
        int idealOffset = Math.max(mGameRecyclerview.getHeight() / 4, 0);

        //尝试直接命中：目标已在顶部偏移范围内时无需再滚动
        RecyclerView.ViewHolder currentViewHolder = mGameRecyclerview.findViewHolderForAdapterPosition(targetIndex);
        if (currentViewHolder != null) {
            int currentTop = currentViewHolder.itemView.getTop();
            // A row already visible between the top and the ideal offset counts as reached. A row
            // partly above the top (negative top) or further down is scrolled.
            if (currentTop >= 0 && currentTop <= idealOffset) {
                autoScrollDone = true;
                return;
            }
        }

        //滚动到目标位置并保留顶部偏移
        llm.scrollToPositionWithOffset(targetIndex, idealOffset);
        // Set on both branches, so after one call further automatic scrolls are ignored until the
        // next bindLineAdapter.
        autoScrollDone = true;
    }

    /**
     * 投到 View 消息队列末尾，再延迟 32ms 执行 scrollToLineWithOffset，
     * 等待本帧列表布局完成后再滚动。
     */
    public final void postScrollToLine(int groupPosition, int childOffset) {
        if (autoScrollDone) {
            return;
        }
        if (lineAdapter == null || mGameRecyclerview == null) {
            return;
        }
        // The checks are repeated inside the posted task because the adapter or view may change
        // before it runs.
        mGameRecyclerview.post(() -> {
            if (autoScrollDone) return;
            if (lineAdapter == null || mGameRecyclerview == null) return;
            // Timing: selectDefaultLine posts this method, which posts once more and then waits 32
            // ms. The scroll therefore runs after two passes through the queue plus the delay.
            mGameRecyclerview.postDelayed(() -> scrollToLineWithOffset(groupPosition, childOffset), 32);
        });
    }

    /**
     * 选中默认线路并跳转到对应位置
     */
    public final void selectDefaultLine() {
        if (autoScrollDone) {
            return;
        }
        // 1. 基础检查：确保适配器、视图已初始化
        if (lineAdapter == null || mGameRecyclerview == null) {
            return;
        }
        // 默认线路已锁定时不干扰已选中的线路列表
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        if (defaultSelectLine.is()) {
            return;
        }
        // 2. 获取默认线路配置
        DefaultlineBean defaultlineBean = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        // A null result leaves both the selection and the scroll position untouched.
        if (defaultlineBean == null) {
            return;
        }
        // 记录我们要找的线路在列表中的坐标（大组索引和具体线路索引）
        int targetGroupPosition = -1;
        int targetChildPosition = -1;
        /**
         * 遍历 Adapter 中的数据
         * 检查默认线路是否在现有列表里面
         */
        for (int i = 0; i < lineAdapter.getGroupCount(); i++) {
            LineExpandGroupBean group = lineAdapter.getGroup(i); //这是大组封装类对象
            int childCount = group.getChildCount();//  返回这个大组的子线路线的对象数量
            for (int j = 0; j < childCount; j++) {
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean child = group.getChild(j);
                if (child == null) {
                    continue;
                }
                /**
                 * 通过 ParamMatcher.matches 检查当前遍历到的 child（列表项）是否与 defaultlineBean（记录的目标）在以下四个维度上都一致：
                 *  - typeId
                 *  - linePoolId
                 *  - lineId
                 *  - lineRegionId
                 */
                boolean isMatch = ParamMatcher.matches(
                        defaultlineBean.getTypeId(),
                        defaultlineBean.getLinePoolId(),
                        defaultlineBean.getLineId(),
                        defaultlineBean.getLineRegionId(),
                        child.getTypeId(),
                        child.getLinePoolId(),
                        child.getLineId(),
                        child.getLineRegionId()
                );

                if (isMatch) {
                    // 如果找到了匹配的项，记录下它的坐标并跳出内层循环
                    targetGroupPosition = i;
                    targetChildPosition = j;
                    break;
                }
            }

            // Leaves the outer loop as soon as the inner loop has recorded a match.
            if (targetGroupPosition >= 0) {
                break;
            }
        }

        // 3. 执行跳转
        if (targetGroupPosition >= 0 && targetChildPosition >= 0) {
            // 大组可选且尚未选中时，选中该大组
            LineExpandGroupBean targetGroup = lineAdapter.getGroup(targetGroupPosition);
            if (targetGroup != null && targetGroup.isSelectable()
                    && !lineAdapter.selectedGroups.contains(targetGroup)) {
                lineAdapter.selectGroup(targetGroup);
            }
            // 无论是否选中，都要跳转到目标线路位置
            final int groupPos = targetGroupPosition;
            final int childPos = targetChildPosition;
            // 把滚动投到 View 消息队列末尾，等待列表布局完成
            mGameRecyclerview.post(() -> postScrollToLine(groupPos, childPos));
        }
    }

    /**
     * 绑定线路列表 Adapter
     */
    public void bindLineAdapter(LineListAdapter lineListAdapter, Context context) {
        // 创建线路点选逻辑
        lineSelector = new LineSelectPresenter(lineListAdapter);
        // 恢复选中状态：遍历子线路找到第一个已选中的（isClickStatus=true）
        int groupCount = lineListAdapter.getGroupCount();
        if (groupCount > 0) {
            boolean restored = false;
            // The loop stops at the first child with isClickStatus true. If no child has it, the
            // new presenter starts with no selected line.
            for (int i = 0; i < groupCount && !restored; i++) {
                LineExpandGroupBean group = lineListAdapter.getGroup(i);
                int childCount = group.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean child =
                            group.getChild(j);
                    if (child.isClickStatus()) {
                        lineSelector.setSelectedLine(child);
                        restored = true;
                        break;
                    }
                }
            }
        }

        // The adapter and the fragment share this presenter, so resetLineSelector and
        // setListEnabled act on the same instance the adapter holds.
        lineListAdapter.presenter = lineSelector;
        this.lineAdapter = lineListAdapter;
        // Both flags are reset here so that a rebound adapter can be auto-selected and scrolled
        // again.
        autoScrollDone = false;
        pingScrollState = FirstPingScrollState.IDLE;

        // Without a bound RecyclerView the adapter is stored but not shown. The state stays IDLE,
        // so onFirstPingDone then does nothing.
        if (mGameRecyclerview != null) {
            mGameRecyclerview.setAdapter(lineAdapter);

            // 判断是否需要等待首次 Ping（开始首次自动定位逻辑）
            DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
            // 条件：默认线路未锁定，且位于线路选择页
            boolean shouldWaitPing = !defaultSelectLine.is()
                    && (getActivity() instanceof RouteSelectionActivity);
            // The wait starts only on RouteSelectionActivity and only while the default line is
            // unlocked. Elsewhere, a ping is not followed by automatic default selection.
            if (shouldWaitPing) {
                // 先选中首组可选 group
                selectFirstLineIfNeeded();
                // 状态机：进入 WAITING_FIRST_PING，等待 Ping 数据到达
                pingScrollState = FirstPingScrollState.WAITING_FIRST_PING;
            }

        }
    }

    /**
     * 控制线路列表交互，禁用时列表半透明
     */
    public void setListEnabled(boolean enabled) {
        if (lineSelector != null) {
            lineSelector.setEnabled(enabled);
        }
        View recyclerView = mGameRecyclerview;
        if (recyclerView != null) {
            // An alpha of 0.2 marks the disabled list. The presenter's enabled state is set
            // separately above.
            recyclerView.setAlpha(enabled ? 1f : 0.2f);
        }
    }

    /**
     * @param groupPlusFlat  目标大组下标
     * @param includeHeader  目标线路在大组内的下标
     */
    public final void scrollToLineWithOffset(int groupPlusFlat, int includeHeader) {
        if (autoScrollDone) {
            return;
        }
        ExpandableListAdapter adapter = lineAdapter;
        if (adapter == null || mGameRecyclerview == null) {
            return;
        }

        // 大组下标换算为展平后的列表位置，+1 跳过大组本身
        int groupPosition = adapter.getFlatPosition(groupPlusFlat) + 1;

        // 再加上组内线路下标，得到目标线路的列表位置
        int targetIndex = groupPosition + includeHeader;

        // A negative index triggers one retry on the next pass through the message queue. If the
        // index is still negative then, the scroll is dropped and autoScrollDone stays false.
        if (targetIndex < 0) {
            mGameRecyclerview.post(() -> {
                if (autoScrollDone) return;
                ExpandableListAdapter currentAdapter = lineAdapter;
                if (currentAdapter == null || mGameRecyclerview == null) return;
                int retryGroupPosition = currentAdapter.getFlatPosition(groupPlusFlat);
                int retryTargetIndex = retryGroupPosition + 1 + includeHeader;
                if (retryTargetIndex >= 0) {
                    scrollToPosition(retryTargetIndex);
                }
            });
            return;
        }

        scrollToPosition(targetIndex);
    }
}
