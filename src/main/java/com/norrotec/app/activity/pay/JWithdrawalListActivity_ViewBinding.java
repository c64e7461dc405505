/*
 * Looks up the title bar and record list by id and assigns them to JWithdrawalListActivity's
 * fields, failing at bind time if either is missing or of the wrong type, and clears both on
 * unbind.
 */
package com.norrotec.app.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JWithdrawalListActivity_ViewBinding implements Unbinder {
  private JWithdrawalListActivity target;

  public JWithdrawalListActivity_ViewBinding(JWithdrawalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JWithdrawalListActivity_ViewBinding(JWithdrawalListActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    JWithdrawalListActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
  }
}
