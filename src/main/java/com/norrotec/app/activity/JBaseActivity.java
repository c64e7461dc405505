/*
 * Base class for the app's activities. onCreate sets the layout from getLayoutId, registers the
 * activity with RxActivityTool, binds views with ButterKnife, runs the init hooks and then stores
 * the Handler from setHandler. A local broadcast with the action "com.net.fail" closes the loading
 * dialog that showProgress opens. onDestroy empties the handler's queue and unregisters that
 * receiver. Permission results are checked again one permission at a time and reported to
 * permissionCallback as a single boolean.
 */
package com.norrotec.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.norrotec.app.R;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxPermissionsTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogLoading;
import com.vondear.rxui.view.progressing.SpinKitView;
import com.vondear.rxui.view.progressing.SpriteFactory;
import com.vondear.rxui.view.progressing.Style;
import com.vondear.rxui.view.progressing.sprite.Sprite;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * app所有activity的基类
 */


public abstract class JBaseActivity extends AppCompatActivity {
    /**
     * Both fields hold this same activity and are set when the object is constructed, before
     * onCreate runs.
     */
    public Context context=this;
    public Activity activity = this;
    /**
     * Set from setHandler() after every init hook has run, so it is still null inside initView,
     * initListeners, initListener and initData; onDestroy empties its queue and drops it.
     */
    private Handler handler;
    /**
     * Created by showProgress and set back to null by either dismiss method.
     */
    private RxDialogLoading loadingDialog;

    /**
     * 初始化Handler对象
     */
    public abstract Handler setHandler();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Both listener hooks run in onCreate, initListeners first, between initView and initData; a
     * subclass may override either or both.
     */
    protected void initListeners() {
    }

    protected void initListener() {
    }

    /**
     * 隐藏进度框
     *
     * @param permissionHint
     */
    public void dissmissLoadingDialog(String permissionHint) {
        if (loadingDialog != null) {
            loadingDialog.cancel(permissionHint);
            loadingDialog = null;
        }
    }

    @Override
    public Resources getResources() {
        // Applies AutoSize's global density conversion on every call before returning the
        // resources, so each lookup through this activity sees the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it;
        // the init hooks run after binding, so subclass view fields are already filled.
        setContentView(getLayoutId());
        RxActivityTool.addActivity(this);
        ButterKnife.bind(this);

        initView();
        initListeners();
        initListener();
        initData();
        handler = setHandler();
        // Registers only with the app-local broadcast manager, for the single action
        // "com.net.fail"; it must stay paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(netFailReceiver, new IntentFilter("com.net.fail"));
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing posted to this
            // handler runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(netFailReceiver);
        super.onDestroy();
    }

    public PermissionCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the result has no permissions, only a toast is shown and permissionCallback is not
        // called.
        if (permissions == null || permissions.length == 0) {
            RxToast.normal("尚未请求权限");
        } else {
            boolean isAllHas = true;
            // Checks each permission's current state rather than reading grantResults; for
            // example, camera granted and location denied gives false.
            for (String permission : permissions) {
                if (!RxDeviceTool.checkPermission(activity, permission)) {
                    isAllHas = false;
                }
            }
            if (permissionCallback != null) {
                permissionCallback.onPermissions(isAllHas);
            }
        }
    }

    /**
     * Asks for seven fixed permissions in one batch; requestSinglePermissions does the same for a
     * single name.
     */
    public void requestPermissions() {
        RxPermissionsTool.with(activity).addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.CALL_PHONE)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .initPermission();
    }

    public void requestSinglePermissions(String permission) {
        RxPermissionsTool.with(activity).addPermission(permission).initPermission();
    }

    public interface PermissionCallback {
        void onPermissions(boolean permission);
    }

    public void showProgress(String message, boolean cancelable) {
        // Returns early for a destroyed activity and shows nothing.
        if (activity.isDestroyed()) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new RxDialogLoading(activity);
        loadingDialog.setLoadingText(message);
        // Picks the spinner style by its position in Style.values(), so reordering that enum
        // changes the animation.
        Sprite drawableProgress = SpriteFactory.create(Style.values()[14]);
        SpinKitView spinKitView = loadingDialog.getLoadingView();
        spinKitView.setColor(getResources().getColor(R.color.app_bk));
        spinKitView.setIndeterminateDrawable(drawableProgress);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dissmissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private BroadcastReceiver netFailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra may be absent, in which case null is passed on to the dismiss method that
            // takes a text.
            String tips = intent.getStringExtra("netWorkFail");
            dissmissLoadingDialog(tips);
        }
    };
}
