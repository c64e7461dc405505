// Stand-in for EasyRecyclerView's divider (com.jude:easyrecyclerview), written from the app's calls.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/** A line of the given colour and height under each item of a vertical list, headers and footers left out. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final ColorDrawable line;
    private final int height, paddingLeft, paddingRight;
    private boolean drawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        line = new ColorDrawable(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    private boolean under(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child), first = 0, end = adapter == null ? 0 : adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            first = ((RecyclerArrayAdapter<?>) adapter).getHeaderCount();
            end = first + ((RecyclerArrayAdapter<?>) adapter).getCount();
        }
        return position >= first && position < (drawLastItem ? end : end - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a bottom offset is ever set, whatever the layout manager's orientation, whereas the
        // library's decoration puts the space on the right of each item in a horizontal list.
        if (under(view, parent)) outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!under(child, parent)) continue;
            int top = child.getBottom() + (int) child.getTranslationY();
            line.setBounds(parent.getPaddingLeft() + paddingLeft, top, parent.getWidth() - parent.getPaddingRight() - paddingRight, top + height);
            line.draw(c);
        }
    }
}
