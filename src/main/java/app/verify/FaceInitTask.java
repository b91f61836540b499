/*
 * Sends the face-verification init request to the RPC service as a Runnable and reports the
 * outcome to a callback that the code casts to FaceLoadingActivity$b. A Z5110 sub-code hands the
 * returned protocol to the callback, any other response hands over its sub-code and message, and a
 * thrown failure is logged before the activity is sent Z1012. Without a callback, success is only
 * logged and a server error is dropped.
 */
package app.verify;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwRequest;
import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwResponse;
import com.alipay.face.log.RecordLevel;
import com.alipay.face.log.RecordService;
import com.alipay.face.ui.FaceLoadingActivity;
import com.alipay.face.ui.FaceLoadingActivity$b;
import com.alipay.zoloz.android.net.FaceVerifyRpcService;
import com.mobile.security.bio.service.local.rpc.IRpcException;

public final class FaceInitTask implements Runnable {
    public final InitCallback callback;
    public final ZimInitGwRequest request;

    public FaceInitTask(ZimInitGwRequest zimInitGwRequest, InitCallback initCallback) {
        this.request = zimInitGwRequest;
        this.callback = initCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FaceVerifyRpcService rpcService = FaceVerifyRpcService.getRpcService();
        try {
            ZimInitGwResponse faceVerifyInit = rpcService.faceVerifyInit(this.request);
            // Z5110 is the only sub-code taken as success here.
            if (faceVerifyInit != null && "Z5110".equalsIgnoreCase(faceVerifyInit.retCodeSub)) {
                InitCallback initCallback = this.callback;
                if (initCallback != null) {
                    String protocol = faceVerifyInit.protocol;
                    ((FaceLoadingActivity$b) initCallback).a(protocol);
                    return;
                }
                RecordService.getInstance().recordEvent(RecordLevel.LOG_DEBUG, "faceVerifyInit", "status", "success", "content", JSON.toJSONString(faceVerifyInit));
                return;
            }
            // When a callback is set, a null response reaches this branch too; reading its fields
            // then throws, and the catch below turns that into the Z1012 path.
            InitCallback initCallback = this.callback;
            if (initCallback != null) {
                String retCodeSub = faceVerifyInit.retCodeSub;
                String retMessageSub = faceVerifyInit.retMessageSub;
                ((FaceLoadingActivity$b) initCallback).a(retCodeSub, retMessageSub);
                return;
            }
        } catch (Throwable th) {
            ZimInitGwResponse zimInitGwResponse = new ZimInitGwResponse();
            // retCode is 2002 for RPC exceptions and 1001 for anything else, yet only the message
            // goes on into the log entry.
            if (!(th instanceof IRpcException)) {
                zimInitGwResponse.retCode = 1001;
            } else {
                zimInitGwResponse.retCode = 2002;
            }
            zimInitGwResponse.message = th.getMessage();
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "faceVerifyInit", "status", "error", "errMsg", Log.getStackTraceString(th));
            InitCallback initCallback = this.callback;
            if (initCallback != null) {
                String[] strArr = {"netSuccess", "false", "code", "Z1012", "msg", zimInitGwResponse.message};
                FaceLoadingActivity$b loadingCallback = (FaceLoadingActivity$b) initCallback;
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "netInitRes", strArr);
                FaceLoadingActivity faceLoadingActivity = loadingCallback.this$0;
                // Whatever the cause, the activity receives Z1012 through the callback's outer
                // instance rather than through a callback method.
                faceLoadingActivity.a("Z1012");
            }
        }
    }
}
