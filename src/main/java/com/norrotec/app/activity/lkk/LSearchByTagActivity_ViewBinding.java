/*
 * Binds LSearchByTagActivity's list, sort labels, search field and search icon to its fields, and
 * routes clicks on back, search and the two sort buttons to onViewClicked. Each lookup fails at
 * once if the id is missing from the layout or the view has another type, so the layout must
 * contain every one of these views. unbind reverses this work: it clears the activity's fields and
 * removes the four click listeners, and it may be called only once.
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

public class LSearchByTagActivity_ViewBinding implements Unbinder {
  private LSearchByTagActivity target;

  /**
   * The four clicked views are held here only so unbind can detach their listeners.
   */
  private View viewBackImg;

  private View viewGoodsSearch;

  private View viewSortSales;

  private View viewSortPrice;

  public LSearchByTagActivity_ViewBinding(LSearchByTagActivity target) {
    // With no source view given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LSearchByTagActivity_ViewBinding(final LSearchByTagActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", LinearLayout.class);
    viewBackImg = view;
    // Each click is forwarded through DebouncingOnClickListener, which ignores a click arriving
    // while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.good_text_top2 = Utils.findRequiredViewAsType(source, R.id.good_text_top2, "field 'good_text_top2'", TextView.class);
    target.good_text_top3 = Utils.findRequiredViewAsType(source, R.id.good_text_top3, "field 'good_text_top3'", TextView.class);
    target.titleShow = Utils.findRequiredViewAsType(source, R.id.titleShow, "field 'titleShow'", EditText.class);
    // goods_search is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.goods_search, "field 'goods_search' and method 'onViewClicked'");
    target.goods_search = Utils.castView(view, R.id.goods_search, "field 'goods_search'", ImageView.class);
    viewGoodsSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sort buttons are wired for clicks only; the activity recolours them through
    // good_text_top2 and good_text_top3 instead.
    view = Utils.findRequiredView(source, R.id.sort_sales, "method 'onViewClicked'");
    viewSortSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_price, "method 'onViewClicked'");
    viewSortPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LSearchByTagActivity target = this.target;
    // Calling unbind again throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back_img = null;
    target.good_text_top2 = null;
    target.good_text_top3 = null;
    target.titleShow = null;
    target.goods_search = null;

    // Listeners are removed before the view references are dropped, so no later click reaches the
    // cleared activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewGoodsSearch.setOnClickListener(null);
    viewGoodsSearch = null;
    viewSortSales.setOnClickListener(null);
    viewSortSales = null;
    viewSortPrice.setOnClickListener(null);
    viewSortPrice = null;
  }
}
