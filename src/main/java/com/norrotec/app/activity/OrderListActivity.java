/*
 * Shows a paged list of ProfitDTO records fetched from "/rest/user/profit", with pull-to-refresh
 * and load-more. Every onResume builds a new handler, a new adapter and new listeners, resets
 * pageNum to 1 and requests the first page. getDataFirst posts the current pageNum, pageSize and
 * user id, and the reply comes back to the handler under GET_DATA. The handler then either appends
 * the rows or, on an empty page, steps pageNum back and stops the load-more footer. pageNum is
 * shared by refresh, load-more and the handler, so each of them must set it before a request is
 * sent.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.adapt.EasyRecyclerArrayAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.viewholder.OrderListViewHolder;
import com.norrotec.app.wshop.bean.dto.ProfitDTO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_order_list)
public class OrderListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to setSUCCESS in getDataFirst and matched in handleMessage, so a reply tagged with it
     * is parsed as a page of profit records.
     */
    private static final int GET_DATA = 400011;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.orderListRecycleView)
    private EasyRecyclerView orderListRecycleView;

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;

    private OrderListAdapter orderListAdapter;

    private Handler handler;
    /**
     * One-based page index sent with each request: load-more raises it, while refresh and onResume
     * reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Kept in a field so the divider is added only once, because onResume runs again on every
     * return to the screen and would otherwise stack dividers.
     */
    private DividerDecoration itemDecoration;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("任务列表");
        // Rebuilt on every resume, and getDataFirst passes whichever handler is current to the
        // request.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DATA:
                        // msg.obj holds the raw JSON reply, which fastjson reads into a list of
                        // ProfitDTO through the TypeReference.
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<ProfitDTO>>() {
                        });
                        // A flag of "0" is the success case; any other flag shows the server's
                        // message and leaves the list as it is.
                        if (resultData.getFlag().equals("0")) {
                            List<ProfitDTO> list = (List<ProfitDTO>) resultData.getData();
                            if (list != null && list.size() > 0) {
                                orderListAdapter.addAll(list);
                            } else {
                                // Example: page 3 comes back empty, so pageNum drops to 2 and the
                                // next load-more asks for 3 again rather than 4. The guard keeps
                                // pageNum at 1 or above.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                // Switches the footer to the view_nomore layout registered below.
                                orderListAdapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;
                }
            }
        };
        back_img.setOnClickListener(this);
        orderListRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));

        if (itemDecoration == null) {
            itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0,
                    0);
            itemDecoration.setDrawLastItem(false);
            orderListRecycleView.addItemDecoration(itemDecoration);
        }
        // A fresh adapter on each resume means the list is rebuilt from page 1, which is why
        // pageNum is reset to match.
        orderListAdapter = new OrderListAdapter(this);
        pageNum = 1;
        orderListRecycleView.setAdapterWithProgress(orderListAdapter);

        ArrayList<ProfitDTO> list = new ArrayList<ProfitDTO>();
        orderListAdapter.addAll(list);
        orderListRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps earlier pages from being shown twice once page 1 arrives
                // again.
                orderListAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        orderListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Raised before the request, so the call asks for the next page.
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        orderListAdapter.setNoMore(R.layout.view_nomore);
        orderListAdapter.setError(R.layout.view_error);
        orderListRecycleView.setEmptyView(R.layout.view_empty);
        // Hides the refresh spinner before the first page is requested.
        orderListRecycleView.setRefreshing(false);
        getDataFirst();

    }

    /**
     * Reads pageNum at call time and sends it, pageSize and the user id as strings in a POST with
     * the header flag set. The reply is delivered to the current handler as a GET_DATA message.
     */
    private void getDataFirst() {
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/profit")
                .addParam("pageNum", "" + pageNum).addParam("pageSize", "" + pageSize)
                .addParam("userId", "" + MyApplication.getUsersBean().getId()).setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true).setSUCCESS(GET_DATA).getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Each view holder it creates gets the context and a back-reference to this adapter.
     */
    public class OrderListAdapter extends EasyRecyclerArrayAdapter {
        private Context mContext;

        public OrderListAdapter(Context mContext) {
            super(mContext);
            this.mContext = mContext;

        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            OrderListViewHolder orderListViewHolder = new OrderListViewHolder(parent);
            orderListViewHolder.setmContext(mContext);
            orderListViewHolder.setOrderListAdapter(this);
            return orderListViewHolder;
        }
    }
}
