/*
 * Connects RegisterActivity's annotated fields to views found by id under a root view, which is
 * the window's decor view unless one is given. Clicks on the get-code text, both agreement texts
 * and the commit button go to onViewClicked through debouncing listeners. Each lookup throws if
 * its view is missing or of the wrong type, naming the field in the message. The four clickable
 * views are kept so unbind can detach their listeners; unbind nulls every bound field and may run
 * only once.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three fields below.
   */
  private View viewTvGetCode;

  private View viewTvArgrement1;

  private View viewTvArgrement2;

  private View viewBtnCommit;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // One variable is reused for each clickable view: it is found as a plain View, cast to its
    // field type and stored before its listener is set.
    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, then forwards
    // to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etRightPwd = Utils.findRequiredViewAsType(source, R.id.et_right_pwd, "field 'etRightPwd'", EditText.class);
    target.checkConfirm = Utils.findRequiredViewAsType(source, R.id.check_confirm, "field 'checkConfirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_argrement1, "field 'tvArgrement1' and method 'onViewClicked'");
    target.tvArgrement1 = Utils.castView(view, R.id.tv_argrement1, "field 'tvArgrement1'", TextView.class);
    viewTvArgrement1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_argrement2, "field 'tvArgrement2' and method 'onViewClicked'");
    target.tvArgrement2 = Utils.castView(view, R.id.tv_argrement2, "field 'tvArgrement2'", TextView.class);
    viewTvArgrement2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.etPhone = null;
    target.etName = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPwd = null;
    target.etRightPwd = null;
    target.checkConfirm = null;
    target.tvArgrement1 = null;
    target.tvArgrement2 = null;
    target.btnCommit = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity through
    // target.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvArgrement1.setOnClickListener(null);
    viewTvArgrement1 = null;
    viewTvArgrement2.setOnClickListener(null);
    viewTvArgrement2 = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
