/*
 * Binds the title bar and the list view of JAddressSelectActivity from its layout, and clears
 * those fields on unbind.
 */
package com.norrotec.app.activity.user_center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JAddressSelectActivity_ViewBinding implements Unbinder {
  private JAddressSelectActivity target;

  public JAddressSelectActivity_ViewBinding(JAddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JAddressSelectActivity_ViewBinding(JAddressSelectActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    JAddressSelectActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
  }
}
