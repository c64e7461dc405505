package com.norrotec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotec.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen for binding an email address.
 */
@ContentView(R.layout.activity_email_bind)
public class EmailBindActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.email)
    private EditText email;
    @ViewInject(R.id.submint)
    private Button submint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("绑定邮箱");
        // These are set on every resume, but setOnClickListener replaces the previous listener, so
        // each view keeps one.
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
                Toast.makeText(v.getContext(),"提交",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
