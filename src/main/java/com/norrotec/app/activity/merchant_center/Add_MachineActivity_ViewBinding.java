/*
 * Wires the machine-entry screen's views into the activity's fields and sends taps on the save
 * button to the activity's onViewClicked() through a debouncing listener. The constructor looks up
 * each view by id and throws if one is missing or of the wrong type. unbind() must then be called
 * once to clear the fields and the listener, and a second call throws.
 */
package com.norrotec.app.activity.merchant_center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class Add_MachineActivity_ViewBinding implements Unbinder {
  private Add_MachineActivity target;

  /**
   * Kept so unbind() can detach the click listener from the same view it was set on.
   */
  private View viewBtnSave;

  public Add_MachineActivity_ViewBinding(Add_MachineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Add_MachineActivity_ViewBinding(Add_MachineActivity target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();

      }
    });
  }

  @Override
  public void unbind() {
    Add_MachineActivity target = this.target;
    // A null target marks an earlier unbind(), so a repeat call is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.etName = null;
    target.etAddress = null;
    target.btnSave = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
