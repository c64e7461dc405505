package com.norrotec.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the xUtils screens: each subclass injects its own views in onCreate and runs initData
 * itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected void initData() {
    }

    /**
     * Opens cls with the optional bundle as extras. A running instance is brought forward (the
     * screens above it are finished) and gets the intent through onNewIntent.
     */
    protected void changeActivtiy(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
