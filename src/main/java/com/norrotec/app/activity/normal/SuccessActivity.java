/*
 * Result screen that shows a message passed in the launching intent, or a fixed success text when
 * the intent has no extras. Tapping the back row closes it. xUtils injects the layout and both
 * view fields in onCreate, so the fields are usable from onResume onward.
 */
package com.norrotec.app.activity.normal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.norrotec.app.R;
import com.norrotec.app.utils.ExtraKeys;

@ContentView(R.layout.activity_success)
public class SuccessActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_relative)
    private LinearLayout backLayout;

    @ViewInject(R.id.message_text)
    private TextView messageText;




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_relative:  //返回
                finish();
                break;
            default:

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout named by @ContentView and fills the @ViewInject fields; both must happen
        // before onResume touches messageText and backLayout.
        x.view().inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the text follows whichever intent the activity currently holds.
        Intent intent = getIntent();
        if (null != intent && null != intent.getExtras()) {
            String message = intent.getExtras().getString(ExtraKeys.KEY_MESSAGE);
            messageText.setText(""+(message));
        }else{
            messageText.setText("成功");
        }
        // Set here rather than in onCreate; setting it again on each resume only replaces the same
        // listener.
        backLayout.setOnClickListener(this);
    }


    private Handler handler35;

    @Override
    public Handler setHandler() {
        return handler35;
    }

}
