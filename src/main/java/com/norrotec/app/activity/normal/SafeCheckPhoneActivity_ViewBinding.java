/*
 * Connects SafeCheckPhoneActivity to its layout. It fills the title, phone, code-input, send-code
 * and submit fields from required views. Clicks on the send-code text and the submit button go to
 * onViewClicked, which tells them apart by view id. unbind nulls those fields and removes both
 * listeners, and it throws if called a second time.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class SafeCheckPhoneActivity_ViewBinding implements Unbinder {
  private SafeCheckPhoneActivity target;

  private View viewCode;

  private View viewCommit;

  public SafeCheckPhoneActivity_ViewBinding(SafeCheckPhoneActivity target) {
    // Searches from the window's decor view, so the whole layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public SafeCheckPhoneActivity_ViewBinding(final SafeCheckPhoneActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or the view has the wrong type, so the
    // activity's fields are never left null here.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    // The clickable view is kept here so unbind can still remove its listener after the activity
    // fields are cleared.
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SafeCheckPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.btnCommit = null;

    viewCode.setOnClickListener(null);
    viewCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
