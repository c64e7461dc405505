/*
 * Connects SafeSetPasswdActivity to its layout. It fills the title, the two password fields and
 * the submit button from required views, and sends submit clicks to onViewClicked. unbind nulls
 * those fields and removes the listener, and it throws if the bindings were already cleared.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class SafeSetPasswdActivity_ViewBinding implements Unbinder {
  private SafeSetPasswdActivity target;

  private View viewCommit;

  public SafeSetPasswdActivity_ViewBinding(SafeSetPasswdActivity target) {
    // Uses the decor view, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SafeSetPasswdActivity_ViewBinding(final SafeSetPasswdActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etRightPwd = Utils.findRequiredViewAsType(source, R.id.et_rightPwd, "field 'etRightPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    // The view argument is not passed on, because onViewClicked here takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SafeSetPasswdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.etPwd = null;
    target.etRightPwd = null;
    target.btnCommit = null;

    // Removing the listener drops the button's reference back to the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
