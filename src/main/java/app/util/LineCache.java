/*
 * Remembers one selected line per network mode in a static map keyed by AppUtils.getNetModeCode().
 * The key is read at each call, so after the mode changes, getCurrentLineInfo and isCurrentLine
 * see that mode's entry, or nothing if none was set. setCurrentLine overwrites only the current
 * mode's entry.
 */
package app.util;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

import java.util.HashMap;
import java.util.Map;

public class LineCache {

    // key 为当前网络模式
    public static Map<Integer, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> infoMap = new HashMap<>();

    public static SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean getCurrentLineInfo() {
        return infoMap.get(AppUtils.getNetModeCode());
    }

    public static boolean isCurrentLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean) {
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean item = getCurrentLineInfo();
        if (item == null) {
            return false;
        }
        // Two lines count as the same when both linePoolId and typeId are equal. Other fields are
        // ignored, and with no line stored for this mode the answer is false.
        return item.getLinePoolId() == lineInfoListBean.getLinePoolId() && item.getTypeId() == lineInfoListBean.getTypeId();
    }

    public static void setCurrentLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean) {
        infoMap.put(AppUtils.getNetModeCode(), lineInfoListBean);
    }
}
