/*
 * Lets a merchant add a store. The name and address fields must hold text, then they are posted to
 * /rest/shop/add with the signed-in user's userId, and the reply comes back through a Handler that
 * shows the server message. Fields are injected in onCreate, while the handler and click listeners
 * are rebuilt on every onResume, so the request in onClick always uses the handler from the latest
 * resume. A reply flag of "0" closes this form and opens the store list.
 */
package com.norrotec.app.activity.merchant_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_add_machine)
public class Add_MachineActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.submit)
    private TextView submit;
    @ViewInject(R.id.shop_name)
    private EditText shop_name;
    @ViewInject(R.id.shop_addr)
    private EditText shop_addr;
    private Handler handler;

    /**
     * Message code the request reports success under; handleMessage matches on it to know the
     * reply belongs to this form.
     */
    private static final int SUBMIT = 66102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields; onResume and onClick read them, so this must run first.
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();

        top_eddit.setText("添加门店");
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SUBMIT:
                        // The reply text in msg.obj is parsed with a List<String> data type, but
                        // only its flag and message are read here.
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        // The server message is shown whether or not the add succeeded; if it is
                        // missing, appending "" shows the text null instead of failing.
                        Toast.makeText(MyApplication.getInstance(), resultData.getMessage() + "", Toast.LENGTH_SHORT)
                                .show();
                        if (resultData.getFlag().equals("0")) {
                            // finish() only marks this screen to close, so the next line still
                            // runs and the store list opens in its place.
                            finish();
                            changeActivtiy(MyShopListActivity.class,null);
                        }
                        break;
                    default:
                        break;
                }
            }

        };

        back_img.setOnClickListener(this);
        submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit:
                // Trimming makes input of only spaces count as empty, so it is rejected below.
                String sn = shop_name.getText().toString().trim();
                String sa = shop_addr.getText().toString().trim();

                if (TextUtils.isEmpty(sn)) {
                    Toast.makeText(MyApplication.getInstance(), "门店名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(sa)) {
                    Toast.makeText(MyApplication.getInstance(), "门店地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both checks passed, so the body carries the trimmed name as shName, the address
                // as addr and the user's userId, and success goes to handler under SUBMIT.
                new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/shop/add")
                        .setMethod(UrlRequestUtil.POST).
                        addObj("shName", sn).addObj("addr", sa).addObj("userId", MyApplication.getUsersBean().getUserId())
                        .setSUCCESS(SUBMIT).getData();

                break;
            default:
                break;
        }
    }
}
