/*
 * Connects SafeActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and routes clicks on the two rows to onViewClicked. unbind clears
 * those fields and listeners, and it may run only once because a second call throws.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  private View viewChangePwd;

  private View viewWx;

  public SafeActivity_ViewBinding(SafeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_changePwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = Utils.castView(view, R.id.ll_changePwd, "field 'llChangePwd'", LinearLayout.class);
    viewChangePwd = view;
    // Both rows share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_status, "field 'tvWxStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.llChangePwd = null;
    target.tvWxStatus = null;
    target.llWx = null;

    // Removing the listeners drops the views' references back to the activity.
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
