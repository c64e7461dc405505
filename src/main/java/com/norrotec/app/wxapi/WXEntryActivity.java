/*
 * Relays the result of a WeChat login back into the app and then closes. onCreate passes the
 * launching intent to the SDK, which calls onResp; onResp broadcasts action "com.login" carrying
 * the error code and, on success, the authorization code.
 */
package com.norrotec.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.norrotec.app.utils.ExtraKeys;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        wxApi = WXAPIFactory.createWXAPI(this, ExtraKeys.appId, false);
        // Passing this as handler makes the SDK call onResp or onReq for the intent's payload.
        wxApi.handleIntent(getIntent(),this);
    }

    @Override
    protected void onPause() {
        // Zero animations let the screen close without a visible transition.
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // A response whose transaction equals ExtraKeys.state is not broadcast.
        if (!ExtraKeys.state.equals(resp.transaction)){
            Intent intent = new Intent();
            intent.setAction("com.login");
            intent.putExtra("wechatResult", resp.errCode);
            if (resp.errCode == 0) {
                // A success that isn't a SendAuth response, or whose state differs from
                // ExtraKeys.state, closes without broadcasting.
                if (!(resp instanceof SendAuth.Resp)
                        || !ExtraKeys.state.equals(((SendAuth.Resp) resp).state)) {
                    finish();
                    return;
                }
                final SendAuth.Resp respon = (SendAuth.Resp) resp;
                final String code = respon.code;
                intent.putExtra("code", code);
            }
            // A non-zero errCode is sent without a "code" extra.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
