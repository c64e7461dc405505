// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view.progressing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.vondear.rxui.view.progressing.sprite.Sprite;

/** An indeterminate ProgressBar that paints its Sprite in one colour. */
public class SpinKitView extends ProgressBar {

    private int color = Color.WHITE;

    public SpinKitView(Context context) {
        super(context);
        // Until a Sprite is set, the platform spinner shows and setColor does not tint it, unlike
        // the library's view, which sets a sprite for its default style at once.
        setIndeterminate(true);
    }

    public void setColor(int color) {
        this.color = color;
        Drawable d = getIndeterminateDrawable();
        if (d instanceof Sprite) ((Sprite) d).setColor(color);
    }

    public void setIndeterminateDrawable(Sprite sprite) {
        super.setIndeterminateDrawable(sprite);
        sprite.setColor(color);
    }
}
