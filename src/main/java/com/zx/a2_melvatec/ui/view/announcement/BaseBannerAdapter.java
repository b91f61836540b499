package com.zx.a2_melvatec.ui.view.announcement;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the items a VerticalBannerView cycles: getView inflates one item view, setItem binds an
 * item to it.
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(Context context);

    public abstract void setItem(View view, T data);
}
