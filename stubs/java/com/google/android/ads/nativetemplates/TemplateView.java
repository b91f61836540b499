/*
 * Stand-in for com.google.android.ads.nativetemplates.TemplateView (Google's native-ad template
 * view, published only as source, never on a registry). Plain ad stand-in: an empty container,
 * since no native ad ever fills.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
