package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;

/**
 * 主页面点击事件
 */
public final class HomePagerClickListener implements View.OnClickListener{

    public HomePagerClickListener() {}

    /**
     * Holds no state; every click goes to the static HomePagerFragment.onKefuCoverClick.
     */
    @Override
    public final void onClick(View v) {
        HomePagerFragment.onKefuCoverClick(v);
    }

    /**
     * The argument is ignored, so this acts like the no-argument constructor.
     */
    public HomePagerClickListener(int unused) {}
}
