/*
 * Binds the seller machine screen's title bar, seven text views, one linear layout and a list view
 * into Merchant_MyMachineActivity's fields, with no click handling. The constructor must run after
 * the activity's layout is set, since every id is looked up under the given root and a missing one
 * throws. unbind() nulls the ten fields once and throws if called again.
 */
package com.norrotec.app.activity.merchant_center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class Merchant_MyMachineActivity_ViewBinding implements Unbinder {
  private Merchant_MyMachineActivity target;

  public Merchant_MyMachineActivity_ViewBinding(Merchant_MyMachineActivity target) {
    // Delegates with the decor view as root, so this form only works once the activity's content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public Merchant_MyMachineActivity_ViewBinding(Merchant_MyMachineActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.sellerNumber = Utils.findRequiredViewAsType(source, R.id.seller_number, "field 'sellerNumber'", TextView.class);
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'sellerName'", TextView.class);
    target.sellerStrong = Utils.findRequiredViewAsType(source, R.id.seller_strong, "field 'sellerStrong'", TextView.class);
    target.sellerMiddle = Utils.findRequiredViewAsType(source, R.id.seller_middle, "field 'sellerMiddle'", TextView.class);
    target.sellerUnknow = Utils.findRequiredViewAsType(source, R.id.seller_unknow, "field 'sellerUnknow'", TextView.class);
    target.sellerNo = Utils.findRequiredViewAsType(source, R.id.seller_no, "field 'sellerNo'", TextView.class);
    target.sellerProfit = Utils.findRequiredViewAsType(source, R.id.seller_profit, "field 'sellerProfit'", TextView.class);
    // sellerLine is cast to LinearLayout, so the view with this id has to be a LinearLayout or
    // binding throws.
    target.sellerLine = Utils.findRequiredViewAsType(source, R.id.seller_line, "field 'sellerLine'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    Merchant_MyMachineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.sellerNumber = null;
    target.sellerName = null;
    target.sellerStrong = null;
    target.sellerMiddle = null;
    target.sellerUnknow = null;
    target.sellerNo = null;
    target.sellerProfit = null;
    target.sellerLine = null;
    target.recyclerView = null;
  }
}
