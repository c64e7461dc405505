// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view.popupwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vondear.rxtool.model.ActionItem;

import java.util.ArrayList;
import java.util.List;

import static com.vondear.rxtool.RxImageTool.dp2px;

/** A drop-down list of actions under the right end of its anchor; a tap closes it and reports the action. */
public class RxPopupSingleView extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context context;
    private final LinearLayout list;
    private final List<ActionItem> actions = new ArrayList<>();
    private OnItemOnClickListener listener;
    private int colorItemText = Color.BLACK;

    public RxPopupSingleView(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void addAction(ActionItem action) {
        actions.add(action);
    }

    public void setColorItemText(int color) {
        colorItemText = color;
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        show(anchor, 0);
    }

    public void show(View anchor, int yOffset) {
        list.removeAllViews();
        for (int i = 0; i < actions.size(); i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(actions.get(i).getTitle());
            tv.setTextColor(colorItemText);
            tv.setTextSize(15);
            tv.setPadding(dp2px(20), dp2px(12), dp2px(20), dp2px(12));
            tv.setOnClickListener(v -> {
                dismiss();
                listener.onItemClick(actions.get(position), position);
            });
            list.addView(tv);
        }
        showAsDropDown(anchor, 0, yOffset, Gravity.END);
    }
}
