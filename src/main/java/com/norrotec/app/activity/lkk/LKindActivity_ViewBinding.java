/*
 * Binds LKindActivity's title bar and recycler by id through required lookups, which fail
 * immediately if either view is missing or has another type.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class LKindActivity_ViewBinding implements Unbinder {
  private LKindActivity target;

  public LKindActivity_ViewBinding(LKindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LKindActivity_ViewBinding(LKindActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  /**
   * Nulls both fields; a second call throws because target was cleared by the first call.
   */
  @Override
  public void unbind() {
    LKindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
  }
}
