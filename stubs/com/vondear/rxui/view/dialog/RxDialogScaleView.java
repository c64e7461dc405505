// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows one image, fitted to the dialog. */
public class RxDialogScaleView extends RxDialog {

    private final ImageView imageView;

    public RxDialogScaleView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        setContentView(imageView);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public ImageView getRxScaleImageView() {
        return imageView;
    }
}
