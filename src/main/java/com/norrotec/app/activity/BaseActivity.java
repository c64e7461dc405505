/*
 * Shared base for AppCompat screens. Subclasses navigate with changeActivtiy and pass the map
 * returned by the Alipay SDK, together with the order being paid, to showAlipayResult. That method
 * wraps the map in AlipayResult and reads its status. For the two success-like statuses it
 * forwards the order to PayResultActivity through changeActivtiy and then finishes, so the result
 * screen takes this one's place. Every other status only produces a toast text.
 */
package com.norrotec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.AlipayResult;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Order;

import java.util.Map;

/**
 * Base of the xUtils screens: each subclass injects its own views in onCreate and runs initData
 * itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Empty by default, so a subclass with nothing to load need not override it.
     */
    protected void initData() {
    }

    /**
     * Opens cls with the optional bundle as extras. A running instance is brought forward (the
     * screens above it are finished) and gets the intent through onNewIntent.
     */
    protected void changeActivtiy(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of cls instead of
        // stacking a second one. With CLEAR_TOP alone, a standard-mode target would be finished
        // and recreated rather than receiving onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Alipay's answer (the map authV2 returns) to paying order: 9000 and 8000 open its pay result
     * and close this screen; any other status shows why the payment ended.
     */
    protected void showAlipayResult(Map<String, String> result, Order order) {
        // AlipayResult parses the raw SDK map, and only its status is used below.
        AlipayResult payResult = new AlipayResult(result);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultStatus = payResult.getResultStatus();
        String resultTip = "";
        Bundle bundle = new Bundle();
        // Both non-failure statuses hand the order being paid to PayResultActivity.
        bundle.putSerializable(KKMconfig.id,order);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            resultTip = "";
            changeActivtiy(PayResultActivity.class, bundle);
            // Finishing after starting the result screen means Back from that screen does not land
            // on this payment screen again.
            finish();
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            if (TextUtils.equals(resultStatus, "8000")) {
                resultTip = "";
                changeActivtiy(PayResultActivity.class, bundle);
                finish();
            } else {
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                if (TextUtils.equals(resultStatus, "6001")) {
                    resultTip = "支付取消";
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    resultTip = "网络异常";
                } else if (TextUtils.equals(resultStatus, "5000")) {
                    resultTip = "重复请求";
                } else {
                    // Reached for every status not listed above, including a null one, because
                    // TextUtils.equals accepts null on either side.
                    resultTip = "支付失败";
                }
            }
        }
        // For 9000 and 8000 resultTip is still empty when this toast is shown.
        Toast.makeText(MyApplication.getInstance(), resultTip, Toast.LENGTH_LONG).show();
    }
}
