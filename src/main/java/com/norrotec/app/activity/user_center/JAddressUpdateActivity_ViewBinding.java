/*
 * Binds the seven form views of JAddressUpdateActivity. Both the area text and the commit button
 * send their clicks to onViewClicked, which tells them apart by view id. unbind clears every field
 * and both listeners.
 */
package com.norrotec.app.activity.user_center;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JAddressUpdateActivity_ViewBinding implements Unbinder {
  private JAddressUpdateActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View tvAreaView;

  private View btnCommitView;

  public JAddressUpdateActivity_ViewBinding(JAddressUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up in source. A missing id or wrong type fails here, and the message
   * string names the field or method that needed it.
   */
  public JAddressUpdateActivity_ViewBinding(final JAddressUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // findRequiredView and castView are split here because the same view is both stored in a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener passes the click to doClick, and doClick forwards the clicked
    // view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    JAddressUpdateActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.btnCommit = null;
    target.cb = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the unbound activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
