/*
 * Binder for JGoodsParamFragment. The constructor finds R.id.recyclerView in source and assigns it
 * to the fragment, throwing if the view is missing or of the wrong type. unbind clears it, and a
 * second unbind throws IllegalStateException.
 */
package com.norrotec.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotec.app.R;

public class JGoodsParamFragment_ViewBinding implements Unbinder {
  private JGoodsParamFragment target;

  public JGoodsParamFragment_ViewBinding(JGoodsParamFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JGoodsParamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
