/*
 * Finds the title, the two checkboxes, the two rows and the commit button of
 * JSelectAccountTypeActivity in a source view and assigns them to its fields. The two rows and the
 * button each get a debounced click listener that calls the single onViewClicked, which tells them
 * apart by view id. unbind clears all six fields, detaches the three listeners and refuses a
 * second call.
 */
package com.norrotec.app.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JSelectAccountTypeActivity_ViewBinding implements Unbinder {
  private JSelectAccountTypeActivity target;

  /**
   * The clickable views are held in their own fields so unbind can still reach them after the
   * target's fields are nulled.
   */
  private View llWxView;

  private View llAliView;

  private View btnCommitView;

  public JSelectAccountTypeActivity_ViewBinding(JSelectAccountTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JSelectAccountTypeActivity_ViewBinding(final JSelectAccountTypeActivity target, View source
  ) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    // The checkboxes are only looked up; the click listeners go on their rows.
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target's fields are cleared before the listeners are detached. This order works because
   * the listeners are removed through this object's own view references, not the target's fields.
   */
  @Override
  public void unbind() {
    JSelectAccountTypeActivity target = this.target;
    // A second call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.cbWx = null;
    target.llWx = null;
    target.cbAli = null;
    target.llAli = null;
    target.btnCommit = null;

    llWxView.setOnClickListener(null);
    llWxView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
