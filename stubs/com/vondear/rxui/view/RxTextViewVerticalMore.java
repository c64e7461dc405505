// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows the given rows one at a time, each sliding up in turn. */
public class RxTextViewVerticalMore extends ViewFlipper {

    public RxTextViewVerticalMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setViews(List<View> views) {
        for (View view : views) addView(view);
        startFlipping();
    }
}
