/*
 * Static helpers shared by the screens: click debouncing, logout, the version check, Picasso
 * loading into views, banners and zoom dialogs, bitmap capture and layering, and money-to-string
 * conversion. The debounce keeps one last-click record for the whole process, so isReClick and
 * ClickListenerWrapper share it. The version check sends a request through UrlRequestUtil with a
 * Handler made on the calling thread. When the server reports a different version, it sets
 * MyApplication.checkUploadFlag and hands control to MainActivity.
 */
package com.norrotec.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.wshop.bean.Version;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogScaleView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * Helpers of the newer screens. The screens are named by class name here, not imported, because
 * utils is built before them.
 */
public class AppUtils {
    /**
     * The what code the request is told to use on success; handleMessage ignores every other
     * message.
     */
    private static final int GET_VERSION = 557;
    /**
     * Id and time of the last click seen by isReClick, across all views. A click on another view
     * replaces them, so only back-to-back clicks on the same id count as repeats.
     */
    private static int lastClickId;
    private static long lastClickTime;

    /**
     * True when the same view was clicked less than a second ago: the caller then ignores it.
     */
    public static boolean isReClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is not affected by wall-clock changes. Example: clicks on id 7 at 1000
        // ms and 1600 ms give true for the second, and a third at 2700 ms is 1100 ms after the
        // second, so it passes.
        boolean reClick = view.getId() == lastClickId && now - lastClickTime < 1000;
        // The record is updated even for a rejected click, so taps that keep coming less than a
        // second apart keep being ignored.
        lastClickId = view.getId();
        lastClickTime = now;
        return reClick;
    }

    /**
     * Logs out: drops the stored user and opens the login screen on a fresh task.
     */
    public static void exitLogin(Context context) {
        // The role ids and the stored User table are removed first, so the next start finds no
        // logged-in user. A database failure is only printed, and logout still continues.
        try {
            SharePreConfig.removeConfig(MyApplication.getInstance(), "roleIds");
            MyApplication.getDb().dropTable(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        MyApplication.setUsersBean(null);
        Intent intent = new Intent().setClassName(context, "com.norrotec.app.activity.LoginActivity");
        // NEW_TASK lets a non-Activity context start the login screen. CLEAR_TASK removes every
        // screen of the old task, so Back cannot return into the logged-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Asks /rest/version/get as MainActivity does. On a newer version it goes back to MainActivity,
     * whose check then offers the update and installs it; otherwise it tells the user if asked.
     */
    @SuppressLint("HandlerLeak")
    public static void updateApp(final Activity activity, final boolean showToast) {
        // The Handler binds to the calling thread's Looper, so updateApp must be called from a
        // thread that has one, normally the main thread. The reply is read as a message whose what
        // is GET_VERSION and whose obj is the response text.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != GET_VERSION) {
                    return;
                }
                // ResultData parses the text into a list of Version. Only flag "0" goes on; any
                // other flag drops the reply without a message.
                ResultData<List<Version>> resultData = new ResultData<>((String) msg.obj, new TypeReference<List<Version>>() {
                });
                if (!resultData.getFlag().equals("0")) {
                    return;
                }
                List<Version> lists = resultData.getData();
                // Only the first entry is checked, by plain string inequality with the installed
                // version name. Any difference counts: server "1.2" against installed "1.3" also
                // sends the user to MainActivity.
                if (lists != null && lists.size() != 0 && !lists.get(0).getVerCode().equals(RxDeviceTool.getAppVersionName(activity))) {
                    MyApplication.checkUploadFlag = true;
                    Intent intent = new Intent().setClassName(activity, "com.norrotec.app.activity.MainActivity");
                    // CLEAR_TOP with SINGLE_TOP reuses the existing MainActivity and closes the
                    // screens above it instead of creating a new one. The flag set just before
                    // marks the update check for it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                } else if (showToast) {
                    RxToast.normal("当前已是最新版本");
                }
            }
        };
        // This is a POST with no parameters set here. Nothing more happens in this method; the
        // outcome arrives only through the handler.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/version/get")
                .setMethod(UrlRequestUtil.POST).setSUCCESS(GET_VERSION).getData();
    }

    public static void setCustomImg(Context context, String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }

    public static void setUserImg(Activity activity, String url, ImageView imageView) {
        // CircleTransform crops the image to a circle. Its key becomes part of Picasso's cache
        // key, so the round form is cached apart from the plain image.
        Picasso.get().load(url).transform(new CircleTransform()).into(imageView);
    }

    /**
     * All settings are applied before start(): images, loader, animation, a 5000 ms auto-play
     * interval and the click listener.
     */
    public static void initBanner(Banner banner, List<String> images, OnBannerListener listener) {
        banner.setImages(images);
        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // FIT_XY stretches each picture to the banner's full size, whatever its aspect
                // ratio. Each path must be a String, because the cast fails otherwise.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.get().load((String) path).into(imageView);
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(listener);
        banner.start();
    }

    public static void showImgScaleDialog(Context context, Bitmap bitmap) {
        RxDialogScaleView dialog = new RxDialogScaleView(context);
        dialog.setImage(bitmap);
        dialog.show();
    }

    public static void showImgScaleDialog(Context context, String url) {
        RxDialogScaleView dialog = new RxDialogScaleView(context);
        // The dialog is shown at once, and the image appears when Picasso finishes loading it.
        Picasso.get().load(url).into(dialog.getRxScaleImageView());
        dialog.show();
    }

    /**
     * What the ImageView shows, as a bitmap of its size.
     */
    public static Bitmap getBitmapForImgiew(ImageView imageView) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw.
        // ARGB_8888 takes 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The second bitmap drawn over the first, stretched to its size.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        // The background is copied as a mutable bitmap, so the caller's bitmap is left unchanged.
        // The foreground is scaled into the full rectangle: a 200×200 foreground over a 400×300
        // background covers all 400×300.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(foreground, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    public static void setEtMax(EditText editText, int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public static void setRightDrawable(Drawable drawable, TextView textView) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Yuan to fen: 12.5 gives "1250".
     */
    public static String getDoubleString(double yuan) {
        // String.valueOf makes BigDecimal take the decimal as written, not its binary form. The
        // point moves two places and rounds half-up: 0.125 becomes 12.5, then "13"; 19.999 becomes
        // 1999.9, then "2000".
        return new BigDecimal(String.valueOf(yuan)).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A rate to its percentage: "0.006" gives "0.6".
     */
    public static String changeFate(String rate) {
        // stripTrailingZeros drops the zeros left after the shift: "0.0100" gives 1.00, then "1".
        // toPlainString avoids exponent form: "0.1" gives "10", not "1E+1". A non-numeric string
        // throws NumberFormatException.
        return new BigDecimal(rate).movePointRight(2).stripTrailingZeros().toPlainString();
    }
}
