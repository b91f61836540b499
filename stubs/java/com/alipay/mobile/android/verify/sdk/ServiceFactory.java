// Stand-in for the Alipay face-verification SDK (com.alipay.mobile.android.verify.sdk, not served): only the members the app calls.
// Plain, as for every verification service here: no verification screen exists, so each run ends as cancelled by the user.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    /** Result code of a run the user left without verifying. */
    public static final String RESULT_USER_CANCELLED = "6001";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /** Starts a verification run for the request (url, certifyId, bizCode) and reports its end. */
    public void startService(Activity activity, JSONObject request, ICallback callback) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_USER_CANCELLED);
        result.put("certifyId", request == null ? null : request.getString("certifyId"));
        activity.runOnUiThread(() -> callback.onResponse(result));
    }
}
