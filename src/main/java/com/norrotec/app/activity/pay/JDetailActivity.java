/*
 * Shows the current user's income records as a paged list with pull-to-refresh and load-more. All
 * network work goes through handler41. Message 0 requests page number page from /rest/income/list,
 * and the reply comes back as message 10023 with the raw JSON string. That string is parsed into
 * IncomeRecord items, which are appended to the adapter. Refresh clears the adapter and resets
 * page to 1, while reaching the footer increments page; both then post message 0. Both listeners
 * depend on handler41 having been created in initData.
 */
package com.norrotec.app.activity.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.adapt.IncomeDetailAdapter;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.IncomeRecord;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

public class JDetailActivity extends JBaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Created in initData and returned by setHandler; it is null until initData runs.
     */
    private Handler handler41;

    @Override
    public Handler setHandler() {
        return handler41;
    }

    /**
     * Page index, starting at 1, sent as pageIndex. Only the refresh and load-more listeners
     * change it.
     */
    private int page = 1;
    private IncomeDetailAdapter adapter;
    private List<IncomeRecord> incomeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("收入明细");
        rxTitle.setLeftFinish(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 8, 0, false));
        adapter = new IncomeDetailAdapter(context);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Handler 运用进行 数据获取
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {

        handler41 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The request is given handler41 and setSUCCESS(10023), so its reply
                        // returns to this same switch as message 10023.
                        new UrlRequestUtil(MyApplication.getInstance(), handler41)
                                .setSerletUrlPattern("/rest/income/list").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId()).addPage("pageIndex", page + "")
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        // Runs before the flag check, so the refresh indicator is cleared whatever
                        // the outcome.
                        recyclerView.setRefreshing(false);
                        adapter.stopMore();
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<List<IncomeRecord>>() {
                        });
                        // A flag of "0" means success. Any other flag shows the server's message
                        // and adds nothing to the list.
                        if (response.getFlag().equals("0")) {
                            incomeList = (List<IncomeRecord>) response.getData();
                            // addAll appends, so pages build up in order; only the refresh
                            // listener empties the list.
                            adapter.addAll(incomeList);
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                }
            }
        };
        handler41.sendEmptyMessage(0);
    }


    @Override
    protected void initListener() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the page-1 reply replace the list rather than extend it.
                adapter.clear();
                page = 1;
                handler41.sendEmptyMessage(0);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Incremented before posting, so the request asks for the next page. For example,
                // with page 1 shown, the footer sends pageIndex "2".
                page++;
                handler41.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {
            }
        });
    }


}
