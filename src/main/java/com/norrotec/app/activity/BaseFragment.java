/*
 * onAttach stores the host context and activity before onCreateView runs, so every setup hook can
 * use mContext and activity. The hooks then run once per view creation, in a fixed order:
 * arguments, views, listeners, data. In onDestroy the handler returned by setHandler is emptied
 * before the base teardown, so queued messages never reach a fragment that is gone.
 */
package com.norrotec.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the ButterKnife fragments, the fragment twin of JBaseActivity: inflates getLayoutId(),
 * binds, hands over the arguments, then runs the view, listener and data hooks. Both names of
 * each hook are called.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public Context mContext;

    protected abstract int getLayoutId();

    /**
     * May return null, in which case onDestroy skips the cleanup.
     */
    public abstract Handler setHandler();

    protected void initArguments(Bundle arguments) {
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void initView(View rootView) {
    }

    protected void initViews(View view) {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    public void loadDatas() {
    }

    public Activity mActivity() {
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Captured here because getActivity() is only non-null once the fragment is attached.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before any hook runs, so ButterKnife fields are already set when
        // initView and the later hooks use them.
        ButterKnife.bind(this, root);
        Bundle arguments = getArguments();
        // Both argument hooks are skipped entirely when the fragment was created without
        // arguments.
        if (arguments != null) {
            initArguments(arguments);
            readArguments(arguments);
        }
        initView(root);
        initViews(root);
        initListeners();
        bindListeners();
        loadDatas();
        return root;
    }

    @Override
    public void onDestroy() {
        Handler handler = setHandler();
        if (handler != null) {
            // A null token removes every pending callback and message of this handler at once.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
