/*
 * Takes the payment outcome that the WeChat SDK routes here and reacts to it once, then closes.
 * Success starts the pay result screen, and any other code shows a toast. The order comes from the
 * shared application object, so whatever starts a payment must store it there first.
 */
package com.norrotec.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.norrotec.app.activity.PayResultActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.KKMconfig;

/**
 * WeChat's SDK hands its answer to a PayReq to this screen. A paid answer opens the pay result of
 * the order kept on MyApplication, queried at WeChat; any other shows why the payment ended.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, KKMconfig.APP_ID, false);
        // Delivers the result to onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are ignored; only payment answers are handled.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra(KKMconfig.id, MyApplication.getInstance().order);
            // a non-empty type makes PayResultActivity ask WeChat's order query
            intent.putExtra(KKMconfig.URL, "wx");
            startActivity(intent);
        } else {
            // Only a user cancel gets the cancel message; every other non-OK code, including ones
            // not named here, gets the failure message.
            String tip = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败";
            // The application context keeps the toast showing after this activity finishes.
            Toast.makeText(MyApplication.getInstance(), tip, Toast.LENGTH_LONG).show();
        }
        // Runs in both branches, so this screen never lingers after handling one answer.
        finish();
    }
}
