/*
 * Full-screen image viewer. The intent supplies a list of image URLs and a start position, and
 * initData builds one zoomable page view and one indicator dot per URL. A ViewPager shows the
 * pages and fetches each image on demand through the shared ImageLoader instance. One loading
 * dialog is shown when a fetch starts and dismissed when a fetch completes, fails or is cancelled.
 * A handler is handed to every page view; it finishes the activity 300 ms after message 778 unless
 * message 777 arrives first.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrotec.app.R;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.view.ZoomImageView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看页面
  */


public class ViewPageActivity extends BaseActivity  {

	private ViewPager viewPager;
	/**
	 * One dot per URL, in the same order as imgurls; onPageSelected walks this list to mark the
	 * current page.
	 */
	private List<ImageView> pointViews = new ArrayList<ImageView>();
	/**
	 * Page views are created up front and reused by the adapter, so a page scrolled away and back
	 * keeps its loaded image.
	 */
	private List<ZoomImageView> pageViews = new ArrayList<ZoomImageView>();
	/**
	 * Start page, read from Config.IMAGE_POSITION.
	 */
	private int index = 0;
	private ArrayList<String> imgurls = new ArrayList<String>();
	private LinearLayout layout_point;
	/**
	 * Process-wide ImageLoader singleton; it is configured here only if nothing initialized it
	 * earlier.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener;
	/**
	 * Created on the first load start and reused after that.
	 */
	private CustomProgress loadingDialog;
	private Handler handler36;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_view);
		initData();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Plays the pop exit animation after finish; the key event still goes on to
			// super.onKeyDown.
			overridePendingTransition(R.anim.pop_enter_safety,
					R.anim.pop_exit_safety);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	@SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
	protected void initData() {
		// Built only once, so later initData calls keep the instance that was already handed to
		// the page views.
		if (null==handler36){
			handler36 = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						// Removes any pending 778 and 779. For example, 778 at t=0 queues 779 for
						// t=300, and a 777 at t=200 cancels it, so the activity stays open.
						case 777:
							handler36.removeMessages(778);
							handler36.removeMessages(779);
							break;
						case 778:
							handler36.sendEmptyMessageDelayed(779, 300);//延时300毫秒，然后执行，如果再收到777号消息，就什么都不做了；
							break;
						case 779:
							finish();
							break;
					}
				}
			};

		}

		animateFirstListener = new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				if (loadingDialog == null) {
					loadingDialog = CustomProgress.show(ViewPageActivity.this, "预加载中...", false, null);
				} else {
					if (!loadingDialog.isShowing())
						loadingDialog.show();
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
										  Bitmap loadedImage) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		};
		// Takes effect only if the loader is not yet initialized. It sets 3 worker threads below
		// normal priority and a 5 MB (5,242,880-byte) memory cache with decodes capped at 480x800.
		// It also sets a 50 MB, 100-file disk cache with MD5 file names, newest-first task order
		// and 5 s connect / 30 s read timeouts.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				.memoryCacheSize( 5 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(this, 5000, 30000)).build();
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
		if (getIntent()!=null){
			// getIntExtra falls back to 0, so a missing position opens the first image.
			index=getIntent().getIntExtra(Config.IMAGE_POSITION,0);
		}

		layout_point = (LinearLayout) findViewById(R.id.layout_point);

		imgurls = getIntent().getExtras().getStringArrayList(Config.IMAGE_URLS);
		// When the URL list is null or empty, the method stops here, before any dot, page view or
		// adapter exists.
		if (imgurls == null || imgurls.size() == 0) {
			return;
		}
		for (int i = 0; i < imgurls.size(); i++) {
			ImageView point = new ImageView(this);
			ZoomImageView pageView = new ZoomImageView(this);
			pageViews.add(pageView);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels: 10 on the right and 10 on the bottom of each dot.
			layoutParams.setMargins(0,0,10,10);
			point.setLayoutParams(layoutParams);
			// For example, three URLs with index 1 give dots normal, light, normal.
			if (i == index) {
				point.setBackgroundResource(R.drawable.shape_point_light);
			} else {
				point.setBackgroundResource(R.drawable.shape_point_normal);
			}
			pointViews.add(point);
			layout_point.addView(point);
		}
		viewPager = (ViewPager) findViewById(R.id.page_viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Only the dot at position gets the light shape; every other dot is reset to
				// normal.
				for (int i = 0; i < pointViews.size(); i++) {
					if (i == position) {
						pointViews.get(i).setBackgroundResource(
								R.drawable.shape_point_light);
					} else {
						pointViews.get(i).setBackgroundResource(
								R.drawable.shape_point_normal);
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

		PagerAdapter pagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page key is the ZoomImageView itself, so an identity comparison matches a
				// view to its key.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				// The page count equals the URL count, which matches pageViews.size because both
				// lists were filled in the same loop.
				return imgurls.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
									Object object) {
				// Only detaches the view; it stays in pageViews with its image, ready for
				// instantiateItem to attach again.
				container.removeView(pageViews.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ZoomImageView iv = pageViews.get(position);
				Drawable drawable=iv.getDrawable();
				// Only views that are still empty trigger a fetch, so returning to a page does not
				// download its image again; the null display options fall back to the configured
				// default.
				if (drawable==null){
					ImageViewAware imageViewAware = new ImageViewAware(pageViews.get(position), false);
					imageLoader.displayImage(imgurls.get(position), imageViewAware,  null,animateFirstListener, null);
				}
				container.addView(iv);
				// Each attached page receives the shared handler so it can send the messages
				// handled above.
				iv.setHandler(handler36);
				return iv;
			}
		};
		viewPager.setAdapter(pagerAdapter);
		// Called after setAdapter so the pager opens on the requested image.
		viewPager.setCurrentItem(index);
	}


	@Override
    public Handler setHandler() {
        // Returns handler36, which is null until initData has run.
        return  handler36;
    }

}
