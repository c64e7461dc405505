/*
 * Application subclass that, at process start, initialises xUtils, opens one static xUtils
 * database, loads the first stored User into a static field and registers a network callback.
 * Other code reaches these through the static getInstance, getDb and getUsersBean accessors, which
 * return null before onCreate has set them.
 */
package com.norrotec.app.app;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import androidx.multidex.MultiDexApplication;

import com.norrotec.app.db.User;
import com.norrotec.app.wshop.bean.Order;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    public static final String TAG = "QMF";
    private static MyApplication instance;
    /**
     * Static, so it is opened once per process; onCreate calls initDb only while it is still null.
     */
    private static DbManager db;
    /**
     * Current user, shared statically; initDb fills it and setUsersBean can replace it.
     */
    private static User usersBean;
    /**
     * Public static flag read by the network callback's onAvailable.
     */
    public static boolean checkUploadFlag = true;
    public Order order;
    //设置图片上传最大数量
    private int max_pic = 9;

    public static MyApplication getInstance() {
        return instance;
    }

    public static DbManager getDb() {
        return db;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // x.Ext.init runs before initDb, because x.getDb there uses the initialised xUtils.
        x.Ext.init(this);
        x.Ext.setDebug(true);
        if (db == null)
            initDb();
        initNetStatusListener();
    }

    protected void initNetStatusListener() {
        ConnectivityManager _cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        // requestNetwork with a NetworkCallback exists from API 21, so older devices register no
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _cm.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    if (checkUploadFlag) {
                    }
                }
            });
        }
    }

    protected void initDb() {
        try {
            // Opens or creates the database named qmf_db at version 1 with transactions allowed.
            db = x.getDb(new DbManager.DaoConfig()
                .setDbName("qmf_db")
                .setDbVersion(1)
                .setAllowTransaction(true)
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                }));
            // Loads the first stored User as the current user, or null when the table is empty. On
            // DbException (opening or reading) usersBean keeps its previous value.
            setUsersBean(db.findFirst(User.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the static fields this is per instance and starts at 9.
     */
    public void setMax_pic(int max_pic) {
        this.max_pic = max_pic;
    }

    public int getMax_pic() {
        return max_pic;
    }

    public static User getUsersBean() {
        return usersBean;
    }

    public static void setUsersBean(User users) {
        MyApplication.usersBean = users;
    }

}
