/*
 * Connects the views of LSearchActivity's layout to its fields and its three click targets to
 * onViewClicked, and undoes all of it on unbind. The constructor looks up each view by id, failing
 * at once if one is missing or has another type, and wraps every click in a debouncing listener.
 * unbind nulls the activity's fields and detaches the listeners, and may run only once.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;

public class LSearchActivity_ViewBinding implements Unbinder {
  private LSearchActivity target;

  /**
   * The clicked views are kept here only so unbind can remove their listeners afterwards.
   */
  private View viewBackImg;

  private View viewSelectAddr;

  private View viewGoodsSearch;

  public LSearchActivity_ViewBinding(LSearchActivity target) {
    // With no source view given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LSearchActivity_ViewBinding(final LSearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.recyclerView_kind = Utils.findRequiredViewAsType(source, R.id.recyclerView_kind, "field 'recyclerView_kind'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", LinearLayout.class);
    viewBackImg = view;
    // Clicks reach onViewClicked through DebouncingOnClickListener, which ignores a click that
    // arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_addr, "field 'select_addr' and method 'onViewClicked'");
    target.select_addr = Utils.castView(view, R.id.select_addr, "field 'select_addr'", TextView.class);
    viewSelectAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleShow = Utils.findRequiredViewAsType(source, R.id.titleShow, "field 'titleShow'", EditText.class);
    // goods_search has no field in the activity, so only its click is wired.
    view = Utils.findRequiredView(source, R.id.goods_search, "method 'onViewClicked'");
    viewGoodsSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LSearchActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView_kind = null;
    target.back_img = null;
    target.select_addr = null;
    target.titleShow = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSelectAddr.setOnClickListener(null);
    viewSelectAddr = null;
    viewGoodsSearch.setOnClickListener(null);
    viewGoodsSearch = null;
  }
}
