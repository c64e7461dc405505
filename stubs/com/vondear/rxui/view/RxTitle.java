// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import static com.vondear.rxtool.RxImageTool.dp2px;

/** Title bar: back icon on the left, title in the middle, text and icon on the right. */
public class RxTitle extends FrameLayout {

    private final ImageView ivLeft, ivRight;
    private final TextView tvTitle, tvRight;
    private final LinearLayout llRight;

    public RxTitle(Context context, AttributeSet attrs) {
        // Only the base FrameLayout reads attrs, so a title, text or icons set in layout XML have
        // no effect here, unlike the library's RxTitle, which reads its own styleable attributes.
        super(context, attrs);
        setMinimumHeight(dp2px(48));
        if (getBackground() == null) {
            TypedValue primary = new TypedValue();
            context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
            setBackgroundColor(primary.data);
        }
        int pad = dp2px(12);
        ivLeft = new ImageView(context);
        ivLeft.setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        ivLeft.setColorFilter(Color.WHITE);
        ivLeft.setPadding(pad, pad, pad, pad);
        addView(ivLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = text(context, 18);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = dp2px(64);
        addView(tvTitle, lp);

        llRight = new LinearLayout(context);
        llRight.setGravity(Gravity.CENTER_VERTICAL);
        llRight.setPadding(pad, 0, pad, 0);
        tvRight = text(context, 15);
        tvRight.setVisibility(GONE);
        llRight.addView(tvRight);
        ivRight = new ImageView(context);
        ivRight.setVisibility(GONE);
        llRight.addView(ivRight, dp2px(24), dp2px(24));
        addView(llRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private static TextView text(Context context, float sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        return tv;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftFinish(final Activity activity) {
        ivLeft.setOnClickListener(v -> activity.finish());
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRightIconVisibility(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    /** The whole right side, text and icon, reacts to the click. */
    public void setRightOnClickListener(OnClickListener listener) {
        llRight.setOnClickListener(listener);
    }
}
