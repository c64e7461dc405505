/*
 * Binds the TextView with id tv from the root view into JTextFragment.tv and sets it back to null
 * on unbind.
 */
package com.norrotec.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotec.app.R;

public class JTextFragment_ViewBinding implements Unbinder {
  private JTextFragment target;

  @UiThread
  public JTextFragment_ViewBinding(JTextFragment target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JTextFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
