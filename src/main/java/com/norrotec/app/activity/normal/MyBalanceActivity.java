/*
 * Shows the current user's trade records in pages of 10, with a total figure above the list.
 * handler20 drives the loop. Message 0 posts to /rest/tradeRecord/list with pageNum, pageSize and
 * the user id. Message 400011 parses the reply as TradeRecord rows, appends them and rewrites the
 * total from the adapter. Pull-to-refresh clears the list and restarts at page 1, and the
 * load-more footer advances pageNum.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.BalanceRecordAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.wshop.bean.TradeRecord;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

public class MyBalanceActivity extends JBaseActivity {

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.balance_recycleView)
    EasyRecyclerView balanceRecycleView;

    private BalanceRecordAdapter adapter;
    /**
     * The next page to request. It is reset to 1 on refresh and raised before each load-more
     * request.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Null until initData runs, so setHandler returns null before then.
     */
    private Handler handler20;
    @Override
    public Handler setHandler() {
        return handler20;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("我的收益");
        rxTitle.setElevation(0f);

        balanceRecycleView.setLayoutManager(new LinearLayoutManager(context));
        balanceRecycleView.addItemDecoration(new RxRecyclerViewDividerTool(0,0,2,0));

        adapter = new BalanceRecordAdapter(context);
        balanceRecycleView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_balance;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler20 = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        // The user id is read on every request, so MyApplication.getUsersBean()
                        // must return a bean whenever a page is asked for. With pageSize 10, the
                        // second load-more after a refresh asks for pageNum 3.
                        new UrlRequestUtil(MyApplication.getInstance(),handler20)
                                .setSerletUrlPattern("/rest/tradeRecord/list")
                                .addPage("pageNum",pageNum + "")
                                .addPage("pageSize",pageSize + "")
                                .addObj("userId",MyApplication.getUsersBean().getId() + "")
                                .setMethod(UrlRequestUtil.POST)
                                .setAddHeadFlag(true)
                                .setSUCCESS(400011)
                                .getData();
                        break;
                    // 400011 matches the value given to setSUCCESS, and msg.obj is cast to the
                    // response String.
                    case 400011:
                        ResultData listApiResponse = new ResultData((String) msg.obj,new TypeReference<List<TradeRecord>>(){});
                        if (listApiResponse.getFlag().equals("0")) {
                            List<TradeRecord> list = (List<TradeRecord>) listApiResponse.getData();
                            // An empty or missing page stops paging and returns before the total
                            // is touched.
                            if (list == null || list.size() == 0) {
                                adapter.stopMore();
                                return;
                            }
                            adapter.addAll(list);

                            // The total is rewritten only after a non-empty page. An error, an
                            // empty page or a refresh's clear leaves the old figure on screen
                            // until rows arrive again.
                            balanceMoney.setText(adapter.getAllPrice() + "");
                        } else {
                            RxToast.normal(listApiResponse.getMessage());
                        }
                        break;
                }
            }
        };
        handler20.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        balanceRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before pageNum is reset, so the first reply after a refresh
                // does not append to old rows.
                adapter.clear();
                pageNum = 1;
                handler20.sendEmptyMessage(0);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageNum++;
                handler20.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error);
        // Layout that the list shows in place of rows when the adapter is empty.
        balanceRecycleView.setEmptyView(R.layout.view_empty);
    }
}
