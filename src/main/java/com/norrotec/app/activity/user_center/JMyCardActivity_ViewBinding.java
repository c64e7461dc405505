/*
 * Binds the card screen's title, text and image views. It routes clicks on the card image to
 * onViewClicked and undoes all of it in unbind.
 */
package com.norrotec.app.activity.user_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JMyCardActivity_ViewBinding implements Unbinder {
  private JMyCardActivity target;

  private View ivCodeView;

  public JMyCardActivity_ViewBinding(JMyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing or wrongly typed view fails at bind time, and the error
   * message names the field.
   */
  public JMyCardActivity_ViewBinding(final JMyCardActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tvLy'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // The debouncing listener calls the argument-free onViewClicked, because the activity handles
    // only this one clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JMyCardActivity target = this.target;
    // unbind runs only once; target is null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLy = null;
    target.tvCode = null;
    target.ivCode = null;

    // The listener is removed before the reference is dropped, so the image view stops calling the
    // unbound activity.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
