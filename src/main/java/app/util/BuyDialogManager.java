/*
 * Logs VPN start and stop actions for users without VIP days inside a timed window, and shows a
 * purchase dialog when a pattern repeats. The state is a map in DataManager that setBuyTimestamp
 * leaves with a single entry: the window deadline as key and the concatenated action names as
 * value. checkBuyDialog opens or resets the window and logs a start. checkStopVpnDialog logs a
 * stop and, before the deadline, shows PoorAccelerationDialog on two start-stop cycles or a switch
 * followed by a stop.
 */
package app.util;

import event.ActivityStack;

import android.app.Activity;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.PoorAccelerationDialog;

import java.util.Map;

public class BuyDialogManager {
    /**
     * Both deadlines are computed once, when the class initializes, at 10 minutes (600000 ms) and
     * 20 minutes after that moment, not after each call.
     */
    public static final Long firstBuyDeadline = System.currentTimeMillis() + 10 * 60 * 1000;
    public static final Long secondBuyDeadline = System.currentTimeMillis() + 20 * 60 * 1000;

    /**
     * Iterator.next throws NoSuchElementException while the map is empty, so setBuyTimestamp must
     * have run first.
     */
    public static Long getFirstBuyTimestamp() {
        return MelvaTecApplication.getDataManager().getBuyTimestampMap().keySet().iterator().next();
    }

    public static String getBuyTimestampValue() {
        Map<Long, String> map = MelvaTecApplication.getDataManager().getBuyTimestampMap();
        return map.get(map.keySet().iterator().next());
    }

    public static void setBuyTimestamp(Long deadline) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        Map<Long, String> map = dataManager.getBuyTimestampMap();
        map.clear();
        map.put(deadline, "");
        dataManager.setBuyTimestampMap(map);
    }

    public static void appendBuyTimestamp(String suffix) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        Map<Long, String> map = dataManager.getBuyTimestampMap();
        Long key = map.keySet().iterator().next();
        map.put(key, map.get(key) + suffix);
        dataManager.setBuyTimestampMap(map);
    }

    public static void checkBuyDialog() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        long now = System.currentTimeMillis();

        // parseInt throws NumberFormatException if vipDay holds non-numeric text.
        if (!dataManager.getOnclickBuyDialogStatus() && (AppUtils.isBlankOrNull(dataManager.getUserInfo().getVipDay())
                || Integer.parseInt(dataManager.getUserInfo().getVipDay()) < 0)) {
            // A passed deadline or a cleared show flag resets the log to an empty string under
            // firstBuyDeadline.
            if (now > getFirstBuyTimestamp() || !dataManager.getIsBuyDialogShow()) {
                setBuyTimestamp(firstBuyDeadline);
                dataManager.setIsBuyDialogShow(true);
            }
            appendBuyTimestamp("startvpn");
        }
    }

    public static void checkStopVpnDialog() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // Fetched before the checks, because the dialog is built on this MainActivity instance.
        Activity activity = ActivityStack.Manager.getInstance().getActivity(MainActivity.class);

        if (!dataManager.getOnclickBuyDialogStatus() && dataManager.getUserInfo().isFreeUser()) {
            appendBuyTimestamp("stopvpn");

            if (System.currentTimeMillis() < getFirstBuyTimestamp()) {
                String actions = getBuyTimestampValue();
                // 与其他持有该类锁的代码同步
                synchronized (SyncLock.class) {
                }
                // Example: start, stop, start, stop before the deadline builds
                // startvpnstopvpnstartvpnstopvpn and shows the dialog. Clearing the show flag then
                // makes the next checkBuyDialog reset the log.
                if (actions.contains("startvpnstopvpnstartvpnstopvpn")
                        || actions.contains("switchvpnstopvpn")) {
                    new PoorAccelerationDialog(activity).show();
                    dataManager.setIsBuyDialogShow(false);
                }
            }
        }
    }
}
