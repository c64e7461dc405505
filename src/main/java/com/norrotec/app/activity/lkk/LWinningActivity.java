/*
 * Shows a results screen for one order: an animated image, a count line and a vertical panel of
 * product cards. initData creates handler9 and sends two requests without waiting: one for up to
 * 10 unfinished products (reply 101004) and one for a count (reply 101005). Each reply updates its
 * own view, so the replies may arrive in either order. fillProductRows groups the products two per
 * row and hands the rows to the vertical view, and tapping a card opens LDetailActivity for that
 * product. The title's right text opens the order details and closes this screen.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxui.view.RxTextViewVerticalMore;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class LWinningActivity extends JBaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.productRX)
    RxTextViewVerticalMore mUpview1;
    @BindView(R.id.lkk_count)
    TextView lkk_count;
    @BindView(R.id.lekeke_add_line)
    LinearLayout lekeke_add_line;
    @BindView(R.id.winning_img)
    ImageView winningImg;
    @BindView(R.id.winning_web)
    WebView winning_web;
    /**
     * Set in initData; it receives both request replies as messages whose what field is the
     * success code given to each request.
     */
    private Handler handler9;
    /**
     * Read from the Intent's extraId. When it is empty, initView returns before configuring the
     * title bar, so the title text, the right text and its click handler are not set.
     */
    private String orderId = "";

    @Override
    protected void initView() {
        orderId = getIntent().getExtras().getString(ExtraKeys.extraId, "");
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("正在开奖");
        rxTitle.setRightText("订单详情");
        rxTitle.setRightTextVisibility(true);
        // Opens LRewardDetailActivity with the same order id and finishes this screen, so going
        // back does not return here.
        rxTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle2 = new Bundle();
                bundle2.putString(ExtraKeys.extraId, "" + orderId);
                RxActivityTool.skipActivityAndFinish(context, LRewardDetailActivity.class, bundle2);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler9 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        new UrlRequestUtil(MyApplication.getInstance(), handler9).setSerletUrlPattern("/rest/lkk/const/listCat")
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD).setSUCCESS(335550)
                                .getData();
                        break;
                    // Parses the data's string form again as a JSON array and uses only the first
                    // element's "count", shown before a fixed suffix.
                    case 101005:
                        ResultData mcApiResponse3 = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        if (mcApiResponse3.getFlag().equals("0")) {
                            JSONArray array = JSON.parseArray(mcApiResponse3.getData().toString());
                            String countData = array.getJSONObject(0).get("count").toString();
                            lkk_count.setText(countData + "单已开奖");
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + mcApiResponse3.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // A flag of "0" with at least one product fills the panel, and an empty list
                    // leaves the panel as it is. Any other flag shows the server message in a
                    // toast.
                    case 101004:
                        ResultData apiResponse2 = new ResultData((String) msg.obj, new TypeReference<List<ProductLKK>>() {
                        });
                        if (apiResponse2.getFlag().equals("0")) {
                            List<ProductLKK> productLKKS2 = (List<ProductLKK>) apiResponse2.getData();
                            if (productLKKS2.size() > 0) {
                                showProducts(productLKKS2);
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + apiResponse2.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        // Requests only page 1 with 10 items; nothing on this screen asks for later pages.
        new UrlRequestUtil(MyApplication.getInstance(), handler9).setSerletUrlPattern("/rest/lkk/pro/listUnCompPro")
                .setMethod(UrlRequestUtil.DEFAULT_METHOD).addPage("pageIndex", "1").addPage("pageSize", "10")
                .setSUCCESS(101004)
                .getData();

        // Sent right after the list request without waiting for it, so the two replies are handled
        // independently.
        new UrlRequestUtil(MyApplication.getInstance(), handler9).setSerletUrlPattern("/rest/lkk/pro/getProductWaitCount")
                .setMethod(UrlRequestUtil.DEFAULT_METHOD).setSUCCESS(101005)
                .getData();
        //加载动图
        initWinningImage();
    }


    /**
     * Sizes the image to the full screen width, with the height scaled by 1271/1080 in integer
     * math; e.g. width 720 gives 720*1271/1080 = 847. Glide then loads the GIF from the app's
     * assets.
     */
    private void initWinningImage() {
        int width = RxDeviceTool.getScreenWidth(activity);
        int height = width * 1271 / 1080;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        winningImg.setLayoutParams(params);
        Glide.with(activity).load("file:///android_asset/winning_gif.gif").into(winningImg);
    }

    /**
     * Bound only to lkk_lookinfo, which opens LSearchActivity without closing this screen.
     */
    @OnClick(R.id.lkk_lookinfo)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lkk_lookinfo:
                RxActivityTool.skipActivity(activity, LSearchActivity.class);
                break;
        }
    }

    /**
     * Returns null if asked before initData assigns the handler.
     */
    @Override
    public Handler setHandler() {
        return handler9;
    }


    /**
     * Removes the old rows before adding new ones, so a second reply replaces the panel rather
     * than stacking rows. The container is made visible only when there is at least one product.
     */
    private void showProducts(List<ProductLKK> productLKKS) {
        if (productLKKS == null || productLKKS.size() == 0) {

        } else {
            lekeke_add_line.setVisibility(View.VISIBLE);
            mUpview1.removeAllViews();
            List<View> viewsList1 = new ArrayList<>();
            fillProductRows(viewsList1, productLKKS);
            mUpview1.setViews(viewsList1);
        }


    }

    /**
     * Walks the list two at a time and inflates one row per pair. For 5 products, i takes 0, 2 and
     * 4, which gives rows (0,1) and (2,3) and a last row that holds product 4 alone with its
     * second slot hidden.
     */
    private void fillProductRows(final List<View> viewsList1, List<ProductLKK> productLKKS) {
        for (int i = 0; i < productLKKS.size(); i += 2) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.lekeke_new_page_products, null);
            TextView productDesc1 = (TextView) inflate.findViewById(R.id.lekeke_product_desc1);
            TextView productDesc2 = (TextView) inflate.findViewById(R.id.lekeke_product_desc2);
            ImageView productImg1 = (ImageView) inflate.findViewById(R.id.lekeke_product_img1);
            ImageView productImg2 = (ImageView) inflate.findViewById(R.id.lekeke_product_img2);
            TextView productRoad1 = (TextView) inflate.findViewById(R.id.lekeke_product_road1);
            TextView productRoad2 = (TextView) inflate.findViewById(R.id.lekeke_product_road2);
            // True when product i+1 exists, i.e. the row has a partner; it is false only for the
            // last row of an odd-sized list.
            if (productLKKS.size() > i + 1) {
                productDesc1.setText("" + productLKKS.get(i).getTitle());
                productDesc2.setText("" + productLKKS.get(i + 1).getTitle());
                // Builds the text "只差" + end number + "单开奖", with the appended number colored red
                // (0xFFFF0000).
                RxTextTool.getBuilder("只差").append("" + productLKKS.get(i).getEndNum()).setForegroundColor(0xFFFF0000).
                        append("单开奖").into(productRoad1);
                RxTextTool.getBuilder("只差").append("" + productLKKS.get(i + 1).getEndNum()).setForegroundColor(0xFFFF0000).
                        append("单开奖").into(productRoad2);
                //设置商品图片
                Picasso.get().load(productLKKS.get(i).getImgUrl()).into(productImg1);
                Picasso.get().load(productLKKS.get(i + 1).getImgUrl()).into(productImg2);

                // The product is stored as the view's tag, so the listener reads it from the
                // clicked view rather than from the loop index.
                inflate.findViewById(R.id.lekeke_product_ll_real_r1).setTag(productLKKS.get(i));
                inflate.findViewById(R.id.lekeke_product_ll_real_r1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductLKK productLKK = (ProductLKK) view.getTag();
                        //跳转相关页面
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.extraId, productLKK.getProductno());
                        Intent intent = new Intent(activity, LDetailActivity.class);
                        // If an LDetailActivity is already in the task, the activities above it
                        // are cleared, so detail screens do not pile up.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                inflate.findViewById(R.id.lekeke_product_ll_real_r2).setTag(productLKKS.get(i + 1));
                inflate.findViewById(R.id.lekeke_product_ll_real_r2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductLKK productLKK = (ProductLKK) view.getTag();
                        //跳转相关页面
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.extraId, productLKK.getProductno());
                        Intent intent = new Intent(activity, LDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });
            } else {
                productDesc1.setText("" + productLKKS.get(i).getTitle());
                RxTextTool.getBuilder("只差").append("" + productLKKS.get(i).getEndNum()).setForegroundColor(0xFFFF0000).
                        append("单开奖").into(productRoad1);
                inflate.findViewById(R.id.lekeke_product_ll_real_r1).setTag(productLKKS.get(i));
                inflate.findViewById(R.id.lekeke_product_ll_real_r1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductLKK productLKK = (ProductLKK) view.getTag();
                        //跳转相关页面
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.extraId, productLKK.getProductno());
                        Intent intent = new Intent(activity, LDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                //设置商品图片
                Picasso.get().load(productLKKS.get(i).getImgUrl()).into(productImg1);
                // The unused second slot is removed from the layout, not just made invisible, so
                // it takes no space.
                inflate.findViewById(R.id.lekeke_product_ll_real_r2).setVisibility(View.GONE);
            }
            // One view per row; the vertical view receives these rows in list order.
            viewsList1.add(inflate);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.l_actv_winning;
    }
}
