// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing around each item, in pixels; with isTop false the first item gets no top space. */
public class RxRecyclerViewDividerTool extends RecyclerView.ItemDecoration {

    private final int left, right, top, bottom;
    private final boolean isTop;

    public RxRecyclerViewDividerTool(int left, int right, int top, int bottom) {
        this(left, right, top, bottom, true);
    }

    public RxRecyclerViewDividerTool(int left, int right, int top, int bottom, boolean isTop) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.isTop = isTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, isTop || parent.getChildAdapterPosition(view) != 0 ? top : 0, right, bottom);
    }
}
