/*
 * Assigns JSetPwdActivity's title bar and PasswordView from a source view, which defaults to the
 * window's decor view, and clears both in unbind. No click listeners are attached here; the
 * activity sets the password view's own listener.
 */
package com.norrotec.app.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.norrotec.app.view.PasswordView;
import com.vondear.rxui.view.RxTitle;

public class JSetPwdActivity_ViewBinding implements Unbinder {
  private JSetPwdActivity target;

  public JSetPwdActivity_ViewBinding(JSetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JSetPwdActivity_ViewBinding(JSetPwdActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
  }

  @Override
  public void unbind() {
    JSetPwdActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.passwordView = null;
  }
}
