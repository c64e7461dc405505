/*
 * Wires MyOrderDetailActivity's views to its fields by id, routes taps on the detail button to
 * onViewClicked, and undoes both on unbind. The button view is kept in its own field so unbind can
 * remove the click listener after the activity's fields are nulled. unbind may run only once,
 * because a second call throws.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  /**
   * Kept apart from target.detailButton because unbind clears the activity's fields first, yet the
   * listener still has to be detached afterwards.
   */
  private View detailButtonView;

  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.recyclerViewOrder = Utils
        .findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerViewOrder'", RecyclerView.class);
    target.orderDetailName = Utils
        .findRequiredViewAsType(source, R.id.order_detail_name, "field 'orderDetailName'", TextView.class);
    target.orderDetailTime = Utils
        .findRequiredViewAsType(source, R.id.order_detail_time, "field 'orderDetailTime'", TextView.class);
    target.orderDetailCode = Utils
        .findRequiredViewAsType(source, R.id.order_detail_code, "field 'orderDetailCode'", TextView.class);
    target.orderDetailTotal = Utils
        .findRequiredViewAsType(source, R.id.order_detail_total, "field 'orderDetailTotal'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The button is looked up as a plain View first, so the same reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.detail_button, "field 'detailButton' and method 'onViewClicked'");
    target.detailButton = Utils.castView(view, R.id.detail_button, "field 'detailButton'", Button.class);
    detailButtonView = view;
    // The debouncing listener drops taps that follow too closely on an accepted one, then calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerViewOrder = null;
    target.orderDetailName = null;
    target.orderDetailTime = null;
    target.orderDetailCode = null;
    target.orderDetailTotal = null;
    target.ll = null;
    target.detailButton = null;

    // Detaching the listener stops a late tap from calling onViewClicked on an activity whose
    // fields are now null.
    detailButtonView.setOnClickListener(null);
    detailButtonView = null;
  }
}
