/*
 * Shows a vertical list of lines in a RecyclerView. The list gets its layout manager in initData,
 * and its adapter and divider later through setAdapterWithDecoration.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LineListAdapter;
import app.ui.callback.LineSelectPresenter;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.fragment.BaseFragment;

public class MovieRouteFragment extends BaseFragment {

    @BindView(R.id.movie_recyclerview)
    RecyclerView mMovieRecyclerview;

    @Override
    public void initData() {
        mMovieRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    

    /**
     * Gives the adapter a new LineSelectPresenter built around it, then adds a vertical divider
     * drawn with shape_end_divider and sets the adapter. If the view is not bound yet, the adapter
     * still gets its presenter but nothing is attached. Decorations pile up, one for each call.
     */
    public void setAdapterWithDecoration(LineListAdapter adapter,Context context) {
        adapter.lineSelectPresenter = new LineSelectPresenter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.shape_end_divider);
        dividerItemDecoration.setDrawable(divider);
        if (mMovieRecyclerview != null) {
            mMovieRecyclerview.addItemDecoration(dividerItemDecoration);
            mMovieRecyclerview.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movie_route;
    }
}
