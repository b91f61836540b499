/*
 * Forwards every touch on the attached view to GameLibraryFragment.onEditTextTouch along with the
 * held fragment, then returns false so the touch is not consumed and the view's own handling still
 * runs.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class GameLibraryTouchListener implements View.OnTouchListener {
    public final GameLibraryFragment fragment;

    public GameLibraryTouchListener(GameLibraryFragment gamelibraryfragment) {
        fragment = gamelibraryfragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GameLibraryFragment.onEditTextTouch(fragment, view, event);
        return false;
    }
}
