// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

/** Adds Java objects that the page's scripts can call. */
public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String key, Object o);
}
