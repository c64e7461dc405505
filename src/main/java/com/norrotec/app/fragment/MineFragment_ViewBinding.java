/*
 * Looks up MineFragment's views in the inflated layout by resource id and assigns them to the
 * fragment's fields. It also gives each of the fourteen LinearLayout rows a debounced click
 * listener, and every one of those listeners forwards to the fragment's single
 * onViewClicked(View). All lookups happen in the constructor, so a missing id or a wrong view type
 * fails at bind time rather than on first use. Each clickable row is also kept in a private field
 * so that unbind can detach its listener. unbind clears the fragment's fields and these private
 * references, and it may run only once per binding.
 */
package com.norrotec.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * This field and the thirteen below exist only so unbind can remove the click listeners. Each
   * holds the same view as the fragment field of the matching row.
   */
  private View viewLinerMyBalance;

  private View viewInconmeLine;

  private View viewDfk;

  private View viewDfh;

  private View viewDsh;

  private View viewLinerMyOrder;

  private View viewLlUserCenter;

  private View viewLlMerchantsCenter;

  private View viewLlPromote;

  private View viewLlStatistical;

  private View viewLlAccountSafe;

  private View viewLlCustomerService;

  private View viewLlSetting;

  private View viewLlHead;

  /**
   * source is the root the ids are searched from, normally the fragment's inflated view. A
   * required lookup throws IllegalStateException naming the field when the id is absent, and the
   * cast throws when the view is not of the declared class. The fragment's layout must therefore
   * contain every id used here.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row, which goes through four steps: it is found
    // untyped, cast into the fragment field, stored for unbind and given a listener.
    View view;
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'myPhone'", TextView.class);
    target.qcodeImg = Utils.findRequiredViewAsType(source, R.id.qcode_img, "field 'qcodeImg'", ImageView.class);
    target.myProfit = Utils.findRequiredViewAsType(source, R.id.myProfit, "field 'myProfit'", TextView.class);
    // The description names both the field and the method, so a failure message covers both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.liner_my_balance, "field 'linerMyBalance' and method 'onViewClicked'");
    target.linerMyBalance = Utils.castView(view, R.id.liner_my_balance, "field 'linerMyBalance'", LinearLayout.class);
    viewLinerMyBalance = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until its re-enable post
    // runs on the main thread, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onViewClicked must tell the fourteen rows apart
        // by that view. For example, a tap on the dfk row arrives with v.getId() equal to
        // R.id.dfk.
        target.onViewClicked(v);
      }
    });
    target.getMoney = Utils.findRequiredViewAsType(source, R.id.getMoney, "field 'getMoney'", TextView.class);
    target.resultMoney = Utils.findRequiredViewAsType(source, R.id.resultMoney, "field 'resultMoney'", TextView.class);
    // Ids and field names are matched exactly as spelled. Renaming inconme_line in the layout
    // means changing both this lookup and the cast below.
    view = Utils.findRequiredView(source, R.id.inconme_line, "field 'inconmeLine' and method 'onViewClicked'");
    target.inconmeLine = Utils.castView(view, R.id.inconme_line, "field 'inconmeLine'", LinearLayout.class);
    viewInconmeLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // dfk, dfh and dsh are bound the same way as the other rows and share the same click handler.
    view = Utils.findRequiredView(source, R.id.dfk, "field 'dfk' and method 'onViewClicked'");
    target.dfk = Utils.castView(view, R.id.dfk, "field 'dfk'", LinearLayout.class);
    viewDfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfh, "field 'dfh' and method 'onViewClicked'");
    target.dfh = Utils.castView(view, R.id.dfh, "field 'dfh'", LinearLayout.class);
    viewDfh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsh, "field 'dsh' and method 'onViewClicked'");
    target.dsh = Utils.castView(view, R.id.dsh, "field 'dsh'", LinearLayout.class);
    viewDsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_my_order, "field 'linerMyOrder' and method 'onViewClicked'");
    target.linerMyOrder = Utils.castView(view, R.id.liner_my_order, "field 'linerMyOrder'", LinearLayout.class);
    viewLinerMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_center, "field 'llUserCenter' and method 'onViewClicked'");
    target.llUserCenter = Utils.castView(view, R.id.ll_user_center, "field 'llUserCenter'", LinearLayout.class);
    viewLlUserCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchants_center, "field 'llMerchantsCenter' and method 'onViewClicked'");
    target.llMerchantsCenter = Utils.castView(view, R.id.ll_merchants_center, "field 'llMerchantsCenter'", LinearLayout.class);
    viewLlMerchantsCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promote, "field 'llPromote' and method 'onViewClicked'");
    target.llPromote = Utils.castView(view, R.id.ll_promote, "field 'llPromote'", LinearLayout.class);
    viewLlPromote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistical, "field 'llStatistical' and method 'onViewClicked'");
    target.llStatistical = Utils.castView(view, R.id.ll_statistical, "field 'llStatistical'", LinearLayout.class);
    viewLlStatistical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'llAccountSafe' and method 'onViewClicked'");
    target.llAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
    viewLlAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    viewLlCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rxTitle gets no click binding, so no private reference is kept for it.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
  }

  /**
   * target is read and cleared first, so a second call finds null and throws instead of touching
   * fields that were already cleared.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the view tree it holds, for example once its
    // view is destroyed while the fragment instance lives on. Any later use of these fields in the
    // fragment sees null.
    target.userImg = null;
    target.myPhone = null;
    target.qcodeImg = null;
    target.myProfit = null;
    target.linerMyBalance = null;
    target.getMoney = null;
    target.resultMoney = null;
    target.inconmeLine = null;
    target.dfk = null;
    target.dfh = null;
    target.dsh = null;
    target.linerMyOrder = null;
    target.llUserCenter = null;
    target.llMerchantsCenter = null;
    target.llPromote = null;
    target.llStatistical = null;
    target.llAccountSafe = null;
    target.llCustomerService = null;
    target.llSetting = null;
    target.llHead = null;
    target.rxTitle = null;

    // Removing each listener drops the anonymous listener, which holds the fragment through
    // target, from the view; the private reference is then cleared too.
    viewLinerMyBalance.setOnClickListener(null);
    viewLinerMyBalance = null;
    viewInconmeLine.setOnClickListener(null);
    viewInconmeLine = null;
    viewDfk.setOnClickListener(null);
    viewDfk = null;
    viewDfh.setOnClickListener(null);
    viewDfh = null;
    viewDsh.setOnClickListener(null);
    viewDsh = null;
    viewLinerMyOrder.setOnClickListener(null);
    viewLinerMyOrder = null;
    viewLlUserCenter.setOnClickListener(null);
    viewLlUserCenter = null;
    viewLlMerchantsCenter.setOnClickListener(null);
    viewLlMerchantsCenter = null;
    viewLlPromote.setOnClickListener(null);
    viewLlPromote = null;
    viewLlStatistical.setOnClickListener(null);
    viewLlStatistical = null;
    viewLlAccountSafe.setOnClickListener(null);
    viewLlAccountSafe = null;
    viewLlCustomerService.setOnClickListener(null);
    viewLlCustomerService = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
  }
}
