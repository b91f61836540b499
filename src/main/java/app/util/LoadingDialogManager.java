/*
 * Shows one loading dialog at a time and posts a timeout on the main-looper handler that dismisses
 * it. A forced show cannot be replaced or dismissed by normal calls until its timeout or a later
 * forced call. showToken is bumped on every show and dismiss, so stale timeout callbacks find a
 * different token and do nothing.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zx.a2_melvatec.ui.main.dialog.CommonLoadingDialog;

public class LoadingDialogManager {

    public static LoadingDialogManager sharedInstance;

    public final Handler handler;

    public int showToken;
    public static CommonLoadingDialog loadingDialog;
    public static boolean forced;
    public long timeoutTime;

    public static LoadingDialogManager getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new LoadingDialogManager();
        }
        return sharedInstance;
    }

    public LoadingDialogManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void dismiss() {
        dismiss(false);
    }

    public void dismiss(boolean isForcedByTimeout) {
        // Normal dismisses are ignored while forced; the timeout passes true to clear it anyway.
        if (!forced || isForcedByTimeout) {
            forced = false;
            timeoutTime = 0;
            showToken++;
            handler.removeCallbacksAndMessages(null);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void show(Context context) {
        show(context, 10000);
    }

    public void show(Context context, long duration) {
        show(context, duration, false);
    }

    public void show(Context context, long duration, boolean forced) {
        if (this.forced && !forced) {
            return;
        }
        // Durations under 10 seconds are raised, so 3000 becomes 10000.
        if (duration < 10000) {
            duration = 10000;
        }
        // Replaces the dialog unless a forced one is still showing and this call is forced too.
        if (!this.forced || !forced || loadingDialog == null || !loadingDialog.isShowing()) {
            this.forced = forced;
            int showToken = ++this.showToken;
            handler.removeCallbacksAndMessages(null);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new CommonLoadingDialog(context);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                // Only forced shows record a deadline, which the extend branch below compares
                // against.
                timeoutTime = forced ? SystemClock.uptimeMillis() + duration : 0;
                handler.postDelayed(() -> {
                    if (showToken != LoadingDialogManager.this.showToken) {
                        return;
                    }
                    dismiss(true);
                }, duration);
            }
        } else {
            // A forced call on a showing forced dialog only pushes the timeout later: shown at
            // uptime 1000 for 10000 gives 11000, a call at 5000 for 10000 moves it to 15000, and a
            // call ending earlier is ignored.
            long tt = SystemClock.uptimeMillis() + duration;
            if (tt <= timeoutTime) {
                return;
            }
            timeoutTime = tt;
            int nt = ++showToken;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                if (nt != showToken) {
                    return;
                }
                dismiss(true);
            }, duration);
        }
    }
}
