/*
 * Spaces the cells of a grid with columnNum columns: only items after the first in a row get a
 * left gap, and only rows after the first get a top gap, so the grid's outer edges stay flush.
 */
package com.zx.a2_melvatec.ui.view.rv_about;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int columnNum;

    public SpacesItemDecoration(int space, int columnNum) {
        this.space = space;
        this.columnNum = columnNum;
    }


    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Example with 3 columns: position 4 is row 1, column 1, so it gets both gaps; columnNum
        // must not be 0.
        int raw = position / columnNum;

        if ((position % columnNum) == 0) {
            outRect.left = 0;
        } else {
            outRect.left = space;
        }

        outRect.right = 0;

        if (raw == 0) {
            outRect.top = 0;
        } else {
            outRect.top = space;
        }
    }
}
