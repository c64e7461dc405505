/*
 * Shows a product list for a store section. Tabs built from the Special list in the launching
 * intent choose a category, and each choice clears the list and requests page one of
 * /rest/product/list for that catId and the brandId extra. getData wires up the handler, adapter,
 * pull-to-refresh and load-more, then asks /rest/ad/list for banner ads. Replies reach the handler
 * as GET_DATA or GET_ADD messages: product pages are appended to SellPlaceAdapter, and ads fill
 * the Banner through GlideImageLoader. pageNum and catId are shared by the tab listener and the
 * refresh and load-more callbacks, so each product request uses whatever values they hold when it
 * is sent.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.adapt.EasyRecyclerArrayAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.viewholder.SellPlaceViewHolder;
import com.norrotec.app.wshop.bean.Ad;
import com.norrotec.app.wshop.bean.Product;
import com.norrotec.app.wshop.bean.dto.Special;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_sell_place)
public class SellPlaceActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;

    @ViewInject(R.id.sellPlaceRecycleView)
    private EasyRecyclerView sellPlaceRecycleView;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    /**
     * 放置Banner广告的控件
     */
    @ViewInject(R.id.shop_banner)
    private Banner shop_banner;

    @ViewInject(R.id.sell_top_line)
    private LinearLayout sell_top_line;

    /**
     * Created anew on every getData call; the handler, refresh and tab callbacks all append to or
     * clear whichever instance is current.
     */
    private  SellPlaceAdapter sellPlaceAdapter;

    /**
     * Message what codes passed to UrlRequestUtil.setSUCCESS, so handleMessage can tell a product
     * page from an ad reply.
     */
    private static final int GET_DATA = 400011;

    private static final int GET_ADD = 400012;

    private Handler handler;

    /**
     * One-based page index sent as pageIndex; load-more raises it before requesting, and an empty
     * page lowers it again.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Tab currently drawn in the highlight colour, remembered so the next click can restore it to
     * text_333.
     */
    private TextView textViewTopTemp;
    private  ArrayList<Special> listSpecial;
    /**
     * Category sent with every product request; it is set from the intent and then replaced by
     * whichever tab is clicked.
     */
    private String catId;
    private String brandId;
    private  MyClickListener clickListener = new MyClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Views must be injected before getData, which uses the injected fields straight away.
        getData(getIntent());

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the whole setup with its extras, replacing the adapter and the
        // handler.
        getData(intent);
    }

    //接收intent参数
    @SuppressLint("HandlerLeak")
    protected void getData(Intent intent){
        top_eddit.setText("卖场");
        sellPlaceAdapter = new SellPlaceAdapter(SellPlaceActivity.this);
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DATA:
                        // msg.obj is read as the response text. ResultData parses it as a product
                        // list, flag "0" is the branch treated as success, and any other flag
                        // shows the server message.
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<Product>>() {});
                        if (resultData.getFlag().equals("0")) {
                            List<Product> products = (List<Product>) resultData.getData();
                            if (products != null && products.size() > 0) {
                                sellPlaceAdapter.addAll(products);
                            } else {
                                if (pageNum > 1) {
                                    pageNum --;
                                }
                                sellPlaceAdapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case GET_ADD:
                        resultData = new ResultData((String) msg.obj, new TypeReference<List<Ad>>() {
                        });
                        if (resultData.getFlag().equals("0")) {
                            List<Ad> ads = (List<Ad>) resultData.getData();
                            // The banner is set up and started only when at least one ad arrives.
                            // The Ad objects themselves are the banner images, so GlideImageLoader
                            // receives each Ad as its path argument.
                            if (ads.size() > 0) {
                                shop_banner.setImages(ads);
                                shop_banner.setBannerStyle(1);
                                shop_banner.setImageLoader(new GlideImageLoader());
                                shop_banner.setBannerAnimation(Transformer.Default);

                                shop_banner.isAutoPlay(true);

                                shop_banner.setDelayTime(5000);
                                shop_banner.setIndicatorGravity(6);
                                shop_banner.start();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        back_img.setOnClickListener(this);



        sellPlaceRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        // Draws a divider of 2 in the gey_qmf_line colour between rows and none after the last
        // row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);
        itemDecoration.setDrawLastItem(false);
        sellPlaceRecycleView.addItemDecoration(itemDecoration);
        sellPlaceRecycleView.setAdapterWithProgress(sellPlaceAdapter);

        List list = new ArrayList();
        sellPlaceAdapter.addAll(list);
        // Pull-to-refresh drops the loaded rows and reloads from page 1 with the current catId.
        sellPlaceRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sellPlaceAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        // Each time the load-more footer becomes visible, the next page is requested; the
        // handler's empty-page branch calls stopMore to end paging.
        sellPlaceAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageNum ++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        sellPlaceAdapter.setNoMore(R.layout.view_nomore);
        sellPlaceAdapter.setError(R.layout.view_error);
        sellPlaceRecycleView.setEmptyView(R.layout.view_empty);
        sellPlaceRecycleView.setRefreshing(false);

        // Tabs come from a serialized ArrayList<Special> stored under Config.bundle_id. A missing
        // extra leaves listSpecial null, and then no tabs are built.
        listSpecial = (ArrayList<Special>) intent.getSerializableExtra(Config.bundle_id);
        if(listSpecial!=null&&listSpecial.size()>0){
            catId=listSpecial.get(0).getCatId().toString();
        }
        // The bundle_code string extra is assigned last, so it is the value the tab loop compares
        // against.
        catId = intent.getStringExtra(Config.bundle_code);
        brandId = intent.getStringExtra(Config.bundle_content);

        // Builds one tab per Special in sell_top_line. Each tab keeps its Special as the tag so
        // MyClickListener can read the catId.
        for (int i=0;listSpecial!=null&&i<listSpecial.size();i++){
            TextView textView = new TextView(this);
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setText(""+listSpecial.get(i).getSpeName());
            textView.setPadding(16, 0, 16, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.text_333));
            textView.setTextSize(16f);
            sell_top_line.addView(textView);
            textView.setTag(listSpecial.get(i));
            textView.setOnClickListener(clickListener);
            // performClick runs MyClickListener at once, which highlights the matching tab and
            // sends the first product request. When no tab matches, getData sends no product
            // request.
            if(listSpecial.get(i).getCatId().toString().equals(catId)){//判断catID，值相等即选中
                textView.performClick();
            }
        }

        // Banner ads are fetched separately from the product list: one page of three, newest
        // createDate first, answered as GET_ADD.
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/ad/list")
                .setMethod(UrlRequestUtil.POST)
                .addObj("adType", "1")
                .addObj("devModule", "7")
                .addPage("pageSize", "3")
                .addPage("sortName", "createDate")
                .addPage("sortOrder", "desc")
                .setSUCCESS(GET_ADD)
                .getData();
    }


    /**
     * Requests page pageNum of pageSize products for the current catId and brandId, with blank
     * sort and name fields. The reply arrives as GET_DATA and is appended, so callers clear the
     * adapter first when starting over.
     */
    private void getDataFirst(){
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/product/list")
                .setMethod(UrlRequestUtil.POST)
                .addPage("pageIndex", "" + pageNum)
                .addPage("pageSize", "" + pageSize)
                .addPage("sortName", "")
                .addPage("sortOrder", "")
                .addObj("catId", catId)
                .addObj("brandId", brandId)
                .addObj("proName", "")
                .setSUCCESS(GET_DATA)
                .getData();
    }

    /**
     * List adapter whose view holders receive the context and a reference back to this adapter.
     */
    public class SellPlaceAdapter extends EasyRecyclerArrayAdapter {
        private Context mContext;

        public SellPlaceAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            SellPlaceViewHolder vh = new SellPlaceViewHolder(parent);
            vh.setmContext(mContext);
            vh.setSellPlaceAdapter(this);
            return vh;
        }

    }



    @Override
    public void onClick(View v) {
        // Only the back button is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }




    /**
     * 图片加载
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Treats path as an Ad. It stretches the image with FIT_XY, loads it with Picasso from
         * filePath followed by fileName, and makes a tap open the ad's url in WebViewActivity. An
         * ad with an empty url ignores taps.
         */
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            final Ad ad = (Ad) path;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(ad);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Ad is read back from the view's tag that displayImage set.
                    Ad ad = (Ad) v.getTag();
                    Bundle bundle;
                    if (TextUtils.isEmpty(ad.getUrl())) {
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString(KKMconfig.URL, ad.getUrl());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(v.getContext(), WebViewActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
            Picasso.get().load(ad.getAdEnclosure().getFilePath() + ad.getAdEnclosure().getFileName()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return imageView;
        }
    }
    /**
     * Tab selection restores the previous tab's colour, marks this tab in red_qmf_bg, switches
     * catId to the tab's Special, clears the list and reloads from page 1.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (textViewTopTemp != null) {
                textViewTopTemp.setTextColor(getResources().getColor(R.color.text_333));
            }
            TextView textView = (TextView)v;
            textView.setTextColor(getResources().getColor(R.color.red_qmf_bg));
            Special spe =(Special) v.getTag();
            catId = spe.getCatId().toString();
            textViewTopTemp = textView;//保存当前显示的textViewTop对象
            sellPlaceAdapter.clear();
            pageNum = 1;
            getDataFirst();
        }

    }
}
