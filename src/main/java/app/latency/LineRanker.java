package app.latency;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;

import java.util.List;

/**
 * Ranks probed lines for the default connection.
 */
public final class LineRanker {

    private LineRanker() {
    }

    /** In place: usable lines first, then paid lines, then by score, delay and pool id. */
    public static void rank(List<LineInfoListBean> lines) {
        LineSelector.sortLines(lines);
    }
}
