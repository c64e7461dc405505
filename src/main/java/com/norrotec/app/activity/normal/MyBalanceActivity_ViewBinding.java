/*
 * Finds MyBalanceActivity's title bar, total text view and record list by id and stores them in
 * the activity's fields. None of them gets a listener, so unbind only nulls the three fields. A
 * missing view, or one that cannot be cast to the field's type, throws at construction. A second
 * unbind throws because target is already null.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MyBalanceActivity_ViewBinding implements Unbinder {
    private MyBalanceActivity target;

    public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
        this.target = target;

        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
        target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
        target.balanceRecycleView = Utils.findRequiredViewAsType(source, R.id.balance_recycleView, "field 'balanceRecycleView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rxTitle = null;
        target.balanceMoney = null;
        target.balanceRecycleView = null;
    }
}
