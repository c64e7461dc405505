/*
 * Binds the four views of SellerPushManageActivity by id into its fields and clears them again on
 * unbind. Each lookup requires the view to exist with the expected type, and the quoted field name
 * is the label used when it doesn't.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class SellerPushManageActivity_ViewBinding implements Unbinder {
  private SellerPushManageActivity target;

  public SellerPushManageActivity_ViewBinding(SellerPushManageActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellerPushManageActivity_ViewBinding(SellerPushManageActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.pushCount = Utils.findRequiredViewAsType(source, R.id.pushCount, "field 'pushCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pushTotal = Utils.findRequiredViewAsType(source, R.id.pushTotal, "field 'pushTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerPushManageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.pushCount = null;
    target.recyclerView = null;
    target.pushTotal = null;
  }
}
