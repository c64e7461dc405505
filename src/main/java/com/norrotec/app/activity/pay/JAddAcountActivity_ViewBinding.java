/*
 * Finds JAddAcountActivity's title bar, two input fields and add button under a root view (the
 * window's decor view by default). Clicks on the add button go to onViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The button view is kept in
 * btnAddView so that unbind can later remove its click listener.
 */
package com.norrotec.app.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class JAddAcountActivity_ViewBinding implements Unbinder {
  private JAddAcountActivity target;

  private View btnAddView;

  public JAddAcountActivity_ViewBinding(JAddAcountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JAddAcountActivity_ViewBinding(final JAddAcountActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // Looked up once and reused both for the button field and as the click source.
    View view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JAddAcountActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.etName = null;
    target.etAccount = null;
    target.btnAdd = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are now
    // null.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
