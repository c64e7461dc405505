/*
 * Email binding screen: it sets the title, wires the back and submit taps to one click listener,
 * and gives the email field a drop-down of domains from R.array.mail_domains. The back action
 * finishes the screen, and submit only shows a "提交" toast. Setup runs in onResume, so it repeats
 * each time the screen returns.
 */
package com.norrotec.app.activity.normal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.norrotec.app.R;
import com.norrotec.app.view.MailBoxAssociateView;
import com.norrotec.app.view.MailTokenizer;

@ContentView(R.layout.activity_email_bind)
public class EmailBindActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_linear_email_bind)
    private LinearLayout backLayout;
    @ViewInject(R.id.id_tv_title_email_bind)
    private TextView tvTitle;
    @ViewInject(R.id.id_btn_email_bind_submit)
    private Button submitButton;
    @ViewInject(R.id.id_email_bind_input)
    private MailBoxAssociateView emailInput;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the view fields marked with ViewInject before onResume uses them.
        super.onCreate(savedInstanceState);
        //注册控件
        x.view().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //填充数据
        tvTitle.setText("绑定邮箱");
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        //邮件自动补全
        String[] popWindowText = getResources().getStringArray(R.array.mail_domains);
        // The domain list from resources feeds a one-line drop-down adapter for the email field.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, popWindowText);
        emailInput.setAdapter(arrayAdapter);
        // The MailTokenizer decides which part of the typed text the domain suggestions apply to.
        emailInput.setTokenizer(new MailTokenizer());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linear_email_bind:
                this.finish();
                break;
            // Submit only shows a toast; it sends nothing and does not close the screen.
            case R.id.id_btn_email_bind_submit:
                Toast.makeText(v.getContext(), "提交", Toast.LENGTH_SHORT).show();

                break;
            default:
                break;
        }
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

}
