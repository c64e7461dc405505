/*
 * Looks up JCheckPhoneCodeActivity's views in a source view, assigns them to its fields, and sends
 * clicks on the get-code text and the next button to its onViewClicked. The one-argument
 * constructor uses the activity window's decor view as the source. unbind undoes all of this: it
 * clears the target's fields, then detaches both click listeners through this object's own view
 * references.
 */
package com.norrotec.app.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JCheckPhoneCodeActivity_ViewBinding implements Unbinder {
  private JCheckPhoneCodeActivity target;

  /**
   * Kept apart from target.tvGetCode so unbind can still remove the listener after it has nulled
   * the target's field.
   */
  private View tvGetCodeView;

  private View btnNextView;

  public JCheckPhoneCodeActivity_ViewBinding(JCheckPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JCheckPhoneCodeActivity_ViewBinding(final JCheckPhoneCodeActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing from the source view; the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JCheckPhoneCodeActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tvPhone = null;
    target.etNumber = null;
    target.tvGetCode = null;
    target.btnNext = null;

    // Detaching the listener drops its reference to target, so the view no longer calls back into
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
