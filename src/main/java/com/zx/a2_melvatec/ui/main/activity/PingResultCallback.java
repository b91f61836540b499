/*
 * Handles an index change from the line list adapter. It first marks the matching group as
 * selected for ten seconds. It then looks up the region with the same id in the stored line
 * defaults for the presenter's net mode and re-sorts that region's lines on a worker thread. The
 * worker posts the adapter refresh back through the Handler from ServiceLocator. The AtomicBoolean
 * shared with the activity lets only one completed sort report the first ping to the fragment.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.os.Handler;

import app.ui.adapter.LineListAdapter;

import app.ui.callback.LineSelectListener;

import app.util.ServiceLocator;

import app.presenter.LineSelectPresenter;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.ItemHolderData;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

    public class PingResultCallback implements LineSelectListener {
        public final RouteSelectionActivity activity;
        public final List lines;
        public final LineListAdapter adapter;
        /**
         * Created by the activity as true only when default-line mode is off, so it can flip to
         * false at most once across all sorts.
         */
        public final AtomicBoolean firstPingPending;

        public PingResultCallback(RouteSelectionActivity activity, List lines, LineListAdapter adapter, AtomicBoolean firstPingPending) {
            this.activity = activity;
            this.lines = lines;
            this.adapter = adapter;
            this.firstPingPending = firstPingPending;
        }

        @Override
        public void onIndexChanged(int index) {
            for (Object item : lines) {
                LineExpandGroupBean lineBean = (LineExpandGroupBean) item;
                // Groups are matched by their sort value, not their list position, and the break
                // means only the first matching group is handled.
                if (index != lineBean.getSort()) continue;

                // An already-selected group gets no second timer, so repeated index changes inside
                // the window do not stack resets.
                if (!lineBean.isSelected()) {
                    lineBean.setSelected(true);
                    // The expiry time (now plus 10000 ms) is recorded so the activity's onResume
                    // can clear selections whose delayed reset was missed.
                    RouteSelectionActivity.getPendingTasks(activity).add(new ItemHolderData(
                            System.currentTimeMillis() + 10_000, lineBean, adapter));
                    ServiceLocator.resolve(Handler.class).postDelayed(() -> {
                        lineBean.setSelected(false);
                        adapter.notifyDataChanged();
                    }, 10_000);
                }
                break;
            }
            List<SocksDefaultListBean.LineListBean> lineDefaults =
                    ServiceLocator.resolve(SaveServiceList.class).getLineDefaults();
            // The presenter's net mode string is parsed so it can be compared with each
            // LineListBean type id.
            int netMode = Integer.parseInt(((LineSelectPresenter) RouteSelectionActivity.getPresenter(activity)).getNetMode());

            // If no line default has this type id, the list stays empty and only the final refresh
            // below runs.
            List<SocksDefaultListBean.LineListBean.RegionNameListBean> regions = new ArrayList<>();
            for (SocksDefaultListBean.LineListBean lineDefault : lineDefaults) {
                if (lineDefault.getTypeId() == netMode) {
                    regions = lineDefault.getRegionNameList();
                    break;
                }
            }

            for (SocksDefaultListBean.LineListBean.RegionNameListBean region : regions) {
                // The same index that matched a group's sort value is compared here against region
                // ids.
                if (index == region.getRegionId()) {
                    for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean info : region.getLineInfoList()) {
                        // Loading flags are set before the thread starts so that the refresh at
                        // the end of this method already shows them.
                        info.setChildIsLoading(true);
                    }
                    // Sorting runs off the main thread. The loading flags are cleared on the
                    // worker, and only the adapter refresh is posted back.
                    new Thread(() -> {
                        RouteSelectionActivity.sortLinesFromWorker(activity, region.getLineInfoList());
                        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean info : region.getLineInfoList()) {
                            info.setChildIsLoading(false);
                        }
                        ServiceLocator.resolve(Handler.class).post(() -> {
                            adapter.notifyDataChanged();
                            if (firstPingPending.compareAndSet(true, false)) {
                                RouteSelectionActivity.getGameRouteFragment(activity).onFirstPingDone();
                            }
                        });
                    }).start();
                }
            }
            // This runs at once after any thread is started and shows the new selection and
            // loading flags before sorting finishes.
            adapter.notifyDataChanged();
        }
    }
