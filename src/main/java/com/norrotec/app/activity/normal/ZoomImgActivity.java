/*
 * Shows one image full screen in a zoomable page inside a ViewPager, first saving it to a local
 * file when no saved copy exists. initData runs on every onResume. It builds the message handler
 * once, sets up the shared ImageLoader if that is not done yet, and reads the position, image name
 * and URL list from the intent. It then either posts message 100 with the saved file's path, or
 * shows a progress dialog and gives the URLs, the target path and the handler to
 * ImageDownloadTask. Message 100 leads to showImage, which installs a one-page adapter that loads
 * the file into the page view.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.ImageDownloadTask;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.StorageManager;
import com.norrotec.app.view.ZoomImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZoomImgActivity extends BaseActivity {
    /**
     * Created by the first load that needs it and reused after that; each finishing path (messages
     * 100 and 101, and the load failed, complete and cancelled callbacks) dismisses it only if it
     * exists.
     */
    private CustomProgress loadingDialog;
    private ViewPager viewPager;
    /**
     * Built only while null, so later onResume passes keep the same handler, and messages already
     * queued on it still arrive.
     */
    private Handler handler37;
    /**
     * Matches imageViews by index; onPageSelected highlights only the entry whose index equals the
     * selected page.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    private List<ZoomImageView> imageViews = new ArrayList<>();
    /**
     * Page index from the intent, 0 when absent; it picks the highlighted indicator and the
     * pager's starting item, so with the single page only a value of 0 highlights the one
     * indicator.
     */
    private int position = 0;
    private LinearLayout indicatorLayout;
    /**
     * Replaced from the intent extras on each initData pass; a null or empty list makes initData
     * return before the pager is set up, so nothing is shown.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Forms the saved file name as photo save path + imageName + ".png"; if the extra is missing
     * the field becomes null, and string concatenation then writes "null" into that name.
     */
    private String imageName = "";
    @SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
    @Override
    protected void initData() {
        if (handler37 == null)
            handler37 = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    // Message 100 expects msg.obj to hold a local file path and shows it; 101
                    // dismisses the dialog, shows a failure toast and closes the screen.
                    switch (msg.what) {
                        case 100:
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            String downUrl = msg.obj.toString();
                            showImage(downUrl);
                            break;
                        case 101:
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(MyApplication.getInstance(), "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        // 777 cancels a pending close, 778 schedules one 300 ms later as 779, and
                        // 779 finishes; for example, 778 at 0 ms followed by 777 at 200 ms removes
                        // 779 before it runs, so the screen stays open.
                        case 777:
                            handler37.removeMessages(778);
                            handler37.removeMessages(779);
                            break;
                        case 778:
                            handler37.sendEmptyMessageDelayed(779, 300);
                            break;
                        case 779:
                            finish();
                            break;
                        default:
                            break;
                    }
                };
            };
        // Rebuilt on every initData pass; showImage passes whichever instance is current, so the
        // dialog is shown when a display starts and dismissed when it fails, completes or is
        // cancelled.
        imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                if (loadingDialog == null) {
                    loadingDialog = CustomProgress.show(ZoomImgActivity.this, "预加载中...", false, null);
                } else {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };
        // Built on each pass but applied only while the global ImageLoader is not yet initialised,
        // so after the first init these limits (5 MB memory cache, 50 MB and 100 files on disk,
        // three LIFO worker threads) no longer change.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(5 * 1024 * 1024)).memoryCacheSize(5 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                // 缓存的文件数量
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout(5s),readTimeout(30s)超时时间
                .build();
        if (!imageLoader.isInited()) {
            imageLoader.init(config);
        }

        if (getIntent() != null) {
            position = getIntent().getIntExtra(Config.EXTRA_POSITION, 0);
            imageName = getIntent().getStringExtra(ExtraKeys.IMAGE_NAME);
        }
        indicatorLayout = (LinearLayout) findViewById(R.id.llayout_indicator);
        // Read separately from the intent null check above; only the list's presence and size are
        // tested here.
        imageUrls = getIntent().getExtras().getStringArrayList(Config.EXTRA_IMAGE_URLS);
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        // Runs once, on the first pass only, creating one indicator and one page view, which
        // matches the single page in showImage.
        for (int i = imageViews.size(); i < 1; i++) {
            ImageView ivIndicator = new ImageView(this);
            ZoomImageView imageView = new ZoomImageView(this);
            imageViews.add(imageView);
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置小图标离右边的距离
            indicatorParams.setMargins(0, 0, 10, 10);
            ivIndicator.setLayoutParams(indicatorParams);
            if (i == position) {
                ivIndicator.setBackgroundResource(R.drawable.xml_poing_on);
            } else {
                ivIndicator.setBackgroundResource(R.drawable.xml_poing);
            }
            indicatorViews.add(ivIndicator);
            indicatorLayout.addView(ivIndicator);
        }
        viewPager = (ViewPager) findViewById(R.id.vp_show_image);
        // Clearing first keeps a single page listener even though this code reruns on every
        // resume.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Resets every indicator so that only the one at the selected index uses the "on"
                // drawable.
                for (int i = 0; i < indicatorViews.size(); i++) {
                    if (i == index) {
                        indicatorViews.get(i).setBackgroundResource(R.drawable.xml_poing_on);
                    } else {
                        indicatorViews.get(i).setBackgroundResource(R.drawable.xml_poing);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // A file already saved under this name is shown at once; otherwise the download task gets
        // the same path, so a later pass finds the file.
        File file = new File(StorageManager.getInstance().getPhotoSavePath() +imageName+".png");
        if (file.exists()) {
            // Posting, rather than calling showImage directly, sends a cached image through the
            // same case 100 a finished download uses, which also dismisses any dialog.
            Message message = handler37.obtainMessage();
            message.obj = file.getPath();
            message.what = 100;
            message.sendToTarget();
        } else {
            // Same show-or-reuse logic as onLoadingStarted, so a single dialog object covers both
            // the download and the display.
            if (loadingDialog == null) {
                loadingDialog = CustomProgress.show(ZoomImgActivity.this, "预加载中...", false, null);
            } else {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
            new ImageDownloadTask(imageUrls, StorageManager.getInstance().getPhotoSavePath() +imageName+".png",
                    handler37).get();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates the layout; all setup waits for onResume, so views exist before initData
        // looks them up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomimg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.keep, R.anim.translate_push_out_bottom);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public Handler setHandler() {
        return this.handler37;
    }

    private ImageLoadingListener imageLoadingListener;

    /**
     * Installs a new one-page adapter on each call; the adapter reuses the ZoomImageView stored at
     * its index and starts a load only while that view has no drawable, so showing the same view
     * again does not reload it.
     */
    private void showImage(final String imagePath) {
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view from the container but keeps it in imageViews, so
                // instantiateItem can reuse it.
                container.removeView(imageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZoomImageView imageView = imageViews.get(position);
                if (imageView.getDrawable() == null) {
                    ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
                    imageLoader.displayImage("file://" + imagePath, imageViewAware, null, imageLoadingListener,
                            null);
                }
                container.addView(imageView);
                // Gives the page view the same handler that processes the 777–779 close messages.
                imageView.setHandler(handler37);
                return imageView;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        viewPager.setCurrentItem(position);
    }

}
