/*
 * Relays the server's verify result to a ToygerActivity: each outcome records a netVerifyRes event
 * through the activity's d field and then calls the activity's a with a result code.
 */
package app.verify;

import com.alipay.face.log.RecordLevel;
import com.alipay.face.ui.ToygerActivity;

public final class VerifyCallback implements VerifyListener {
    public final ToygerActivity activity;

    public VerifyCallback(ToygerActivity toygerActivity) {
        this.activity = toygerActivity;
    }

    @Override
    public final void onValidateFail(String retCodeSub, String retMessageSub, String srvRes) {
        this.activity.d.recordEvent(RecordLevel.LOG_INFO, "netVerifyRes", "status", "success", "verify", "false", "msg", "Face Compare onValidateFail, retCodeSub=" + retCodeSub + " retMessageSub=" + retMessageSub + " srvRes=" + srvRes);
        ToygerActivity toygerActivity = this.activity;
        // The failure code is the server sub-code prefixed with VerifyError| as one string, while
        // retMessageSub and srvRes only go into the log.
        toygerActivity.a("VerifyError|" + retCodeSub, null);
    }

    @Override
    public final void onVerifySuccess() {
        this.activity.d.recordEvent(RecordLevel.LOG_INFO, "netVerifyRes", "status", "success", "verify", "success");
        // Success reports the fixed code Z5120.
        this.activity.a("Z5120", null);
    }
}
