/*
 * Shows a paged list of lottery draws filtered by one of four tabs, and opens a detail screen for
 * the tapped entry. A tab click in onViewClicked records a state filter, resets paging, clears the
 * adapter and starts a load. handler4's message 0 picks the request that matches the filter. The
 * reply comes back to the same handler as message 335550, which parses it and appends rows.
 * Pull-to-refresh restarts at page 1, and the adapter's no-more callback moves to the next page;
 * all these paths share pageIndex and stateFilter, so each request reflects the latest tab choice.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.norrotec.app.R;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.LotteryListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.Lottery;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class LResultListActivity extends JBaseActivity {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.line0)
    LinearLayout line0;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.v0)
    View v0;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    /**
     * Created in initData and returned from setHandler. Every request built in this class is given
     * this handler, and its message 335550 case is where the replies are parsed.
     */
    private Handler handler4;
    private LotteryListAdapter adapter;
    /**
     * 1-based page number sent as pageIndex. Every tab switch and refresh resets it to 1, and the
     * no-more callback adds one.
     */
    private int pageIndex = 1;
    /**
     * Selects the query: "-1" means the current user's own entries via listMy, and any other value
     * is sent as the state parameter to list. It starts empty until the first performClick in
     * initData replaces it.
     */
    private String stateFilter = "";

    /**
     * All four tabs share this handler. Each branch gives the clicked tab's text and underline
     * color 2131099830 and the other three tabs the idle colors, then resets paging, clears the
     * adapter and starts a load.
     */
    @OnClick({R.id.line1, R.id.line2, R.id.line3, R.id.line0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line0:
                tv1.setTextColor(context.getResources().getColor(2131100019));
                tv2.setTextColor(context.getResources().getColor(2131100019));
                tv3.setTextColor(context.getResources().getColor(2131100019));
                tv0.setTextColor(context.getResources().getColor(2131099830));
                v1.setBackgroundColor(activity.getResources().getColor(2131099686));
                v2.setBackgroundColor(activity.getResources().getColor(2131099686));
                v3.setBackgroundColor(activity.getResources().getColor(2131099686));
                v0.setBackgroundColor(activity.getResources().getColor(2131099830));
                // Resetting the page and clearing the adapter first keeps the new filter's rows
                // from being appended to the previous tab's list.
                pageIndex = 1;
                adapter.clear();
                stateFilter = "-1";
                // This branch sends the listMy request directly instead of posting message 0. It
                // is the same request handler case 0 builds for "-1": page 1, size 10 and the
                // current user's id.
                new UrlRequestUtil(MyApplication.getInstance(), handler4).setSerletUrlPattern("/rest/lkk/lottery/listMy")
                        .setMethod(UrlRequestUtil.METHOD)
                        .addPage("pageIndex", pageIndex + "")
                        .addPage("pageSize", "10")
                        .addObj("buyerUserrCode", MyApplication.getUsersBean().getUserId())
                        .setSUCCESS(335550)
                        .getData();

                break;
            case R.id.line1:
                tv1.setTextColor(context.getResources().getColor(2131099830));
                tv2.setTextColor(context.getResources().getColor(2131100019));
                tv3.setTextColor(context.getResources().getColor(2131100019));
                tv0.setTextColor(context.getResources().getColor(2131100019));
                v1.setBackgroundColor(activity.getResources().getColor(2131099830));
                v2.setBackgroundColor(activity.getResources().getColor(2131099686));
                v3.setBackgroundColor(activity.getResources().getColor(2131099686));
                v0.setBackgroundColor(activity.getResources().getColor(2131099686));
                pageIndex = 1;
                // Example: tapping line1 sets the filter to "3", so message 0 requests list with
                // state=3, pageIndex=1 and pageSize=10.
                stateFilter = "3";
                adapter.clear();
                handler4.sendEmptyMessage(0);
                break;
            case R.id.line2:

                tv1.setTextColor(context.getResources().getColor(2131100019));
                tv2.setTextColor(context.getResources().getColor(2131099830));
                tv3.setTextColor(context.getResources().getColor(2131100019));
                tv0.setTextColor(context.getResources().getColor(2131100019));
                v1.setBackgroundColor(activity.getResources().getColor(2131099686));
                v2.setBackgroundColor(activity.getResources().getColor(2131099830));
                v3.setBackgroundColor(activity.getResources().getColor(2131099686));
                v0.setBackgroundColor(activity.getResources().getColor(2131099686));
                pageIndex = 1;
                // Same steps as line1, with state=1 sent to list.
                stateFilter = "1";
                adapter.clear();
                handler4.sendEmptyMessage(0);
                break;
            case R.id.line3:


                tv1.setTextColor(context.getResources().getColor(2131100019));
                tv2.setTextColor(context.getResources().getColor(2131100019));
                tv3.setTextColor(context.getResources().getColor(2131099830));
                tv0.setTextColor(context.getResources().getColor(2131100019));
                v1.setBackgroundColor(activity.getResources().getColor(2131099686));
                v2.setBackgroundColor(activity.getResources().getColor(2131099686));
                v3.setBackgroundColor(activity.getResources().getColor(2131099830));
                v0.setBackgroundColor(activity.getResources().getColor(2131099686));
                pageIndex = 1;
                // Same steps as line1, with state=0 sent to list.
                stateFilter = "0";
                adapter.clear();
                handler4.sendEmptyMessage(0);

                break;
        }
    }

    /**
     * Hands handler4 to the base class. It is null until initData has run.
     */
    @Override
    public Handler setHandler() {
        return handler4;
    }
    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("开奖列表");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only vertical spacing, 8, is added between rows.
        int itemHorizontalSpace = 0, itemVerticalSpace = 8;
        RxRecyclerViewDividerTool itemDecoration = new RxRecyclerViewDividerTool(
                itemHorizontalSpace, 0, itemVerticalSpace, 0, false);
        recyclerView.addItemDecoration(itemDecoration);

        // stateFilter is still empty here. Each successful reply calls setType with the current
        // filter before adding rows.
        adapter = new LotteryListAdapter(context, stateFilter);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Lottery data = (Lottery) adapter.getItem(position);
                // Rows with state "1" open LWinningActivity and every other state opens
                // LRewardDetailActivity. Both get the product id under TARGET_ID; no SOURCE_TYPE
                // is put, so the detail screen uses its product-id query.
                if ("1".equals(data.getState())) {//中奖
                    Bundle bundle = new Bundle();
                    bundle.putString(ExtraKeys.TARGET_ID, data.getProductid());
                    RxActivityTool.skipActivity(context, LWinningActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(ExtraKeys.TARGET_ID, data.getProductid());
                    RxActivityTool.skipActivity(context, LRewardDetailActivity.class, bundle);
                }


            }
        });
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        // A non-static anonymous Handler on the looper of the thread that runs initData. It keeps
        // a reference to this activity for as long as messages are pending.
        handler4 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 0 means load pageIndex for the current stateFilter. The "-1" branch
                    // queries by user id and every other filter queries by state.
                    case 0:
                        if (stateFilter.equals("-1")) {
                            new UrlRequestUtil(MyApplication.getInstance(), handler4).setSerletUrlPattern("/rest/lkk/lottery/listMy")
                                    .setMethod(UrlRequestUtil.METHOD)
                                    .addPage("pageIndex", pageIndex + "")
                                    .addPage("pageSize", "10")
                                    .addObj("buyerUserrCode", MyApplication.getUsersBean().getUserId())
                                    .setSUCCESS(335550)
                                    .getData();
                        } else {
                            new UrlRequestUtil(MyApplication.getInstance(), handler4).setSerletUrlPattern("/rest/lkk/lottery/list")
                                    .setMethod(UrlRequestUtil.METHOD)
                                    .addPage("pageIndex", pageIndex + "")
                                    .addPage("pageSize", "10")
                                    .addObj("state", stateFilter)
                                    .setSUCCESS(335550)
                                    .getData();
                        }

                        break;
                    // Stops the refresh spinner on every reply, success or not, then parses
                    // msg.obj as JSON with a List<Lottery> payload.
                    case 335550://开奖列表
                        recyclerView.setRefreshing(false);
                        ResultData api = new ResultData((String) msg.obj, new TypeReference<List<Lottery>>() {
                        });
                        // A flag of "0" is treated as success. Any other flag shows the server's
                        // message as a toast and leaves the rows unchanged.
                        if (api.getFlag().equals("0")) {
                            List<Lottery> tempDat = (ArrayList<Lottery>) api.getData();
                            // A missing or empty page ends paging through stopMore. Returning here
                            // skips setType and addAll.
                            if (tempDat == null || tempDat.size() == 0) {
                                adapter.stopMore();
                                return;
                            }
                            // The type is set before the rows are added, so the new rows are bound
                            // with the filter that was active when the reply arrived.
                            adapter.setType(stateFilter);
                            adapter.addAll(tempDat);

                        } else {
                            RxToast.normal(api.getMessage());
                        }
                        break;

                }
            }
        };

        // Must run after handler4 is assigned, because the line0 branch passes handler4 to
        // UrlRequestUtil. It also loads the first page.
        line0.performClick();
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh reloads page 1 of the current filter after clearing the rows, so
        // refreshed data replaces the old list instead of being appended to it.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                adapter.clear();
                handler4.sendEmptyMessage(0);
            }
        });
        // Layout 2131493200 is the adapter's no-more view. Each time the adapter shows it, the
        // page index advances by one and the next page is requested with the current filter.
        adapter.setNoMore(2131493200, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                pageIndex += 1;
                handler4.sendEmptyMessage(0);
            }


            @Override
            public void onNoMoreClick() {

            }
        });


    }

    @Override
    protected int getLayoutId() {

        // Layout resource id inflated for this screen.
        return 2131492924;
    }


}
