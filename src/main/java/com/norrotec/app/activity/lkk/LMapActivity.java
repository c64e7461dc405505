/*
 * Shows one location on an AMap 2D map with a marker. The layout and fields are injected with
 * xUtils in onCreate, and the map view receives the activity's create, resume, pause and destroy
 * calls. initData reads latitude, longitude and shop name from the intent, centres the camera at
 * zoom 17 and adds a titled marker. It runs from onResume, so it repeats on every resume.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.norrotec.app.R;
import com.norrotec.app.activity.normal.BaseActivity;
import com.norrotec.app.utils.ExtraKeys;

@ContentView(R.layout.l_mapview)
public class LMapActivity extends BaseActivity {

    @ViewInject(R.id.mapView)
    private MapView mapView;

    @ViewInject(R.id.back_layout)
    private LinearLayout backLayout;
    @ViewInject(R.id.titleView)
    private TextView titleView;

    private AMap aMap;
    private String longitude;
    private String latitude;
    private Handler messageHandler;

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData()
    {
        titleView.setText("地图");
        // The map object is fetched once and reused on later runs.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        Bundle bundle = getIntent().getExtras();
        // With no extras, or with an empty longitude, the method returns before the camera,
        // marker, back click and handler are set.
        if (bundle == null) {
            return;
        }
        longitude = bundle.getString(ExtraKeys.LONGITUDE);
        latitude = bundle.getString(ExtraKeys.LATITUDE);
        if(TextUtils.isEmpty(longitude))return;
        String shopName = bundle.getString(ExtraKeys.SHOP_NAME);
        // Latitude is not checked for emptiness; a value that Double.valueOf can't parse throws
        // NumberFormatException.
        LatLng latlng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
        Marker marker;
        // An empty shop name falls back to a fixed title so that the info window still has text.
        if(TextUtils.isEmpty(shopName)){
            marker = aMap.addMarker(new MarkerOptions().position(latlng)
                    .title("地图"));
        }else{
            marker = aMap.addMarker(new MarkerOptions().position(latlng)
                    .title(""+shopName));
        }
        marker.showInfoWindow();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before mapView.onCreate, because mapView is null until it is
        // injected.
        x.view().inject(this);
        mapView.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // initData runs on every resume, so each resume moves the camera back and adds one more
        // marker at the same place.
        initData();
    }

    /**
     * Returns null until initData gets past its early returns.
     */
    @Override
    public Handler setHandler() {
        return messageHandler;
    }
}
