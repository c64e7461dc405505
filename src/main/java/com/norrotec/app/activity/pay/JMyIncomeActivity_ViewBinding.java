/*
 * Binds JMyIncomeActivity's title, balance text and two action texts from a source view. It
 * attaches debounced click listeners to the withdrawal and manage texts, and both call the same
 * onViewClicked, which tells them apart by view id. unbind clears the four target fields, detaches
 * both listeners and nulls the stored views; calling it a second time throws.
 */
package com.norrotec.app.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JMyIncomeActivity_ViewBinding implements Unbinder {
  private JMyIncomeActivity target;

  /**
   * Held separately so unbind can detach the listener after target.tvWithdrawal has been nulled.
   */
  private View tvWithdrawalView;

  private View tvManagerView;

  public JMyIncomeActivity_ViewBinding(JMyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JMyIncomeActivity_ViewBinding(final JMyIncomeActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    // tvMoney has no listener and is only looked up and cast; a missing id or a wrong type throws
    // at bind time.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // Throws if the id is missing; the message names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JMyIncomeActivity target = this.target;
    // Repeat calls fail here, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tvMoney = null;
    target.tvWithdrawal = null;
    target.tvManager = null;

    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
  }
}
