// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

import android.webkit.ValueCallback;

/** Calls JavaScript in the page. */
public interface JsAccessEntrace {
    void callJs(String js, ValueCallback<String> callback);

    void callJs(String js);

    /** Calls the page function {@code method} with the params as string arguments. */
    void quickCallJs(String method, ValueCallback<String> callback, String... params);

    void quickCallJs(String method, String... params);

    void quickCallJs(String method);
}
