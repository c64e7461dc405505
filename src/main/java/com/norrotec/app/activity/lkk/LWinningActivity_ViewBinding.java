/*
 * Binds six views of the winning screen into the activity's fields and forwards clicks on
 * lkk_lookinfo to onViewClicked through a debouncing listener. Each lookup is required, so the
 * constructor must run after the layout is set. unbind nulls the fields, detaches the listener and
 * throws if called a second time.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTextViewVerticalMore;
import com.vondear.rxui.view.RxTitle;

public class LWinningActivity_ViewBinding implements Unbinder {
  private LWinningActivity target;

  /**
   * Held only so unbind can detach the listener; the activity has no field for this view.
   */
  private View viewLookInfo;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public LWinningActivity_ViewBinding(LWinningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LWinningActivity_ViewBinding(final LWinningActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.mUpview1 = Utils.findRequiredViewAsType(source, R.id.productRX, "field 'mUpview1'", RxTextViewVerticalMore.class);
    target.lkk_count = Utils.findRequiredViewAsType(source, R.id.lkk_count, "field 'lkk_count'", TextView.class);
    target.lekeke_add_line = Utils.findRequiredViewAsType(source, R.id.lekeke_add_line, "field 'lekeke_add_line'", LinearLayout.class);
    target.winningImg = Utils.findRequiredViewAsType(source, R.id.winning_img, "field 'winningImg'", ImageView.class);
    target.winning_web = Utils.findRequiredViewAsType(source, R.id.winning_web, "field 'winning_web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.lkk_lookinfo, "method 'onViewClicked'");
    viewLookInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LWinningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.mUpview1 = null;
    target.lkk_count = null;
    target.lekeke_add_line = null;
    target.winningImg = null;
    target.winning_web = null;

    // Detaching the listener stops the view from calling into the activity after unbinding.
    viewLookInfo.setOnClickListener(null);
    viewLookInfo = null;
  }
}
