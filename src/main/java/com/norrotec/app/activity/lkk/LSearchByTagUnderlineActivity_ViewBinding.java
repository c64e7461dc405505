/*
 * Connects the activity's layout to its fields and its click handler. The two-argument constructor
 * looks up every view by id and stores eight of them in the activity's fields. It also attaches a
 * debouncing listener to six views, and each listener forwards the click to onViewClicked, which
 * switches on the view id. Every lookup is required, so the constructor must run after the layout
 * is set. unbind clears the same fields and listeners and may run only once.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;

public class LSearchByTagUnderlineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private LSearchByTagUnderlineActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity has no fields for
   * default_sort, price_sort and reset, so these references are the only handle on those views
   * here.
   */
  private View viewGoodsSearch;

  private View viewSelectAddr;

  private View viewBackImg;

  private View viewDefaultSort;

  private View viewPriceSort;

  private View viewReset;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public LSearchByTagUnderlineActivity_ViewBinding(LSearchByTagUnderlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LSearchByTagUnderlineActivity_ViewBinding(final LSearchByTagUnderlineActivity target, View source) {
    this.target = target;

    View view;
    target.good_text_top1 = Utils.findRequiredViewAsType(source, R.id.good_text_top1, "field 'good_text_top1'", TextView.class);
    target.good_text_top2 = Utils.findRequiredViewAsType(source, R.id.good_text_top2, "field 'good_text_top2'", TextView.class);
    target.good_text_top3 = Utils.findRequiredViewAsType(source, R.id.good_text_top3, "field 'good_text_top3'", TextView.class);
    target.titleShow = Utils.findRequiredViewAsType(source, R.id.title_show, "field 'titleShow'", EditText.class);
    // The description string is used in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.goods_search, "field 'goods_search' and method 'onViewClicked'");
    target.goods_search = Utils.castView(view, R.id.goods_search, "field 'goods_search'", ImageView.class);
    viewGoodsSearch = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a fast double
    // tap posts one request rather than two.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", LinearLayout.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.default_sort, "method 'onViewClicked'");
    viewDefaultSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_sort, "method 'onViewClicked'");
    viewPriceSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LSearchByTagUnderlineActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.good_text_top1 = null;
    target.good_text_top2 = null;
    target.good_text_top3 = null;
    target.titleShow = null;
    target.goods_search = null;
    target.select_addr = null;
    target.recyclerView = null;
    target.back_img = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    viewGoodsSearch.setOnClickListener(null);
    viewGoodsSearch = null;
    viewSelectAddr.setOnClickListener(null);
    viewSelectAddr = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewDefaultSort.setOnClickListener(null);
    viewDefaultSort = null;
    viewPriceSort.setOnClickListener(null);
    viewPriceSort = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
