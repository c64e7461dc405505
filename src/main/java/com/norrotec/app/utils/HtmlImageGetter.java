/*
 * Html calls getDrawable once for each img tag and needs a drawable at once. So an empty
 * LevelListDrawable is returned, and Picasso fills it later on the main thread. When a bitmap
 * arrives it becomes level 1 of that drawable, with bounds set to the text width. The TextView
 * then re-sets its own text, so the layout uses the new bounds.
 */
package com.norrotec.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the images of an HTML text with Picasso, each scaled to the TextView's width, and
 * redraws the text as they arrive.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;
    // Picasso holds targets weakly
    private final List<Target> targets = new ArrayList<>();

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The drawable starts with no levels and zero bounds, so the image takes no space until it
        // loads. A failed load leaves it that way.
        final LevelListDrawable drawable = new LevelListDrawable();
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // This is the content width inside the padding. Before layout it is 0 or less, and
                // the bitmap's own width is used instead.
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (width <= 0) {
                    width = bitmap.getWidth();
                }
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                // The height keeps the aspect ratio using int maths: a 600×400 bitmap in a 300 px
                // content width gets bounds of 300×200.
                drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
                drawable.setLevel(1);
                // Setting the same text again forces a new layout, so the image span picks up the
                // changed bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The list holds a strong reference to each target for as long as this getter lives, so a
        // target is not collected before Picasso delivers to it.
        targets.add(target);
        Picasso.get().load(source).into(target);
        return drawable;
    }
}
