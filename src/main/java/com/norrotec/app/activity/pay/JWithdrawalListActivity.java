/*
 * Shows the user's withdrawal records page by page in a pull-to-refresh list. Every load goes
 * through handler45: message 0 posts a /rest/withdraw/list request for currentPage, and the reply
 * comes back on the same handler as message 10023, whose rows are appended to the adapter. Refresh
 * clears the list and restarts at page 1, and reaching the load-more footer advances the page, so
 * currentPage names the page to request next. initData starts the first load.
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
import com.norrotec.app.adapt.WithdrawalRecordAdapter;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.WithdrawalRecordBean;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

public class JWithdrawalListActivity extends JBaseActivity {

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private WithdrawalRecordAdapter adapter;
    /**
     * Holds only the most recent page; the adapter holds the full list.
     */
    private List<WithdrawalRecordBean> records;
    /**
     * Page index sent as pageIndex, starting at 1; refresh resets it and the load-more footer
     * raises it.
     */
    private int currentPage = 1;
    private Handler handler45;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_j_withdrawal_record;
    }


    @Override
    public Handler setHandler() {
        return handler45;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("提现记录");
        rxTitle.setLeftFinish(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 8, 0, false));
        adapter = new WithdrawalRecordAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler45 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The same handler is passed as the reply target, so the response returns
                        // here as message 10023.
                        new UrlRequestUtil(MyApplication.getInstance(), handler45)
                                .setSerletUrlPattern("/rest/withdraw/list").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId()).addPage("pageIndex", currentPage + "")
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        // The refresh spinner and load-more footer are stopped on every reply,
                        // success or failure, before the body is read.
                        recyclerView.setRefreshing(false);
                        adapter.stopMore();
                        ResultData<List<WithdrawalRecordBean>> jAccountBeanApiResponse = new ResultData<List<WithdrawalRecordBean>>((String) msg.obj,
                                new TypeReference<List<WithdrawalRecordBean>>() {
                                });
                        if (jAccountBeanApiResponse.getFlag().equals("0")) {
                            records = jAccountBeanApiResponse.getData();
                            // Rows are appended, so page 2 follows page 1 until a refresh clears
                            // the adapter.
                            adapter.addAll(records);
                        } else {
                            RxToast.normal(jAccountBeanApiResponse.getMessage());
                        }
                        break;
                }
            }
        };
        handler45.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request keeps the page-1 reply from being appended after the
                // old rows.
                adapter.clear();
                currentPage = 1;
                handler45.sendEmptyMessage(0);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Incremented before the request is sent, so from page 1 the footer asks for page
                // 2.
                currentPage++;
                handler45.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }
}
