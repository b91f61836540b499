// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A web view that takes part in nested scrolling, so a surrounding refresh layout sees its scrolls. */
public class NestedScrollAgentWebView extends WebView {

    public NestedScrollAgentWebView(Context context) {
        this(context, null);
    }

    public NestedScrollAgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
