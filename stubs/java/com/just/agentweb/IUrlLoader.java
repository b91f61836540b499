// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

/** Loads pages into the web view. */
public interface IUrlLoader {
    void loadUrl(String url);

    void reload();

    void stopLoading();
}
