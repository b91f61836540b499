// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives the web view that AgentWeb created or was given. */
public interface WebCreator {
    WebView getWebView();
}
