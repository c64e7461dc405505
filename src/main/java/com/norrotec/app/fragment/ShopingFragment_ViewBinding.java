/*
 * Finds ShopingFragment's title bar, list, total price text and buy button by resource id and
 * assigns them to its fields. The buy button gets a debounced click listener that calls the
 * fragment's parameterless onViewClicked(). unbind may run once; it clears those fields and
 * removes the listener.
 */
package com.norrotec.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class ShopingFragment_ViewBinding implements Unbinder {
  private ShopingFragment target;

  private View viewTvBuy;

  public ShopingFragment_ViewBinding(final ShopingFragment target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed on, because the buy button is the only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
    target.tvAllPrice = null;
    target.tvBuy = null;

    // viewTvBuy is kept only for this step. Removing the listener drops the anonymous class's hold
    // on the fragment.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
