// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

/** Shows AgentWeb's own UI; here the main-frame error page. */
public abstract class AbsAgentWebUIController {

    /** A load of the main frame failed. */
    public abstract void onMainFrameError(WebView view, int errorCode, String description, String failingUrl);

    /** The page loads again; any error page goes away. */
    public abstract void onShowMainFrame();
}
