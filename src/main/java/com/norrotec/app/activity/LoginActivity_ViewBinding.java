/*
 * Connects LoginActivity's fields to the views in its layout and sends clicks on eight of them to
 * the activity's onViewClicked(View). For each clickable view, the constructor also keeps the view
 * in a field of its own so that unbind can later remove the listener. unbind nulls the activity's
 * fields and those kept views. It works once only: it clears target, and a second call throws.
 */
package com.norrotec.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private LoginActivity target;

  /**
   * These view fields are kept only so unbind can remove their click listeners; the two text
   * fields and the checkbox get no listener and so have no such field.
   */
  private View cleanPhoneView;

  private View clearView;

  private View showPwdView;

  private View loginButtonView;

  private View findPasswdView;

  private View regTextView;

  private View argrement1View;

  private View argrement2View;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public LoginActivity_ViewBinding(LoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'ivCleanPhone' and method 'onViewClicked'");
    target.ivCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
    cleanPhoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here calls the same
    // onViewClicked, so the activity has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPasswd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'editPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });


    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_passwd, "field 'findPasswd' and method 'onViewClicked'");
    target.findPasswd = Utils.castView(view, R.id.find_passwd, "field 'findPasswd'", TextView.class);
    findPasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_text, "field 'regText' and method 'onViewClicked'");
    target.regText = Utils.castView(view, R.id.reg_text, "field 'regText'", TextView.class);
    regTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArgrement1, "field 'tvArgrement1' and method 'onViewClicked'");
    target.tvArgrement1 = Utils.castView(view, R.id.tvArgrement1, "field 'tvArgrement1'", TextView.class);
    argrement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArgrement2, "field 'tvArgrement2' and method 'onViewClicked'");
    target.tvArgrement2 = Utils.castView(view, R.id.tvArgrement2, "field 'tvArgrement2'", TextView.class);
    argrement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement checkbox gets no click listener here.
    target.checkConfirm = Utils.findRequiredViewAsType(source, R.id.check_confirm, "field 'checkConfirm'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind; target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.editUsername = null;
    target.ivCleanPhone = null;
    target.editPasswd = null;
    target.ivClear = null;
    target.ivShowPwd = null;
    target.loginButton = null;
    target.findPasswd = null;
    target.regText = null;
    target.tvArgrement1 = null;
    target.tvArgrement2 = null;
    target.checkConfirm = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener.
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    showPwdView.setOnClickListener(null);
    showPwdView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    findPasswdView.setOnClickListener(null);
    findPasswdView = null;
    regTextView.setOnClickListener(null);
    regTextView = null;
    argrement1View.setOnClickListener(null);
    argrement1View = null;
    argrement2View.setOnClickListener(null);
    argrement2View = null;
  }
}
