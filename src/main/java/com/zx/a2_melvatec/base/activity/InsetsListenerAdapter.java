/*
 * Forwards window-inset callbacks to AbstractSimpleActivity.handleWindowInsets for the activity
 * given at construction, then returns the same insets object it received.
 */
package com.zx.a2_melvatec.base.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListenerAdapter implements OnApplyWindowInsetsListener {
    public final AbstractSimpleActivity activity;

    public InsetsListenerAdapter(AbstractSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AbstractSimpleActivity.handleWindowInsets(this.activity, view, insets);
        return insets;
    }
}
