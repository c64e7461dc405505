/*
 * Binds the machine detail screen's title bar, eleven text views and list view into the activity's
 * fields, with no click bindings, so unbind() only has to null the fields. Each lookup goes
 * through Utils.findRequiredViewAsType, which throws with the quoted field name if the id is
 * absent or the view has another type, so the layout must hold all thirteen views. unbind() drops
 * the activity reference first and then clears each field; calling it twice throws.
 */
package com.norrotec.app.activity.merchant_center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MachineInfomationActivity_ViewBinding implements Unbinder {
  private MachineInfomationActivity target;

  public MachineInfomationActivity_ViewBinding(MachineInfomationActivity target) {
    // The one-argument form binds against the activity's window decor view, so views anywhere in
    // the content are found.
    this(target, target.getWindow().getDecorView());
  }

  public MachineInfomationActivity_ViewBinding(MachineInfomationActivity target, View source) {
    this.target = target;

    // The description string only appears in the exception message when the lookup fails.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.machineNo = Utils.findRequiredViewAsType(source, R.id.machine_no, "field 'machineNo'", TextView.class);
    target.machineName = Utils.findRequiredViewAsType(source, R.id.machine_name, "field 'machineName'", TextView.class);
    target.machineAddr = Utils.findRequiredViewAsType(source, R.id.machine_addr, "field 'machineAddr'", TextView.class);
    target.machineTime = Utils.findRequiredViewAsType(source, R.id.machine_time, "field 'machineTime'", TextView.class);
    target.machineStatus = Utils.findRequiredViewAsType(source, R.id.machine_status, "field 'machineStatus'", TextView.class);
    target.machineDetail = Utils.findRequiredViewAsType(source, R.id.machine_detail, "field 'machineDetail'", TextView.class);
    target.dType = Utils.findRequiredViewAsType(source, R.id.d_type, "field 'dType'", TextView.class);
    target.dCount = Utils.findRequiredViewAsType(source, R.id.d_count, "field 'dCount'", TextView.class);
    target.dName = Utils.findRequiredViewAsType(source, R.id.d_name, "field 'dName'", TextView.class);
    target.dPrice = Utils.findRequiredViewAsType(source, R.id.d_price, "field 'dPrice'", TextView.class);
    target.dTotal = Utils.findRequiredViewAsType(source, R.id.d_total, "field 'dTotal'", TextView.class);
    target.machineRecycleView = Utils.findRequiredViewAsType(source, R.id.machine_recycleView, "field 'machineRecycleView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MachineInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() hits the check above and throws.
    this.target = null;

    target.rxTitle = null;
    target.machineNo = null;
    target.machineName = null;
    target.machineAddr = null;
    target.machineTime = null;
    target.machineStatus = null;
    target.machineDetail = null;
    target.dType = null;
    target.dCount = null;
    target.dName = null;
    target.dPrice = null;
    target.dTotal = null;
    target.machineRecycleView = null;
  }
}
