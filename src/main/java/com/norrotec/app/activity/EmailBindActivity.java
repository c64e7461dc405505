/*
 * Lets the user type an email address and sends it to the server as an update to their profile.
 * The server's reply is shown as a toast, and the screen closes when the flag is "0". The handler
 * is made once in onCreate, while the title and click listeners are set again on every resume.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_email_bind)
public class EmailBindActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Code that the update request's reply is posted under.
     */
    private static final int SUBMIT = 1;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.email)
    private EditText email;
    @ViewInject(R.id.submint)
    private Button submint;
    private Handler handler;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Created in onCreate, before onResume attaches the listeners, so it exists by the time
        // the submit click hands it to the request.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The server's answer is shown; the screen closes once the address is bound.
                if (msg.what == SUBMIT) {
                    ResultData result = new ResultData<List<String>>((String) msg.obj, new TypeReference<List<String>>() {
                    });
                    Toast.makeText(MyApplication.getInstance(), "" + result.getMessage(), Toast.LENGTH_SHORT).show();
                    if (result.getFlag().equals("0")) {
                        finish();
                    }
                }
            }
        };
    }
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("绑定邮箱");
        // Attached on each resume; setting the same listener again has the same effect.
        back_img.setOnClickListener(this);
        submint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.submint:
                // The address goes on the user's profile update, as the profile screen sends it.
                new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/update").setMethod(UrlRequestUtil.POST)
                        .addObj("userId", MyApplication.getUsersBean().getUserId())
                        .addObj("email", email.getText().toString().trim())
                        .setSUCCESS(SUBMIT).getData();
                break;
        }
    }
}
