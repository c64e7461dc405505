/*
 * Binds six views of SettingDeatilActivity's layout. The title and the version text are only
 * looked up. Each of the four clickable rows gets a debounced listener that forwards to
 * onViewClicked, where the view id picks the action. Every clickable view is also kept in a
 * private field, so unbind can remove its listener, clear all six activity fields and refuse a
 * second call.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class SettingDeatilActivity_ViewBinding implements Unbinder {
  private SettingDeatilActivity target;

  /**
   * Listener owners for the four clickable rows: argument2View pairs with tv_argement2 and
   * argument1View with tv_argement1.
   */
  private View updateView;
  private View argument2View;
  private View argument1View;
  private View aboutView;

  public SettingDeatilActivity_ViewBinding(SettingDeatilActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingDeatilActivity_ViewBinding(final SettingDeatilActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    // The version text has no click handling, so only the field is set.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    updateView = view;
    // Forwards the clicked view to onViewClicked. The switch there branches on the view id, so all
    // four listeners can share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_argement2, "field 'tvArgement2' and method 'onViewClicked'");
    target.tvArgement2 = Utils.castView(view, R.id.tv_argement2, "field 'tvArgement2'", TextView.class);
    argument2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_argement1, "field 'tvArgement1' and method 'onViewClicked'");
    target.tvArgement1 = Utils.castView(view, R.id.tv_argement1, "field 'tvArgement1'", TextView.class);
    argument1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingDeatilActivity target = this.target;
    // A second unbind finds target null and throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tvVersion = null;
    target.tvUpdate = null;
    target.tvArgement2 = null;
    target.tvArgement1 = null;
    target.tvAbout = null;

    // Listeners are removed through the kept view references because the activity fields that
    // pointed at the same views were nulled just above.
    updateView.setOnClickListener(null);
    updateView = null;
    argument2View.setOnClickListener(null);
    argument2View = null;
    argument1View.setOnClickListener(null);
    argument1View = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
