/*
 * Activity-result callback for a Boolean result that, whatever the returned value, tells the held
 * GameLibraryFragment to show its refresh layout, so true, false and null all lead to the same
 * step.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import androidx.activity.result.ActivityResultCallback;

public final class GameLibraryResultCallback implements ActivityResultCallback<Boolean> {
    public final GameLibraryFragment fragment;

    public GameLibraryResultCallback(GameLibraryFragment gamelibraryfragment) {
        fragment = gamelibraryfragment;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        GameLibraryFragment gamelibraryfragment = fragment;
        gamelibraryfragment.showRefreshLayout();
    }
}
