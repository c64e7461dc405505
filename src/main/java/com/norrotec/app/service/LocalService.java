/*
 * Keeps a last known position in shared preferences. onCreate seeds default coordinates when none
 * are stored, then a main-thread handler drives requestLocation, which rebuilds the AMap client
 * for one high-accuracy fix. A successful fix overwrites latitude, longitude and city_name, while
 * a failed one raises retryCount and reposts the handler message after one second, until ten
 * failures are counted. The LocationListener set through setOnLocationListener, reachable by bound
 * clients through LocalBinder, gets every callback result, failures included. onDestroy stops the
 * client and drops pending messages.
 */
package com.norrotec.app.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.SharePreConfig;

/**
 * Bound and started service. It requests a single AMap location, stores latitude, longitude and
 * city name through SharePreConfig, and retries failed fixes by posting handler message 88000.
 */
public class LocalService extends Service {

    /**
     * Counts failed fixes, meaning results with a non-zero error code. It is reset only in
     * onCreate, so once it reaches 10, later start commands no longer lead to requests for the
     * life of this instance.
     */
    private int retryCount = 0;
    private Handler handler;
    /**
     * Built with this instance so that a bound client can call getmService and then
     * setOnLocationListener.
     */
    private LocalBinder binder = new LocalBinder(this);
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * Checks only the GPS provider, so with GPS off this returns false even if network location is
     * on. It is static and does not need the service to be running.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }
        return false;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        private LocalService service;

        public LocalBinder(LocalService service) {
            this.service = service;
        }

        public LocalService getmService() {
            return service;
        }
    }

    public interface LocationListener {
        void onLocation(AMapLocation aMapLocation);
    }

    private LocationListener locationListener;

    /**
     * The anonymous Handler holds the service; onDestroy empties its queue and drops the
     * reference.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate() {
        super.onCreate();
        String latitude = "";

        String longitude = "";

        // If either stored value is empty, both defaults are written, so readers of these keys
        // have a value before the first fix arrives.
        latitude = SharePreConfig.getStrConfig(this, "latitude", "");
        longitude = SharePreConfig.getStrConfig(this, "longitude", "");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            SharePreConfig.saveString(MyApplication.getInstance(), "latitude",
                    "39.90");
            SharePreConfig.saveString(MyApplication.getInstance(), "longitude",
                    "116.40");
        }
        retryCount = 0;
        // A Handler built without a looper binds to the calling thread's looper, which is the main
        // thread in onCreate, so requestLocation and retries run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 88000) {
                    // 定位失败时最多重试10次
                    if (retryCount >= 10) {
                        // This also drops any other queued request, such as one posted by
                        // onStartCommand.
                        handler.removeMessages(88000);
                        return;
                    }
                    requestLocation();
                }
            }
        };
        // The first request is posted as soon as the service is created, whether it was started or
        // only bound.
        handler.sendEmptyMessage(88000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the handler also stops the location callback from scheduling retries after
        // destruction, because the callback checks it first.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent nothing is posted. handler is null only after onDestroy. Each other
        // start posts one more request message, so repeated starts can queue several requests.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        if (handler == null) return super.onStartCommand(intent, flags, startId);
        handler.sendEmptyMessage(88000);
        return super.onStartCommand(intent, flags, startId);
    }

    public void setOnLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 初始化定位
     * 高德定位 获取当前定位信息
     */
    private void requestLocation() {
        String latitude = "";

        String longitude = "";
        String cityName = "";
        latitude = SharePreConfig.getStrConfig(this, "latitude", "");
        longitude = SharePreConfig.getStrConfig(this, "longitude", "");
        cityName = SharePreConfig.getStrConfig(this, "city_name", "");
        //初始化client

        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(MyApplication.getInstance());
        // This local name hides the field, which is why the callback reaches the service's
        // listener through LocalService.this.
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location is neither saved nor retried, but it is still passed to the
                // listener.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        Double geoLat = location.getLatitude();
                        Double geoLng = location.getLongitude();
                        String cityCode = "";
                        cityCode = location.getCity();

                        // Values are stored as strings by concatenation; for example, a latitude
                        // of 31.2 is saved as "31.2". city_name gets the value of getCity.
                        SharePreConfig.saveString(MyApplication.getInstance(), "latitude", "" + geoLat);
                        SharePreConfig.saveString(MyApplication.getInstance(), "longitude", "" + geoLng);
                        SharePreConfig.saveString(MyApplication.getInstance(), "city_name", cityCode);


                    } else {
                        // The first failure sets the count to 1 and posts a retry 1000 ms later.
                        // After the tenth failure, the handler sees 10 and stops.
                        retryCount++;
                        if (handler != null)
                            handler.sendEmptyMessageDelayed(88000, 1000L);
                    }
                }
                if (LocalService.this.locationListener != null)
                    LocalService.this.locationListener.onLocation(location);
                // Stopping after every callback ensures this client delivers no further results.
                locationClient.stopLocation();
            }
        };
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // The options ask for a single fix in high-accuracy mode, with the address so that getCity
        // is filled in, and with the cache off so the fix is fresh.
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        // 是否返回最近精度最高的一次定位结果
        locationOption.setOnceLocationLatest(true);
        // 是否返回地址信息
        locationOption.setNeedAddress(true);
        // 是否使用缓存定位
        locationOption.setLocationCacheEnable(false);
        if (locationClient != null) {
            locationClient.setLocationOption(locationOption);
            locationClient.stopLocation();
            // Results arrive later in onLocationChanged; requestLocation returns right away.
            locationClient.startLocation();
        }
    }

}
