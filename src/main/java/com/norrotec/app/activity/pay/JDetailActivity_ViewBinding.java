/*
 * Finds JDetailActivity's title bar and recycler view in a source view and stores them in its
 * fields; unbind clears both and marks the binding as used. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package com.norrotec.app.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JDetailActivity_ViewBinding implements Unbinder {
  private JDetailActivity target;

  public JDetailActivity_ViewBinding(JDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JDetailActivity_ViewBinding(JDetailActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    JDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
  }
}
