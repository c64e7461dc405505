/*
 * Connects LResultListActivity's bound fields to views found under a root view, and sends clicks
 * on the four tab containers to onViewClicked. The constructor looks up each required view and
 * writes it into the activity's fields. unbind reverses this by clearing those fields and removing
 * the click listeners. The binding keeps its own references to the four tab views so unbind can
 * still reach them after the activity's fields are nulled.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.vondear.rxui.view.RxTitle;

public class LResultListActivity_ViewBinding implements Unbinder {
    private LResultListActivity target;

    /**
     * Kept so unbind can remove the tab listeners after target's line fields have been cleared.
     */
    private View tabView0;
    private View tabView1;
    private View tabView2;
    private View tabView3;

    public LResultListActivity_ViewBinding(LResultListActivity activity) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    public LResultListActivity_ViewBinding(final LResultListActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error that includes its description string when the id
        // is absent or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
        // The tab is looked up once as a plain View, cast for the field, and reused for the
        // listener and for unbind.
        View tab0 = Utils.findRequiredView(source, R.id.line0, "field 'line0' and method 'onViewClicked'");
        target.line0 = Utils.castView(tab0, R.id.line0, "field 'line0'", LinearLayout.class);
        tabView0 = tab0;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one rapid
        // double tap does not run onViewClicked twice.
        tab0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tab1 = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onViewClicked'");
        target.line1 = Utils.castView(tab1, R.id.line1, "field 'line1'", LinearLayout.class);
        tabView1 = tab1;
        tab1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tab2 = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'onViewClicked'");
        target.line2 = Utils.castView(tab2, R.id.line2, "field 'line2'", LinearLayout.class);
        tabView2 = tab2;
        tab2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tab3 = Utils.findRequiredView(source, R.id.line3, "field 'line3' and method 'onViewClicked'");
        target.line3 = Utils.castView(tab3, R.id.line3, "field 'line3'", LinearLayout.class);
        tabView3 = tab3;
        tab3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    }

    @Override
    public void unbind() {
        LResultListActivity target = this.target;
        // Calling unbind a second time throws. Clearing target before the fields is what makes
        // this check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rxTitle = null;
        target.line0 = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.tv0 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.v0 = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;

        // Removing the listeners stops the tab views from calling back into the unbound activity.
        tabView0.setOnClickListener(null);
        tabView0 = null;
        tabView1.setOnClickListener(null);
        tabView1 = null;
        tabView2.setOnClickListener(null);
        tabView2 = null;
        tabView3.setOnClickListener(null);
        tabView3 = null;
    }
}
