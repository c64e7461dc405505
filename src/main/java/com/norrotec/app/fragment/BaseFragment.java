/*
 * Base class for the app's fragments: the lifecycle overrides only call through to Fragment,
 * initData and initView are empty hooks that subclasses override and call themselves, and
 * launchActivity opens another screen.
 */
package com.norrotec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs an attached fragment for getActivity(); CLEAR_TOP closes any activities above an
     * existing cls instance in the task, and a null bundle adds no extras.
     */
    protected void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void initData() {

    }

    protected void initView() {

    }
}
