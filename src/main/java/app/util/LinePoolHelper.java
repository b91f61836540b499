package app.util;

import android.app.Activity;
import android.content.Intent;

import base.BasePresenter2;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.savePing.LineConnectError;
import com.zx.a2_melvatec.ui.main.dialog.LineConnectErrorDialog;

import java.util.List;

/**
 * Line pool steps of the game acceleration: probing the pool's lines, the "line unavailable"
 * prompt, and the notice shown when the server allocates no line.
 */
public final class LinePoolHelper {

    private LinePoolHelper() {
    }

    /** Merges, probes and sorts the pool's lines; false when there is no line group to use. */
    public static boolean pingLines(List<SocksDefaultListBean.LineListBean> lineList, BasePresenter2 presenter) {
        return LineSelector2.processLines(lineList, presenter);
    }

    /** The callback runs when the prompt is confirmed, or at once without an activity. */
    public static void showLineUnavailableDialog(Activity activity, Runnable callback) {
        LineSelector2.showLineUnavailableDialog(activity, callback);
    }

    /** Opens the line error notice in its allocation-problem mode (mode 1). */
    public static void onLineAllocationFailed() {
        ServiceLocator.resolve(LineConnectError.class).setErrorMode(1);
        Intent intent = new Intent(MelvaTecApplication.getInstance(), LineConnectErrorDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MelvaTecApplication.getInstance().startActivity(intent);
    }
}
