/*
 * Binds the EasyRecyclerView with id recyclerView from the fragment's root view into
 * JOrderFragment.recyclerView, and clears it again on unbind.
 */
package com.norrotec.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;

public class JOrderFragment_ViewBinding implements Unbinder {
  private JOrderFragment target;

  @UiThread
  public JOrderFragment_ViewBinding(JOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JOrderFragment target = this.target;
    // Bindings can be cleared only once: after target is set to null, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
