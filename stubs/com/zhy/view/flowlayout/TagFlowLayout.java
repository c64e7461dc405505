// Stand-in for FlowLayout (com.zhy.view.flowlayout), written from the app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout of the adapter's tags; a click checks a tag (at most maxSelectCount at once) and tells the listener. */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        // Tags that are already checked stay checked here, unlike the library, whose
        // setMaxSelectCount clears the selection when more than count tags are already checked.
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            if (tag.getLayoutParams() instanceof MarginLayoutParams) {
                tagView.setLayoutParams(tag.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            tag.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagView.addView(tag);
            addView(tagView);
            int position = i;
            tagView.setOnClickListener(v -> {
                select(tagView);
                if (onTagClickListener != null) onTagClickListener.onTagClick(tagView, position, this);
            });
        }
    }

    private void select(TagView tagView) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            return;
        }
        int checked = 0;
        for (int i = 0; i < getChildCount(); i++) if (((TagView) getChildAt(i)).isChecked()) checked++;
        if (maxSelectCount == 1 && checked == 1) {
            for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setChecked(false);
        } else if (maxSelectCount > 0 && checked >= maxSelectCount) {
            return;
        }
        tagView.setChecked(true);
    }
}
