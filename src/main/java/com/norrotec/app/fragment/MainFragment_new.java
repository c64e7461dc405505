/*
 * Home screen fragment that loads five lists from the server and shows them as a banner, a
 * category grid, a grid of special sections, rotating rows of lkk products and a count line.
 * loadDatas first builds a Handler, then starts five requests, each tagged with its own success
 * code from 101001 to 101005. The handler dispatches replies on msg.what, parses them into
 * ResultData and fills the matching view or adapter. initViews creates the two adapters that the
 * handler and bindListeners use, so it has to run before replies arrive or listeners are set.
 * Clicks either open other activities or, for categories, broadcast the chosen index and switch
 * the main tab.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseFragment;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.lkk.LDetailActivity;
import com.norrotec.app.activity.lkk.LResultListActivity;
import com.norrotec.app.activity.lkk.LSearchActivity;
import com.norrotec.app.activity.normal.GoodsDetailActivity;
import com.norrotec.app.activity.normal.MainSearchActivity;
import com.norrotec.app.activity.normal.SellPlaceActivity;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.adapt.CategoryAdapter;
import com.norrotec.app.adapt.SpecialAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.wshop.bean.GoodsType;
import com.norrotec.app.bean.JSpecialBean;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Ad;
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTextViewVerticalMore;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainFragment_new extends BaseFragment {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.type_recycler_view)
    RecyclerView typeRecyclerView;
    @BindView(R.id.tv_lkk_count)
    TextView tvLkkCount;
    @BindView(R.id.ll_lkk)
    LinearLayout llLkk;
    @BindView(R.id.rx_tv)
    RxTextViewVerticalMore rxTv;
    @BindView(R.id.iv_lkk)
    ImageView ivLkk;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in loadDatas and returned by setHandler; it is null until loadDatas has run.
     */
    private Handler handler;
    /**
     * Set in initViews; the 101002 reply appends categories to it and bindListeners gives it a
     * click listener.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Set in initViews; the 101003 reply appends sections to it, and title clicks read its items
     * back.
     */
    private SpecialAdapter specialAdapter;

    /**
     * Every reply is handled in one place: each request gets a distinct success code, and
     * handleMessage uses that code to choose the parser type and the view to fill.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void loadDatas() {
        // A Handler built with no Looper argument uses the looper of the calling thread, so
        // replies are handled on the thread that ran loadDatas, where view updates are allowed if
        // that is the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what is the code given to setSUCCESS, and msg.obj is cast to the raw reply
                // String. Codes other than the five below fall to default and are ignored.
                switch (msg.what) {
                    case 101001://广告信息
                        // ResultData parses the JSON into a flag, a message and data typed by the
                        // TypeReference; flag "0" marks success.
                        ResultData adResponse = new ResultData((String) msg.obj, new TypeReference<List<Ad>>() {
                        });
                        //解析JSON数据，失败时通过getMessage方法获取错误信息，泛型里是需要解析的类型，此处为list列表
                        if (adResponse.getFlag().equals("0")) {
                            // Unchecked cast of the parsed data to the list type given in the
                            // TypeReference above.
                            final List<Ad> lst = (List<Ad>) adResponse.getData();
                            // A null or empty list leaves the banner unchanged.
                            if (lst != null && lst.size() > 0) {
                                final List<String> lists = new ArrayList<>();
                                for (Ad ad : lst) {
                                    // The image URL is built by joining file path and file name,
                                    // for example "/img/" and "a.jpg" give "/img/a.jpg".
                                    lists.add(ad.getAdEnclosure().getFilePath() + ad.getAdEnclosure().getFileName());
                                }
                                // lst and lists are built in the same order, so a banner position
                                // indexes the matching ad and its image URL.
                                AppUtils.initBanner(banner, lists, new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        Ad ad = lst.get(position);
                                        String url = ad.getUrl();
                                        // Only a non-empty URL starting with "http" (this also
                                        // matches "https") opens the web view; any other ad shows
                                        // its image in a zoom dialog.
                                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(ExtraKeys.URL, ad.getUrl());
                                            RxActivityTool.skipActivity(activity, WebViewActivity.class, bundle);
                                        } else {
                                            AppUtils.showImgScaleDialog(activity, lists.get(position));
                                        }
                                    }
                                });
                            }
                        } else {
                            // A failed ad reply shows only the server message as a toast.
                            RxToast.normal(adResponse.getMessage());
                        }
                        break;
                    case 101002:
                        //获取分类数据
                        ResultData goodsResponse = new ResultData((String) msg.obj, new TypeReference<List<GoodsType>>() {
                        });
                        //解析JSON数据，失败时通过getMessage方法获取错误信息，泛型里是需要解析的类型，此处为list列表
                        if (goodsResponse.getFlag().equals("0")) {
                            List<GoodsType> goodsBeans = (List<GoodsType>) goodsResponse.getData();
                            if (goodsBeans != null && goodsBeans.size() != 0) {
                                // addAll appends to what the adapter already holds; a null or
                                // empty list adds nothing.
                                categoryAdapter.addAll(goodsBeans);
                            }
                        } else {
                            RxToast.normal("获取分类数据失败!" + goodsResponse.getMessage());
                        }

                        break;
                    case 101003:
                        //获取专场数据
                        ResultData specialBeanList = new ResultData((String) msg.obj, new TypeReference<List<JSpecialBean>>() {
                        });
                        //解析JSON数据，失败时通过getMessage方法获取错误信息，泛型里是需要解析的类型，此处为list列表
                        if (specialBeanList.getFlag().equals("0")) {
                            List<JSpecialBean> goodsBeans = (List<JSpecialBean>) specialBeanList.getData();
                            if (goodsBeans != null && goodsBeans.size() != 0) {
                                // Each section item is a JSpecialBean; its products and title feed
                                // the part and title clicks set in bindListeners.
                                specialAdapter.addAll(goodsBeans);
                            }
                        } else {
                            RxToast.normal("获取专场数据失败!" + specialBeanList.getMessage());
                        }
                        break;
                    case 101004:
                        //获取lkk商品数据
                        ResultData lkkListResponse = new ResultData((String) msg.obj, new TypeReference<List<ProductLKK>>() {
                        });
                        //解析JSON数据，失败时通过getMessage方法获取错误信息，泛型里是需要解析的类型，此处为list列表
                        if (lkkListResponse.getFlag().equals("0")) {
                            // A failed lkk reply is ignored without a toast, unlike the ad,
                            // category and section replies.
                            List<ProductLKK> lkkList = (List<ProductLKK>) lkkListResponse.getData();
                            if (lkkList != null && lkkList.size() > 0)
                                showLkkProducts(lkkList);
                        }
                        break;
                    case 101005:
                        //获取lkk等待数量
                        ResultData countBeanList = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        //解析JSON数据，失败时通过getMessage方法获取错误信息，泛型里是需要解析的类型，此处为list列表
                        if (countBeanList.getFlag().equals("0")) {
                            // The data is turned back into text and parsed as a JSON array; the
                            // "count" field of the first element is read. For [{"count":7}] the
                            // view shows "7" followed by the suffix.
                            JSONArray jsonArray = JSON.parseArray(countBeanList.getData().toString());
                            String count = jsonArray.getJSONObject(0).get("count").toString();
                            tvLkkCount.setText(count + "单已开奖");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        //加载广告的任务
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/ad/list")
                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                .addObj("adType", "1")
                .addPage("pageSize", "5")
                .addPage("sortName", "createDate")
                .addPage("sortOrder", "desc")
                .setSUCCESS(101001)
                .getData();

        //加载分类的任务
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/category/list")
                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                .addObj("pid", "0")//查询条件
                .setSUCCESS(101002)
                .getData();
        //加载专场的任务
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/special/list")
                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                .setSUCCESS(101003)
                .getData();

        //加载未完成的lkk商品任务
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/lkk/pro/listUnCompPro")
                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                .addPage("pageIndex","1")
                .addPage("pageSize","10")
                .setSUCCESS(101004)
                .getData();

        //加载lkk等待数量
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/lkk/pro/getProductWaitCount")
                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                .setSUCCESS(101005)
                .getData();
    }

    /**
     * Four views are bound here, but the switch has cases for only three; a click on rx_tv reaches
     * default and does nothing in this method.
     */
    @OnClick({R.id.ll_search, R.id.ll_lkk,R.id.rx_tv,R.id.iv_lkk})
    public void onViewClicked(View view) {
        // Each case opens a different activity through RxActivityTool with no extras.
        switch (view.getId()) {
            case R.id.ll_search://搜索
                RxActivityTool.skipActivity(activity, MainSearchActivity.class);
                break;
            case R.id.ll_lkk:
                RxActivityTool.skipActivity(activity, LSearchActivity.class);
                break;
            case R.id.iv_lkk:
                RxActivityTool.skipActivity(activity, LResultListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null if called before loadDatas has created the handler.
     */
    @Override
    public Handler setHandler() {
        return handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new;
    }

    @Override
    protected void initViews(View view) {
        // Categories are laid out in a grid of 4 columns.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        categoryAdapter = new CategoryAdapter(activity);
        typeRecyclerView.setAdapter(categoryAdapter);
        // Special sections use a 2-column grid, with 4 dp of spacing on each side of every item,
        // converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(RxImageTool.dp2px(4), RxImageTool.dp2px(4), RxImageTool.dp2px(4), RxImageTool.dp2px(4)));
        specialAdapter = new SpecialAdapter(activity);
        recyclerView.setAdapter(specialAdapter);
    }

    @Override
    protected void bindListeners() {
        // A category click sends the index as a broadcast before switching tabs, so the receiver
        // gets the index when the tab changes.
        categoryAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The cast assumes the host activity is MainActivity; any other host throws
                // ClassCastException here.
                MainActivity activity = (MainActivity) getActivity();
                sendKindChange(position);
                activity.ChangeTab();
            }
        });

        specialAdapter.setOnPartClickListener(new SpecialAdapter.OnPartClickListener() {
            //专场内点击
            @Override
            public void OnPartClick(int position, JSpecialBean.ProductListBean product) {
                // The clicked product is passed as a Serializable extra under ExtraKeys.DATA to
                // the goods detail screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable(ExtraKeys.DATA, product);
                RxActivityTool.skipActivity(activity, GoodsDetailActivity.class, bundle);
            }

            @Override
            public void OnTitleClick(int position) {
                // A title click passes the whole section list and the clicked section's category
                // id, as a String, to SellPlaceActivity.
                JSpecialBean special = (JSpecialBean) specialAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Config.SPECIAL_LIST, (Serializable) specialAdapter.getAllData());
                bundle.putString(Config.CAT_ID, String.valueOf(special.getCatId()));
                RxActivityTool.skipActivity(activity, SellPlaceActivity.class, bundle);
            }
        });
    }

    /**
     * An empty or null list returns early, so rows already shown stay in place; otherwise the old
     * rows are removed before the new set is given to the view.
     */
    private void showLkkProducts(List<ProductLKK> list) {
        if (list == null || list.size() == 0)
            return;
        rxTv.removeAllViews();
        ArrayList<View> lstRows = new ArrayList<>();
        fillLkkRows(lstRows, list);
        rxTv.setViews(lstRows);
    }

    /**
     * Sends a local broadcast with action "com.change.kind" and an int extra "index";
     * LocalBroadcastManager delivers it only to receivers in this app's process.
     */
    private void sendKindChange(int index) {
        /**创建Intent。*/
        Intent intent = new Intent();
        //指定intent要执行的action，可以自定义。
        intent.setAction("com.change.kind");
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    private void fillLkkRows(List<View> lstRows, List<ProductLKK> list) {
        // Each row holds two products, so i steps by 2. For 5 products the rows hold (0,1), (2,3)
        // and (4), and the last row takes the single-item branch.
        for (int i = 0; i < list.size(); i += 2) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_rx_text, null);
            TextView tvTitle = layout.findViewById(R.id.warning_tv);
            TextView tvTitle2 = layout.findViewById(R.id.warning_tv2);
            ImageView iv1 = layout.findViewById(R.id.iv_left);
            ImageView iv2 = layout.findViewById(R.id.iv_right);
            TextView tvNumCount = layout.findViewById(R.id.tv_num_count);
            TextView tvNumCount2 = layout.findViewById(R.id.tv_num_count2);
            // True only when a second product exists at i + 1; both slots are then filled.
            if (list.size() > i + 1) {
                // Appending "" turns a null title into the text "null" instead of passing null to
                // setText.
                tvTitle.setText(list.get(i).getTitle() + "");
                tvTitle2.setText(list.get(i + 1).getTitle() + "");
                // The text reads as a prefix, the product's endNum, then a suffix, built with
                // RxTextTool into the count view.
                RxTextTool.getBuilder("只差").append(list.get(i).getEndNum() + "").setForegroundColor(Color.RED).append("单开奖").into(tvNumCount);
                RxTextTool.getBuilder("只差").append(list.get(i + 1).getEndNum() + "").setForegroundColor(Color.RED).append("单开奖").into(tvNumCount2);
                Picasso.get().load(list.get(i).getImgUrl()).into(iv1);
                Picasso.get().load(list.get(i + 1).getImgUrl()).into(iv2);

                // The product is stored as the slot's tag; the listener reads it back from the
                // clicked view and opens the detail screen with its product number under
                // ExtraKeys.DATA.
                layout.findViewById(R.id.ll_item1).setTag(list.get(i));
                layout.findViewById(R.id.ll_item1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductLKK product = (ProductLKK) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.DATA, product.getProductno());
                        RxActivityTool.skipActivity(activity, LDetailActivity.class, bundle);
                    }
                });
                layout.findViewById(R.id.ll_item2).setTag(list.get(i + 1));
                layout.findViewById(R.id.ll_item2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductLKK product = (ProductLKK) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.DATA, product.getProductno());
                        RxActivityTool.skipActivity(activity, LDetailActivity.class, bundle);
                    }
                });
            } else {
                layout.findViewById(R.id.ll_item1).setTag(list.get(i));
                layout.findViewById(R.id.ll_item1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductLKK product = (ProductLKK) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.DATA, product.getProductno());
                        RxActivityTool.skipActivity(activity, LDetailActivity.class, bundle);
                    }
                });
                tvTitle.setText(list.get(i).getTitle() + "");
                RxTextTool.getBuilder("只差").append(list.get(i).getEndNum() + "").setForegroundColor(Color.RED).append("单开奖").into(tvNumCount);
                Picasso.get().load(list.get(i).getImgUrl()).into(iv1);
                // GONE hides the empty second slot and frees its space, so an odd last product
                // sits alone in its row.
                layout.findViewById(R.id.ll_item2).setVisibility(View.GONE);
            }
            // Rows are collected in list order; showLkkProducts hands them to the rotating view.
            lstRows.add(layout);
        }
    }
}
