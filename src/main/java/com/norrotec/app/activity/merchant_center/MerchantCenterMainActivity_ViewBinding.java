/*
 * Binds the merchant centre home screen's title bar and four text entries, and routes a tap on any
 * of the four to the activity's onViewClicked(View), which must branch on the view id. Each
 * listener is a DebouncingOnClickListener, so rapid repeat taps after the first are ignored rather
 * than handled twice. The four views are also kept here so unbind() can remove their listeners as
 * well as null the activity fields; unbind() may run only once.
 */
package com.norrotec.app.activity.merchant_center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MerchantCenterMainActivity_ViewBinding implements Unbinder {
  private MerchantCenterMainActivity target;

  /**
   * One field per clickable view; each must be non-null when unbind() runs, since it is
   * dereferenced there.
   */
  private View viewTvAddStore;

  private View viewTvMyStore;

  private View viewTvMyEquipment;

  private View viewTvMyCustomer;

  public MerchantCenterMainActivity_ViewBinding(MerchantCenterMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the four anonymous listeners capture it.
   */
  public MerchantCenterMainActivity_ViewBinding(final MerchantCenterMainActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    // The lookup is split into findRequiredView and castView so the same untyped view can receive
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_store, "field 'tvAddStore' and method 'onViewClicked'");
    target.tvAddStore = Utils.castView(view, R.id.tv_add_store, "field 'tvAddStore'", TextView.class);
    viewTvAddStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_store, "field 'tvMyStore' and method 'onViewClicked'");
    target.tvMyStore = Utils.castView(view, R.id.tv_my_store, "field 'tvMyStore'", TextView.class);
    viewTvMyStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_equipment, "field 'tvMyEquipment' and method 'onViewClicked'");
    target.tvMyEquipment = Utils.castView(view, R.id.tv_my_equipment, "field 'tvMyEquipment'", TextView.class);
    viewTvMyEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_customer, "field 'tvMyCustomer' and method 'onViewClicked'");
    target.tvMyCustomer = Utils.castView(view, R.id.tv_my_customer, "field 'tvMyCustomer'", TextView.class);
    viewTvMyCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);

      }
    });
  }

  @Override
  public void unbind() {
    MerchantCenterMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tvAddStore = null;
    target.tvMyStore = null;
    target.tvMyEquipment = null;
    target.tvMyCustomer = null;

    // Removing the listeners drops their reference to the activity, which would otherwise stay
    // reachable through the views.
    viewTvAddStore.setOnClickListener(null);
    viewTvAddStore = null;
    viewTvMyStore.setOnClickListener(null);
    viewTvMyStore = null;
    viewTvMyEquipment.setOnClickListener(null);
    viewTvMyEquipment = null;
    viewTvMyCustomer.setOnClickListener(null);
    viewTvMyCustomer = null;
  }
}
