/*
 * Finds JAccountActivity's title bar and recycler view under a root view (the window's decor view
 * by default), where both are required, and stores them in the activity's fields. unbind clears
 * both fields and may run only once; a second call throws IllegalStateException because the target
 * is already null.
 */
package com.norrotec.app.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JAccountActivity_ViewBinding implements Unbinder {
  private JAccountActivity target;

  public JAccountActivity_ViewBinding(JAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JAccountActivity_ViewBinding(JAccountActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    JAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
  }
}
