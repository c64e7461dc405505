/*
 * Finds the three MySpreadActivity views by id under a root view and assigns them to its fields,
 * and unbind clears them again. No click listeners are attached, so unbind only nulls fields. The
 * required lookups throw when a view is missing or of another type.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MySpreadActivity_ViewBinding implements Unbinder {
    private MySpreadActivity target;

    public MySpreadActivity_ViewBinding(MySpreadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySpreadActivity_ViewBinding(MySpreadActivity target, View source) {
        this.target = target;

        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
        target.spreadTotalCount = Utils.findRequiredViewAsType(source, R.id.spread_totalCount, "field 'spreadTotalCount'", TextView.class);
        target.spreadRecycleView = Utils.findRequiredViewAsType(source, R.id.spreadRecycleView, "field 'spreadRecycleView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        MySpreadActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rxTitle = null;
        target.spreadTotalCount = null;
        target.spreadRecycleView = null;
    }
}
