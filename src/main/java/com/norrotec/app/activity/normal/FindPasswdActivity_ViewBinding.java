/*
 * Connects FindPasswdActivity to its layout: each view is looked up by id and stored in the
 * activity's fields, and taps on the get-code text and the commit button are routed to
 * onViewClicked. unbind undoes this by clearing those fields and removing the listeners, and it
 * may be called only once.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class FindPasswdActivity_ViewBinding implements Unbinder {
    private FindPasswdActivity target;

    /**
     * Held here, apart from the activity fields, so unbind can still remove the click listeners
     * after it has nulled the activity's references.
     */
    private View tvGetCodeView;
    private View btnCommitView;

    public FindPasswdActivity_ViewBinding(FindPasswdActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FindPasswdActivity_ViewBinding(final FindPasswdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout change that drops or retypes a view fails here.
        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, and the clicked view itself is
        // passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etRightPwd = Utils.findRequiredViewAsType(source, R.id.et_rightPwd, "field 'etRightPwd'", EditText.class);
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

    @Override
    public void unbind() {
        FindPasswdActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rxTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPwd = null;
        target.etRightPwd = null;
        target.btnCommit = null;

        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
