/*
 * Listener with a required int callback and a line-selection callback that does nothing unless
 * overridden.
 */
package app.ui.callback;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

/**
 * 线路选择监听接口
 */
public interface LineSelectListener {
    void onIndexChanged(int badgeCount);

    default void onLineSelected(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfo) {}
}
