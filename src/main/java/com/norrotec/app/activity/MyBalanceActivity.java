/*
 * Shows the signed-in user's profit records as a paged list with pull-to-refresh and load-more.
 * getDataFirst posts the current page to /rest/user/profit, and the reply comes back to the
 * handler as a GET_DATA message. The handler parses it into ProfitDTO items and appends them to
 * balanceAdapter. pageNum is the shared page cursor: refresh resets it to 1, the load-more footer
 * raises it by one, and an empty page rolls it back.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.adapt.BalanceAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.dto.ProfitDTO;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_balance)
public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.balance_money)
    private TextView balance_money;

    @ViewInject(R.id.balanceRecycleView)
    private EasyRecyclerView balanceRecycleView;
    private BalanceAdapter balanceAdapter;
    /**
     * Page cursor sent to the server; paging starts at 1, not 0.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Passed to setSUCCESS, so a successful reply reaches the handler with this what and the raw
     * response string in obj.
     */
    private static final int GET_DATA = 400011;//获取数据
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("我的收益");
        // Must be assigned before getDataFirst runs, because each request is built with the
        // current handler reference.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DATA:
                        ResultData resultList = new ResultData((String) msg.obj, new TypeReference<List<ProfitDTO>>() {
                        });
                        // Flag "0" takes the data path. Any other flag only shows the server
                        // message, and the list is left as it was.
                        if (resultList.getFlag().equals("0")) {
                            List<ProfitDTO> list = (List<ProfitDTO>) resultList.getData();
                            if (list != null && list.size() > 0) {
                                balanceAdapter.addAll(list);
                            } else {
                                // The cursor was raised before the request, so an empty page
                                // undoes that. For example, after pages 1 and 2 load, the footer
                                // sets pageNum to 3; if page 3 is empty it goes back to 2 and
                                // loading more stops.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                balanceAdapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultList.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        back_img.setOnClickListener(this);

        balanceRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        DividerDecoration rightDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);//分割线
        rightDecoration.setDrawLastItem(false);
        balanceRecycleView.addItemDecoration(rightDecoration);
        // A fresh adapter is made on each resume, so list items from a previous visit are dropped
        // rather than duplicated.
        balanceAdapter = new BalanceAdapter(this) {
        };
        balanceRecycleView.setAdapterWithProgress(balanceAdapter);
        balanceRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request makes page 1 replace the list; the handler only
                // appends.
                balanceAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });

        // onMoreShow fires when the load-more footer comes into view and requests the next page. A
        // tap on the footer does nothing.
        balanceAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        balanceAdapter.setNoMore(R.layout.view_nomore);
        balanceAdapter.setError(R.layout.view_error);
        balanceRecycleView.setEmptyView(R.layout.view_empty);
        balanceRecycleView.setRefreshing(false);
        pageNum = 1;
        getDataFirst();

    }

    /**
     * Sends the request for the current pageNum and returns nothing; the result arrives later as
     * GET_DATA. The userId comes from MyApplication.getUsersBean(), so a user must be set before
     * this screen loads.
     */
    private void getDataFirst() {
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/user/profit")
                .addParam("pageNum", "" + pageNum)
                .addParam("pageSize", "" + pageSize)
                .addParam("userId", "" + MyApplication.getUsersBean().getId())
                .setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true)
                .setSUCCESS(GET_DATA)
                .getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

}
