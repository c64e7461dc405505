/*
 * Shows one product's detail screen. A GET request for the product id from the launching intent
 * returns a list, and its first item fills the image banner, sold-count ring, price, title, counts
 * line, address row and HTML description. The request is sent when messageHandler receives message
 * 0, which only onResume posts, so the screen refetches on every resume once initData has built
 * the handler. The loaded product is kept in a field so the confirm button can pass its product
 * number on. A sold-out item also raises a dialog that leads to the search screen.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.vondear.rxui.view.roundprogressbar.RxRoundProgressBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LDetailActivity extends JBaseActivity {
    /**
     * Nothing in this class assigns these two, so the request sends lng and lat as empty strings.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Read in initView from the extra keyed ExtraKeys.LONGITUDE, defaulting to the empty string
     * when that extra is absent.
     */
    private String productId = "";
    /**
     * Stays null until a reply with flag "0" carries a non-empty list; the confirm click checks it
     * before navigating.
     */
    private ProductLKK product = null;
    /**
     * Created in initData. onResume posts to it only when it is non-null, and setHandler returns
     * this same instance.
     */
    private Handler messageHandler;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.m_rx_round_pd_4)
    RxRoundProgressBar mRxRoundPd4;
    @BindView(R.id.goods_price_head)
    TextView goods_price_head;
    @BindView(R.id.lkk_tv_detail)
    TextView lkk_tv_detail;
    @BindView(R.id.good_shop_name)
    TextView good_shop_name;
    @BindView(R.id.progress_tv)
    TextView progress_tv;
    @BindView(R.id.remain_count)
    TextView remain_count;
    @BindView(R.id.under_liner)
    LinearLayout under_liner;
    @BindView(R.id.lkk_web)
    WebView lkk_web;
    @BindView(R.id.under_addr)
    TextView under_addr;

    /**
     * Back finishes the screen; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts message 0 so the detail is fetched again on every resume; nothing is posted before
     * initData has created the handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Opens the confirm screen with the product number stored under ExtraKeys.LONGITUDE; without a
     * loaded product it only shows a toast.
     */
    @OnClick(R.id.lkk_tv_comfirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lkk_tv_comfirm:
                if (product == null) {
                    RxToast.normal("商品信息获取失败！");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString(ExtraKeys.LONGITUDE, product.getProductno());
                RxActivityTool.skipActivity(activity, LComfirmActivity.class, bundle2);
                break;
        }

    }

    @Override
    public Handler setHandler() {
        return messageHandler;
    }

    /**
     * The dialog can't be dismissed by touching outside it; its confirm button closes it, opens
     * the search screen and finishes this screen.
     */
    private void showSoldOutDialog() {
        RxDialogSure dialog = new RxDialogSure(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("提示");
        dialog.getLogoView().setVisibility(View.GONE);
        dialog.setContent("该商品已售完！");
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

                RxActivityTool.skipActivity(context, LSearchActivity.class);
                finish();
            }
        });
        dialog.getSureView().setTextColor(context.getResources().getColor(R.color.colorAccent));
        dialog.show();
    }

    /**
     * Sets up the title bar and reads the product id; an empty id is kept as the empty string and
     * is still sent by the request that onResume triggers.
     */
    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("详情");
        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString(ExtraKeys.LONGITUDE, "");
        if (TextUtils.isEmpty(productId)) {
            return;
        }

    }



    /**
     * Only builds the handler and posts no message itself, so the first request comes from
     * onResume.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Starts the GET for this product; 335550 is the value handed to setSUCCESS
                    // and the value the next case matches.
                    case 0:
                        new UrlRequestUtil(MyApplication.getInstance(), messageHandler)
                                .setSerletUrlPattern("/rest/lkk/pro/getPro")
                                .setMethod(UrlRequestUtil.METHOD_GET)
                                .addObj("productId", productId)
                                .addObj("lng", longitude)
                                .addObj("lat", latitude)
                                .setSUCCESS(335550).getData();
                        break;
                    // Parses the JSON reply as a product list; flag "0" means success, and any
                    // other flag shows the server message as a toast.
                    case 335550:
                        ResultData<List<ProductLKK>> response1 = new ResultData<List<ProductLKK>>((String) msg.obj, new TypeReference<List<ProductLKK>>() {
                        });
                        if (response1.getFlag().equals("0")) {
                            ArrayList<ProductLKK> mList = (ArrayList<ProductLKK>) response1.getData();
                            // A missing or empty list leaves product unchanged and the views
                            // unfilled.
                            if (mList == null || mList.size() == 0) {
                                return;
                            }
                            product = mList.get(0);
                            // An endNum of 0 raises the sold-out dialog, but the product is still
                            // drawn beneath it.
                            if (product.getEndNum() == 0) {
                                showSoldOutDialog();
                            }
                            showProduct(mList.get(0));
                        } else {
                            RxToast.normal(response1.getMessage());
                        }
                        break;
                }
            }
        };
    }

    /**
     * Fills every view from one product; it runs again on each successful reply, resetting texts,
     * listeners and the banner.
     */
    private void showProduct(ProductLKK product) {
        // Type "1" hides the address row. Any other type shows the joined address and makes the
        // row open the map at the product's coordinates.
        if ("1".equals(product.getType())) {
            under_liner.setVisibility(View.GONE);
        } else {
            // The product is stored in the row's tag, so the click listener reads the product
            // bound most recently.
            under_liner.setTag(product);
            under_liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductLKK product = (ProductLKK) view.getTag();
                    Intent intent = new Intent();
                    intent.putExtra(ExtraKeys.LATITUDE, product.getLat());
                    intent.putExtra(ExtraKeys.LONGITUDE, product.getLng());
                    intent.putExtra(ExtraKeys.SHOP_NAME, (product.getSellerShopName() + ""));
                    intent.setClass(view.getContext(), LMapActivity.class);
                    view.getContext().startActivity(intent);
                }
            });
            under_liner.setVisibility(View.VISIBLE);
            under_addr.setText("" + product.getProvincetrName() + product.getCitytrName() + product.getCountytrName() + product.getAddress());
        }


        // The sold count is number minus endNum, and the text is black while fewer than half are
        // sold, white from half on. Example: number 10 and endNum 6 give 12 > 10, so "4" sold in
        // black; endNum 5 gives 10, not greater, so "5" in white.
        if (product.getEndNum() * 2 > product.getNumber()) {
            RxTextTool.getBuilder("已卖" + (product.getNumber() - product.getEndNum()) + "单")
                    .setForegroundColor(Color.BLACK)
                    .into(progress_tv);
        } else {
            RxTextTool.getBuilder("已卖" + (product.getNumber() - product.getEndNum()) + "单")
                    .setForegroundColor(Color.WHITE)
                    .into(progress_tv);
        }
        // The ring's maximum is the total number and its progress is the sold count, so it fills
        // as endNum falls toward 0.
        mRxRoundPd4.setMax(product.getNumber());
        mRxRoundPd4.setProgressBackgroundColor(RxTool.getContext().getResources().getColor(R.color.colorEEEEEE));

        mRxRoundPd4.setProgress((product.getNumber() - product.getEndNum()));
        mRxRoundPd4.setBackground(RxTool.getContext().getResources().getDrawable(R.drawable.shape_round_progress_3));
        mRxRoundPd4.setProgressColor(RxTool.getContext().getResources().getColor(R.color.colorFF3B30));
        goods_price_head.setText((product.getPrice()) + "");
        lkk_tv_detail.setText((product.getTitle()) + "");
        RxTextTool.getBuilder("数量:").append((product.getNumber()) + "")
                .setForegroundColor(RxTool.getContext().getResources().getColor(R.color.color666666))
                .append("    中奖人数:").append((product.getWinningNum()) + "")
                .setForegroundColor(RxTool.getContext().getResources().getColor(R.color.color666666))
                .append("    总奖金:").append((product.getWinningPrice()) + "")
                .setForegroundColor(Color.RED)
                .into(good_shop_name);
        remain_count.setText("只差" + product.getEndNum() + "单");

        // Comma-separated image URLs. String.split drops trailing empty parts, so a value of ","
        // alone yields zero URLs, and the size check below catches that case.
        String imgUrl = product.getImgUrls();
        if (!TextUtils.isEmpty(imgUrl)) {
            String[] urls = imgUrl.split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
            }
            if (list.size() > 0) {
                // The banner height is set to the screen width in pixels.
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams.height = RxDeviceTool.getScreenWidth(activity);
                banner.setLayoutParams(layoutParams);
                //设置图片集合
                banner.setImages(list);
                banner.setBannerStyle(1);
                // The loader gets its own copy of the URL list, so any image click can hand the
                // whole set to the viewer.
                GlideImageLoader glideImageLoader = new GlideImageLoader();
                ArrayList<String> listTemp = new ArrayList<>();
                listTemp.addAll(list);
                glideImageLoader.setListTemp(listTemp);
                //设置图片加载器
                banner.setImageLoader(glideImageLoader);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(5000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            }
        }
        lkk_web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式

        // A link tap inside the description reloads the description HTML instead of navigating.
        // The product used here is this method's parameter, not the field.
        lkk_web.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadDataWithBaseURL(null, product.getDes(), "text/html", "utf-8", null);
                return true;
            }
        });
        String tempString = product.getDes();
        // With a null base URL the HTML resolves against about:blank, so any relative links or
        // image paths in it have no host.
        lkk_web.loadDataWithBaseURL(null, tempString, "text/html", "utf-8", null);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.l_activity_detail;
    }
    /**
     * Banner image loader: it builds plain ImageViews and loads each URL into them with Picasso,
     * stretched to the view's bounds.
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Must be set before the banner starts; the click handlers read it when a tap happens.
         */
        private ArrayList<String> listTemp;

        public void setListTemp(ArrayList<String> list) {
            this.listTemp = list;
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String url = (String) path;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(url);
            // Every image opens the pager with the full URL list; no index is passed with it.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(Config.IMAGE_LIST, (ArrayList<String>) listTemp);
                    intent.setClass(view.getContext(), ViewPageActivity.class);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                }
            });

            Picasso.get().load(url + "").into(imageView);
        }
    }
}
