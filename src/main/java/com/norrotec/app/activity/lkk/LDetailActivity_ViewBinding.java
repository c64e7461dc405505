/*
 * Connects an LDetailActivity to its layout. The constructor looks up each view by id into the
 * activity's fields and wires the confirm button to onViewClicked, and unbind undoes both. The
 * lookups are required ones, so a missing view or a view of the wrong type fails during binding
 * rather than later on first use.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.roundprogressbar.RxRoundProgressBar;
import com.youth.banner.Banner;

public class LDetailActivity_ViewBinding implements Unbinder {
  private LDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View confirmView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public LDetailActivity_ViewBinding(LDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LDetailActivity_ViewBinding(final LDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.mRxRoundPd4 = Utils.findRequiredViewAsType(source, R.id.m_rx_round_pd_4, "field 'mRxRoundPd4'", RxRoundProgressBar.class);
    target.goods_price_head = Utils.findRequiredViewAsType(source, R.id.goods_price_head, "field 'goods_price_head'", TextView.class);
    target.lkk_tv_detail = Utils.findRequiredViewAsType(source, R.id.lkk_tv_detail, "field 'lkk_tv_detail'", TextView.class);
    target.good_shop_name = Utils.findRequiredViewAsType(source, R.id.good_shop_name, "field 'good_shop_name'", TextView.class);
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
    target.remain_count = Utils.findRequiredViewAsType(source, R.id.remain_count, "field 'remain_count'", TextView.class);
    target.under_liner = Utils.findRequiredViewAsType(source, R.id.under_liner, "field 'under_liner'", LinearLayout.class);
    target.lkk_web = Utils.findRequiredViewAsType(source, R.id.lkk_web, "field 'lkk_web'", WebView.class);
    target.under_addr = Utils.findRequiredViewAsType(source, R.id.under_addr, "field 'under_addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lkk_tv_comfirm, "method 'onViewClicked'");
    confirmView = view;
    // The debouncing listener ignores a tap that follows another before the main thread's next
    // pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every bound field and the listener so no views stay reachable through the activity; a
   * second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    LDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rxTitle = null;
    target.mRxRoundPd4 = null;
    target.goods_price_head = null;
    target.lkk_tv_detail = null;
    target.good_shop_name = null;
    target.progress_tv = null;
    target.remain_count = null;
    target.under_liner = null;
    target.lkk_web = null;
    target.under_addr = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
