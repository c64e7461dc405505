/*
 * Shows the splash screen and decides where the app goes next. On first launch, initData finds no
 * stored hasInto flag and opens a consent dialog that cannot be dismissed; agreeing stores the
 * flag and schedules navigation, and declining closes the activity. On later launches navigation
 * is scheduled at once. scheduleNavigation posts a delayed message to handler2, which opens login
 * when no user bean is loaded, or otherwise opens the main screen once 1700 ms have passed since
 * initView recorded splashStartTime. handler2 is built in initData, so it exists before the dialog
 * buttons or scheduleNavigation use it.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxBarTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

public class WelcomeActivity extends JBaseActivity {
    /**
     * Drives every delayed navigation step; assigned in initData and also handed out through
     * setHandler.
     */
    private Handler handler2;
    /**
     * Time of the last back press that only showed the hint toast; it starts at 0, so the first
     * press never exits.
     */
    private long lastBackPressTime;
    /**
     * Recorded in initView; the main-screen branch waits until 1700 ms past this instant.
     */
    private long splashStartTime;

    /**
     * Picks the target by whether a user bean is loaded: with no user it posts what 3 (login),
     * otherwise what 0 (main screen). Both are delayed 1700 ms, and what 0 is checked again
     * against splashStartTime when it arrives.
     */
    private void scheduleNavigation() {
        if (MyApplication.getUsersBean() == null) {
            handler2.sendEmptyMessageDelayed(3, 1700L);
            return;
        }
        handler2.sendEmptyMessageDelayed(0, 1700L);
    }

    private void navigateToMain() {
        // Opens MainActivity and closes this screen, then swaps the window transition for the fade
        // pair.
        RxActivityTool.skipActivityAndFinish(this.context, MainActivity.class);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Builds the first-launch consent dialog; setCancelable(false) below means the user must press
     * one of its two buttons.
     */
    private void showAgreementDialog() {
        final RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(this.context);
        rxDialogSure.setTitle("服务协议和隐私政策");
        rxDialogSure.getLogoView().setVisibility(View.GONE);
        rxDialogSure.setCancelable(false);
        TextView contentView = rxDialogSure.getContentView();
        contentView.setGravity(Gravity.LEFT);
        contentView.setTextSize(14.0f);
        // This span and the next each open a document page in WebViewActivity at the current host
        // plus a fixed path, leaving this activity and its dialog underneath.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.URL, UrlRequestUtil.getHost(MyApplication.getInstance()) + "/web/user_agreement.html");
                RxActivityTool.skipActivity(WelcomeActivity.this.context, WebViewActivity.class, bundle);
            }

            // The empty override skips ClickableSpan's default link colour and underline, so the
            // link keeps only the colour set on the builder below.
            @Override
            public void updateDrawState(TextPaint textPaint) {
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.URL, UrlRequestUtil.getHost(MyApplication.getInstance()) + "/web/private_legal.html");
                RxActivityTool.skipActivity(WelcomeActivity.this.context, WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
            }
        };
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Each setForegroundColor and setClickSpan applies to the text appended just before it, so
        // only the two link titles are coloured and clickable.
        RxTextTool.getBuilder("").append(getText(R.string.welcome_agreement_intro)).append("\n").append("你可阅读").append(getText(R.string.welcome_user_agreement_link)).setForegroundColor(-16776961).setClickSpan(clickableSpan).append("和").append(getText(R.string.welcome_private_policy_link)).setForegroundColor(-16776961).setClickSpan(clickableSpan2).append(getText(R.string.welcome_agreement_footer)).into(contentView);
        // The sure button carries the decline label and the cancel button the agree label; the
        // listeners below follow the labels, not the button roles.
        rxDialogSure.setSure("暂不使用");
        rxDialogSure.setCancel("同意");
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.dismiss();
                WelcomeActivity.this.finish();
            }
        });
        rxDialogSure.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing hasInto before navigating means later launches skip this dialog and go
                // straight to scheduleNavigation.
                RxSPTool.putBoolean(WelcomeActivity.this.context, "hasInto", true);
                rxDialogSure.dismiss();
                WelcomeActivity.this.scheduleNavigation();
            }
        });
        rxDialogSure.show();
    }

    @Override
    public void onBackPressed() {
        // Exiting needs two presses within 1700 ms: a press at 10000 ms after one at 9000 ms gives
        // 9000 + 1700 = 10700 > 10000, so the default back handling runs.
        if (this.lastBackPressTime + 1700L > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        }
        RxToast.normal("再次点击返回键退出");
        // Restarts the window from this press, so each toasted press opens a fresh 1700 ms chance.
        this.lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * Hands handler2 to the base activity; it is null until initData assigns it.
     */
    @Override
    public Handler setHandler() {
        return this.handler2;
    }

    @Override
    protected int getLayoutId() {
        // Makes the system bar transparent as a side effect of supplying the layout id.
        RxBarTool.transparencyBar(this.activity);
        return R.layout.activity_welcom;
    }

    @Override
    protected void initView() {
        this.splashStartTime = System.currentTimeMillis();
    }

    @SuppressLint({"HandlerLeak"})
    @Override
    protected void initData() {
        // 0: open the main screen once the splash time has passed, 3: open the login screen
        this.handler2 = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // what 3 opens login at once without checking the splash time; any other code
                // besides 0 is ignored.
                int i = message.what;
                if (i != 0) {
                    if (i == 3) {
                        RxActivityTool.skipActivityAndFinish(WelcomeActivity.this.activity, LoginActivity.class);
                    }
                } else if (WelcomeActivity.this.splashStartTime + 1700L < System.currentTimeMillis()) {
                    WelcomeActivity.this.navigateToMain();
                } else {
                    // Re-checks every 100 ms. After a consent dialog accepted at 4000 ms, the
                    // message arrives near 5700 ms, well past 0 + 1700, so navigation happens on
                    // the first check.
                    WelcomeActivity.this.handler2.sendEmptyMessageDelayed(0, 100);
                }
            }
        };
        // When hasInto reads true the consent step is skipped; otherwise the dialog's agree button
        // calls scheduleNavigation later.
        if (RxSPTool.getBoolean(this.context, "hasInto")) {
            scheduleNavigation();
        } else {
            showAgreementDialog();
        }
    }
}
