/*
 * Binds the shop list screen's title bar and list view into MyShopListActivity and clears them in
 * unbind(), which throws if the binding was already cleared.
 */
package com.norrotec.app.activity.merchant_center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MyShopListActivity_ViewBinding implements Unbinder {
  private MyShopListActivity target;

  public MyShopListActivity_ViewBinding(MyShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShopListActivity_ViewBinding(MyShopListActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    // Typed as EasyRecyclerView, so a plain RecyclerView under this id fails the type check at
    // bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
  }
}
