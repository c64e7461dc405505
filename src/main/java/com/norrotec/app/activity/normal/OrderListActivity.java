/*
 * Shows a paged list of ProfitDTO records for the current user, fetched from /rest/user/profit.
 * xUtils injects the view fields in onCreate. onResume then builds a new handler, a new adapter
 * and all listeners, and loads page 1, so every return to the screen starts the list over.
 * loadData sends the request for pageIndex, and the reply arrives on handler24 as message 400011,
 * whose records are appended. Refresh and load-more change pageIndex before calling loadData.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.adapt.BaseListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.holder.OrderViewHolder;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.dto.ProfitDTO;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_order_list)
public class OrderListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 1-based page sent as pageNum. It is reset to 1 in onResume and on refresh, and stepped back
     * when a later page comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @ViewInject(2131296370)
    private LinearLayout llBack;
    @ViewInject(2131297316)
    private TextView tvTitle;
    @ViewInject(2131296941)
    private EasyRecyclerView recyclerView;
    private OrderListAdapter adapter;

    /**
     * Replaced on every onResume. setHandler returns whichever handler is current.
     */
    private Handler handler24;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The case value equals the value llBack is injected with, and llBack is the only view
            // given this listener, so tapping it closes the screen.
            case 2131296370:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume touches tvTitle, llBack and recyclerView, which stay null until
        // injected.
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        tvTitle.setText("任务列表");
        handler24 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Only 400011, the success code set in loadData, is handled. Any other what
                    // value falls to default and is ignored.
                    case 400011:
                        ResultData<List<ProfitDTO>> res1 = new ResultData<List<ProfitDTO>>(
                                (String) msg.obj,
                                new TypeReference<List<ProfitDTO>>() {
                                });
                        if (res1.getFlag().equals("0")) {
                            List<ProfitDTO> orderDtoList = res1.getData();
                            if (orderDtoList != null && orderDtoList.size() > 0) {
                                adapter.addAll(orderDtoList);
                            } else {
                                // Example: if page 3 comes back empty, pageIndex drops to 2, the
                                // last page that had data. Page 1 is never decremented.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                adapter.stopMore();
                            }
                        } else {
                            // Appending "" turns a null message into the text "null" rather than
                            // throwing.
                            Toast.makeText(MyApplication.getInstance(),
                                    res1.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        llBack.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        DividerDecoration line = new DividerDecoration(getResources().getColor(R.color.gray_line), 2, 0, 0);
        line.setDrawLastItem(false);
        recyclerView.addItemDecoration(line);
        // A fresh adapter on each resume drops any rows from an earlier visit.
        adapter = new OrderListAdapter(this);
        pageIndex = 1;
        recyclerView.setAdapterWithProgress(adapter);
        List<ProfitDTO> orderDtoList = new ArrayList<>();
        adapter.addAll(orderDtoList);
        //刷新
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                pageIndex = 1;
                loadData();
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageIndex++;
                loadData();
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error);
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setRefreshing(false);
        loadData();
    }

    @Override
    public Handler setHandler() {
        return handler24;
    }

    /**
     * Reads pageIndex at call time, so callers must update it first, as refresh and load-more do.
     * Each call builds a new request object.
     */
    private void loadData() {
        new UrlRequestUtil(MyApplication.getInstance(), handler24)
                .setSerletUrlPattern("/rest/user/profit")
                .addParam("pageNum", pageIndex + "")
                .addParam("pageSize", pageSize + "")
                .addParam("userId", MyApplication.getUsersBean().getId() + "")
                .setMethod(UrlRequestUtil.REQUEST_METHOD)
                .setAddHeadFlag(true)
                .setSUCCESS(400011)
                .getData();
    }

    /**
     * Non-static inner adapter. It creates an OrderViewHolder per row and hands it the context and
     * this adapter, so each holder can reach the adapter that owns it.
     */
    public class OrderListAdapter extends BaseListAdapter {

        private Context context;

        public OrderListAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            OrderViewHolder viewHolder = new OrderViewHolder(parent);
            viewHolder.setmContext(context);
            viewHolder.setOrderListAdapter(this);
            return viewHolder;
        }
    }
}
