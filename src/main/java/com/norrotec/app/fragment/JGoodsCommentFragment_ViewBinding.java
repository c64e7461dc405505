/*
 * Binder for JGoodsCommentFragment. The constructor finds R.id.recyclerView in source and assigns
 * it to the fragment, throwing if the view is missing or of the wrong type. unbind clears it, and
 * a second unbind throws IllegalStateException.
 */
package com.norrotec.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;

public class JGoodsCommentFragment_ViewBinding implements Unbinder {
  private JGoodsCommentFragment target;

  public JGoodsCommentFragment_ViewBinding(JGoodsCommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    JGoodsCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
