/*
 * Adds to the activity-package base an abstract handler hook and openActivity, a plain alias of
 * changeActivtiy. Clearing the handler runs before super.onDestroy.
 */
package com.norrotec.app.activity.normal;

import android.os.Bundle;
import android.os.Handler;

/**
 * Base of the xUtils screens of this package: the old base plus JBaseActivity's handler hook,
 * whose pending messages are dropped when the screen is destroyed.
 */
public abstract class BaseActivity extends com.norrotec.app.activity.BaseActivity {

    public abstract Handler setHandler();

    protected void openActivity(Class<?> cls, Bundle bundle) {
        // Same clear-top, single-top navigation as changeActivtiy.
        changeActivtiy(cls, bundle);
    }

    @Override
    protected void onDestroy() {
        Handler handler = setHandler();
        if (handler != null) {
            // A null token clears all of the handler's callbacks and messages in one call.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
