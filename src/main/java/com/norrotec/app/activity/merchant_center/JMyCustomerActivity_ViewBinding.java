/*
 * Fills JMyCustomerActivity's title, list and two sort-header fields from the view tree. Debounced
 * taps on either header go to onViewClicked(View), which tells them apart by view id. The
 * constructor throws on any missing or mistyped view; unbind() clears every field and both
 * listeners and may run only once.
 */
package com.norrotec.app.activity.merchant_center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JMyCustomerActivity_ViewBinding implements Unbinder {
  private JMyCustomerActivity target;

  /**
   * Both header views are kept so unbind() can remove their listeners.
   */
  private View viewTvTime;

  private View viewTvIntention;

  public JMyCustomerActivity_ViewBinding(JMyCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JMyCustomerActivity_ViewBinding(final JMyCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so one handler method can serve both headers.
        target.onViewClicked(v);

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intention, "field 'tvIntention' and method 'onViewClicked'");
    target.tvIntention = Utils.castView(view, R.id.tv_intention, "field 'tvIntention'", TextView.class);
    viewTvIntention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);

      }
    });
  }

  @Override
  public void unbind() {
    JMyCustomerActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.recyclerView = null;
    target.tvTime = null;
    target.tvIntention = null;

    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvIntention.setOnClickListener(null);
    viewTvIntention = null;
  }
}
