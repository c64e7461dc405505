/*
 * Connects JWithdrawalActivity's @BindView fields to the views in its layout and routes clicks on
 * the account row, the "all" link and the commit button to its onViewClicked. Each lookup is
 * required, so a missing id or wrong view type fails at bind time with the field name in the
 * message. The constructor must run after the layout is set, and unbind reverses every step,
 * clearing fields and listeners.
 */
package com.norrotec.app.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JWithdrawalActivity_ViewBinding implements Unbinder {
  private JWithdrawalActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View rlAccountView;

  private View tvAllView;

  private View btnCommitView;

  public JWithdrawalActivity_ViewBinding(JWithdrawalActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JWithdrawalActivity_ViewBinding(final JWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAccount, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
    rlAccountView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset is posted on
    // the main thread, which keeps a fast double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServerMoney = Utils.findRequiredViewAsType(source, R.id.tvServerMoney, "field 'tvServerMoney'", TextView.class);
    target.tv_Use = Utils.findRequiredViewAsType(source, R.id.tv_Use, "field 'tv_Use'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JWithdrawalActivity target = this.target;
    // A second unbind throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tvTip1 = null;
    target.ivType = null;
    target.tvType = null;
    target.tvName = null;
    target.rlAccount = null;
    target.tvServerMoney = null;
    target.tv_Use = null;
    target.etMoney = null;
    target.tvAll = null;
    target.btnCommit = null;

    // Listeners are detached so the views no longer reach the activity through their click
    // callbacks.
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
