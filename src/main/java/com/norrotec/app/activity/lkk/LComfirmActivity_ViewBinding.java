/*
 * Connects LComfirmActivity's view fields and its click handler to the layout, and disconnects
 * them again. The constructor finds each required view under the given root, stores it in the
 * activity's field, and routes taps on the address row and the submit button to onViewClicked
 * through debouncing listeners. It keeps both clickable views so unbind can clear their listeners.
 * unbind nulls every field and may run only once.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.roundprogressbar.RxRoundProgressBar;

public class LComfirmActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind sees null and throws.
     */
    private LComfirmActivity target;
    /**
     * Kept so unbind can detach the row's listener; the activity's own field is cleared
     * separately.
     */
    private View confirmAddrLinerView;
    /**
     * The submit button has no field in the activity, so this is the only reference kept to it.
     */
    private View submitView;

    @Override
    public void unbind() {
        LComfirmActivity lComfirmActivity = this.target;
        if (lComfirmActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so any later unbind fails at the null check.
        this.target = null;
        lComfirmActivity.rxTitle = null;
        lComfirmActivity.mRxRoundPd4 = null;
        lComfirmActivity.goods_img = null;
        lComfirmActivity.goods_title = null;
        lComfirmActivity.goods_price_head = null;
        lComfirmActivity.remain_count_item = null;
        lComfirmActivity.good_shop_name = null;
        lComfirmActivity.addr = null;
        lComfirmActivity.last_count = null;
        lComfirmActivity.confirm_price = null;
        lComfirmActivity.confirm_addr_liner = null;
        lComfirmActivity.confirm_name = null;
        lComfirmActivity.confirm_addr = null;
        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        this.confirmAddrLinerView.setOnClickListener(null);
        this.confirmAddrLinerView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * activity window.
     */
    public LComfirmActivity_ViewBinding(LComfirmActivity lComfirmActivity) {
        this(lComfirmActivity, lComfirmActivity.getWindow().getDecorView());
    }

    public LComfirmActivity_ViewBinding(final LComfirmActivity lComfirmActivity, View view) {
        this.target = lComfirmActivity;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or has
        // another type, so a layout mismatch surfaces at bind time rather than as a later null.
        lComfirmActivity.rxTitle = Utils.findRequiredViewAsType(view, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
        lComfirmActivity.mRxRoundPd4 = Utils.findRequiredViewAsType(view, R.id.m_rx_round_pd4, "field 'mRxRoundPd4'", RxRoundProgressBar.class);
        lComfirmActivity.goods_img = Utils.findRequiredViewAsType(view, R.id.goods_img, "field 'goods_img'", ImageView.class);
        lComfirmActivity.goods_title = Utils.findRequiredViewAsType(view, R.id.goods_title, "field 'goods_title'", TextView.class);
        lComfirmActivity.goods_price_head = Utils.findRequiredViewAsType(view, R.id.goods_price_head, "field 'goods_price_head'", TextView.class);
        lComfirmActivity.remain_count_item = Utils.findRequiredViewAsType(view, R.id.remain_count_item, "field 'remain_count_item'", TextView.class);
        lComfirmActivity.good_shop_name = Utils.findRequiredViewAsType(view, R.id.good_shop_name, "field 'good_shop_name'", TextView.class);
        lComfirmActivity.addr = Utils.findRequiredViewAsType(view, R.id.addr, "field 'addr'", TextView.class);
        lComfirmActivity.last_count = Utils.findRequiredViewAsType(view, R.id.last_count, "field 'last_count'", TextView.class);
        lComfirmActivity.confirm_price = Utils.findRequiredViewAsType(view, R.id.confirm_price, "field 'confirm_price'", TextView.class);
        // The address row is both a field and a click target, so it is found once, cast for the
        // field, and the same view is kept for the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.confirm_addr_liner, "field 'confirm_addr_liner' and method 'onViewClicked'");
        lComfirmActivity.confirm_addr_liner = Utils.castView(findRequiredView, R.id.confirm_addr_liner, "field 'confirm_addr_liner'", LinearLayout.class);
        this.confirmAddrLinerView = findRequiredView;
        // DebouncingOnClickListener ignores a second tap that lands before the first has been
        // handled on the main thread.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                lComfirmActivity.onViewClicked(v);
            }
        });
        lComfirmActivity.confirm_name = Utils.findRequiredViewAsType(view, R.id.confirm_name, "field 'confirm_name'", TextView.class);
        lComfirmActivity.confirm_addr = Utils.findRequiredViewAsType(view, R.id.confirm_addr, "field 'confirm_addr'", TextView.class);
        // new_submit is bound only for its click, with no field in the activity.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.new_submit, "method 'onViewClicked'");
        this.submitView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                lComfirmActivity.onViewClicked(v);
            }
        });
    }
}
