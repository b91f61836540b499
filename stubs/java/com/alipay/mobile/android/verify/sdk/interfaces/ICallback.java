// Stand-in for the Alipay face-verification SDK (com.alipay.mobile.android.verify.sdk, not served): only the members the app calls.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/** Receives the result of a verification run; "resultStatus" holds its code. */
public interface ICallback {
    void onResponse(Map<String, String> result);
}
