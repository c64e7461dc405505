/*
 * Shows one lottery's header (image, title, price, counts and prize total) above a paged list of
 * its orders. initView reads the target id and source type from the intent extras and sets up the
 * list and adapter only when the id is non-empty. initData builds handler5 and sends message 0,
 * which queries by order id when the source type is "order" and by product id otherwise. The reply
 * returns as message 335550: the first result fills the header and its orders are appended.
 * Refresh and the no-more callback reuse message 0, with pageIndex reset or advanced.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.norrotec.app.R;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.LotteryOrderAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.LotteryInfo;
import com.norrotec.app.wshop.lkkbean.LotteryOrder;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public  class LRewardDetailActivity extends JBaseActivity {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.goods_img)
    ImageView goods_img;
    @BindView(R.id.goods_title)
     TextView goods_title;
    @BindView(R.id.goods_price_head)
     TextView goods_price_head;
    @BindView(R.id.good_shop_name)
     TextView good_shop_name;
    @BindView(R.id.img_shwo)
    ImageView img_shwo;
    /**
     * Handles both load requests (0) and replies (335550), and is returned from setHandler.
     */
    private Handler handler5;
    /**
     * Both fall back to empty strings when the extra is absent. LResultListActivity passes only
     * TARGET_ID, so sourceType stays empty there and the product-id query runs.
     */
    private String targetId = "", sourceType = "";
    private int pageIndex = 1;
    private LotteryOrderAdapter adapter;

    @Override
    public Handler setHandler() {
        return handler5;
    }
    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("详情");
        Bundle bundle = this.getIntent().getExtras();
        targetId = bundle.getString(ExtraKeys.TARGET_ID, "");
        sourceType = bundle.getString(ExtraKeys.SOURCE_TYPE, "");
        // With an empty id, neither the layout manager nor the adapter is set, and adapter stays
        // null.
        if (TextUtils.isEmpty(targetId)) {

        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            int itemHorizontalSpace = 0, itemVerticalSpace = 0;
            RxRecyclerViewDividerTool itemDecoration = new RxRecyclerViewDividerTool(
                    itemHorizontalSpace, itemVerticalSpace, 0, 0, false);
            recyclerView.addItemDecoration(itemDecoration);

            adapter = new LotteryOrderAdapter(context);
            recyclerView.setAdapter(adapter);

        }

    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        handler5 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Example: an intent with SOURCE_TYPE "order" sends queryByOrderId with
                    // orderId and pageIndex. No pageSize is added in either branch.
                    case 0://订单过来
                        if ("order".equals(sourceType)) {
                            new UrlRequestUtil(MyApplication.getInstance(), handler5)
                                    .setSerletUrlPattern("/rest/lkk/lottery/queryByOrderId")
                                    .setMethod(UrlRequestUtil.METHOD)
                                    .addPage("pageIndex", pageIndex + "")
                                    .addObj("orderId", targetId)
                                    .setSUCCESS(335550)
                                    .getData();

                        } else {//开奖列表过来
                            new UrlRequestUtil(MyApplication.getInstance(), handler5)
                                    .setSerletUrlPattern("/rest/lkk/lottery/queryByProId")
                                    .setMethod(UrlRequestUtil.METHOD)
                                    .addPage("pageIndex", pageIndex + "")
                                    .addObj("productId", targetId)
                                    .setSUCCESS(335550)
                                    .getData();
                        }
                        break;
                    // Stops the refresh spinner on every reply, then parses msg.obj into a
                    // List<LotteryInfo>.
                    case 335550:
                        recyclerView.setRefreshing(false);
                        ResultData api = new ResultData((String) msg.obj, new TypeReference<List<LotteryInfo>>() {
                        });
                        if (api.getFlag().equals("0")) {
                            List<LotteryInfo> infos = (ArrayList<LotteryInfo>) api.getData();
                            // An empty result ends paging and leaves the header as it was.
                            if (infos == null || infos.size() == 0) {
                                adapter.stopMore();
                                return;
                            }
                            // Only the first LotteryInfo is used. Its state sets the adapter type
                            // before its orders are appended, and the header is redrawn from it on
                            // every page.
                            List<LotteryOrder> info = infos.get(0).getOrders();

                            showLotteryInfo(infos.get(0));

                            adapter.setType(infos.get(0).getState());
                            adapter.addAll(info);

                        } else {
                            RxToast.normal(api.getMessage());
                        }
                        break;

                }
            }
        };
        handler5.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh returns to page 1 and clears the orders before reloading, so the same
        // orders are not appended twice.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                adapter.clear();
                handler5.sendEmptyMessage(0);
            }
        });
        // Each time the no-more view appears, the page index advances and the same query runs
        // again with the same target id.
        adapter.setNoMore(2131493200, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                pageIndex += 1;
                handler5.sendEmptyMessage(0);
            }


            @Override
            public void onNoMoreClick() {

            }
        });

    }

    /**
     * Fills the header from one LotteryInfo. The img_shwo overlay is shown only when the state is
     * "3". The image is loaded only for a non-empty URL, otherwise the previous image stays.
     * Concatenating with "" shows a null title or price as the text null.
     */
    private void showLotteryInfo(LotteryInfo info) {
        if (info.getState().equals("3")) {
            img_shwo.setVisibility(View.VISIBLE);
        } else {
            img_shwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getImgUrl())) {
            Picasso.get().load("" + info.getImgUrl()).into(goods_img);
        }
        goods_title.setText(info.getTitle()+"");
        goods_price_head.setText(info.getPrice()+"");
        // Builds one styled line in good_shop_name. The sale count and winner count take color
        // 2131100018, and the prize total is red.
        RxTextTool.getBuilder("数量:")
                .append(info.getSaleNum() + "")
                .setForegroundColor(getResources().getColor(2131100018))
                .append("   中奖人数:")
                .append(info.getWinningNum() + "")
                .setForegroundColor(getResources().getColor(2131100018))
                .append("   总奖金: ")
                .append(info.getWinningPrice() + "")
                .setForegroundColor(Color.RED)
                .into(good_shop_name);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id inflated for this screen.
        return 2131492925;
    }


}
