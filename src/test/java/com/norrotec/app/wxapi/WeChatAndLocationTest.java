/*
 * Runs two device-side checks under Robolectric: how WXEntryActivity turns a WeChat SendAuth
 * answer into a local "com.login" broadcast, and how LocalService saves a simulated GPS fix
 * through SharePreConfig. A receiver registered before every test collects each such broadcast
 * into logins. answer() empties that list before sending a response, so assertions after a call
 * see only what that one answer sent.
 */
package com.norrotec.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.service.LocalService;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.SharePreConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answer to a login request (WXEntryActivity) and the location service (LocalService). */
public class WeChatAndLocationTest extends AppTestBase {
    final List<Intent> logins = new ArrayList<>();

    @Before
    public void listen() {
        // Registered on the application's LocalBroadcastManager, so only broadcasts sent through
        // that manager with the action "com.login" are collected, never system-wide ones.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logins.add(intent);
            }
        }, new IntentFilter("com.login"));
    }

    WXEntryActivity answer(int errCode, String state, String transaction) {
        logins.clear();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = state;
        resp.transaction = transaction;
        resp.code = "wxcode1";
        // Every answer carries the same code, so the first test can see it passed through and the
        // refusal test can see it left out.
        return start(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp));
    }

    @Test
    public void loginAnswerIsBroadcastWithItsCode() {
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, ExtraKeys.state, null);
        assertTrue(entry.isFinishing());
        assertEquals(1, logins.size());
        // -9 is only a default that none of the asserted codes use, so a missing extra fails the
        // check instead of matching by chance.
        assertEquals(0, logins.get(0).getIntExtra("wechatResult", -9));
        assertEquals("wxcode1", logins.get(0).getStringExtra("code"));
    }

    @Test
    public void refusalCarriesNoCodeAndForeignAnswersNone() {
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED, ExtraKeys.state, null).isFinishing());
        assertEquals(-4, logins.get(0).getIntExtra("wechatResult", -9));
        assertNull(logins.get(0).getStringExtra("code"));
        assertTrue(answer(BaseResp.ErrCode.ERR_OK, "other", null).isFinishing()); // not our request's state
        // Because answer() clears logins first, the empty list below holds only the broadcasts of
        // this last answer.
        assertTrue(answer(BaseResp.ErrCode.ERR_OK, ExtraKeys.state, ExtraKeys.state).isFinishing());
        assertEquals(List.of(), logins);
    }

    @Test
    public void locationServiceSavesTheFixTheClientGets() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only onCreate runs, and onStartCommand is never called; destroy() below runs onDestroy
        // before the preferences are read.
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER); // as a receiver with satellites in view reports it
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        fix.setAltitude(12);
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        // Each round stamps fresh wall-clock and elapsed-realtime values before simulating the fix
        // again, so a repeated fix never carries the clocks of an earlier round.
        waitFor(() -> {
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            return !"39.90".equals(SharePreConfig.getStrConfig(app, "latitude", ""));
        });
        service.destroy();
        // AMap reports the fix in its own coordinates, a few hundred metres off the receiver's
        assertEquals(31.2, Double.parseDouble(SharePreConfig.getStrConfig(app, "latitude", "")), 0.01);
        // At 31.2 degrees of latitude, 0.01 degree of longitude is about 0.95 km.
        assertEquals(121.4, Double.parseDouble(SharePreConfig.getStrConfig(app, "longitude", "")), 0.01);
    }
}
