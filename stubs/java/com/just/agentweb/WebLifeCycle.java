// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

/** Passes the host's lifecycle on to the web view. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
