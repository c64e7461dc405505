/*
 * Shows the signed-in user's profit records as a paged list with pull-to-refresh and load-more.
 * Each onResume rebuilds the Handler, the adapter and the list callbacks, then fetches page 1.
 * getDataFirst posts pageNum, pageSize and the user id to /rest/user/profit, and the reply comes
 * back to the Handler as a GET_DATA message. The Handler appends a non-empty page to the adapter;
 * on an empty page it steps pageNum back and ends load-more. pageNum is the one piece of state
 * shared by the refresh, load-more and reply paths.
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
import com.norrotec.app.adapt.ProfitAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.dto.ProfitDTO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_profit)
public class MyProfitActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.profitRecycleView)
    private EasyRecyclerView profitRecycleView;
    @ViewInject(R.id.profit_money)
    private TextView profit_money;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    /**
     * Message code passed to the request utility through setSUCCESS and checked by the Handler in
     * msg.what; the two must stay equal or replies are ignored.
     */
    private static final int GET_DATA = 400011;
    private Handler handler;
    private ProfitAdapter profitAdapter;
    private int pageNum = 1, pageSize = 10;
    private DividerDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void onResume() {
        super.onResume();
        top_eddit.setText("我的收益");
        // A new Handler is made on each resume, and getDataFirst hands the current field to every
        // request, so replies reach the newest Handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_DATA) {
                    ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<ProfitDTO>>() {
                    });
                    // A flag of "0" is treated as success; any other flag shows the server message
                    // as a toast and leaves both pageNum and the list unchanged.
                    if (resultData.getFlag().equals("0")) {
                        List<ProfitDTO> productList = (List<ProfitDTO>) resultData.getData();
                        if (productList != null && productList.size() > 0) {
                            profitAdapter.addAll(productList);
                        } else {
                            // Stepping back keeps pageNum at the last page that had data. If page
                            // 3 comes back empty, pageNum returns to 2, so the next load-more asks
                            // for page 3 again.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            profitAdapter.stopMore();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        back_img.setOnClickListener(this);
        profitRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        // The decoration is kept in a field and added only once. Without this check, each resume
        // would add another divider to the same view, because the view outlives the rebuilt
        // adapter.
        if (itemDecoration == null) {
            itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);//color and height
            itemDecoration.setDrawLastItem(false);
            profitRecycleView.addItemDecoration(itemDecoration);
        }
        profitAdapter = new ProfitAdapter(this) {

        };
        profitRecycleView.setAdapterWithProgress(profitAdapter);
        List<ProfitDTO> productLists = new ArrayList<>();
        profitAdapter.addAll(productLists);
        // Refresh clears the list before resetting pageNum to 1, so page 1 replaces the rows
        // instead of being appended to them.
        profitRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                profitAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });

        profitAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // pageNum is raised before the request, and the Handler lowers it again if that
                // page comes back empty.
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        profitAdapter.setNoMore(R.layout.view_nomore);
        profitAdapter.setError(R.layout.view_error);
        profitRecycleView.setEmptyView(R.layout.view_empty);
        profitRecycleView.setRefreshing(false);
        pageNum = 1;
        getDataFirst();
    }

    /**
     * @todo:按当前页码获取数据
     */
    private void getDataFirst() {
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/profit")
                .addParam("pageNum", pageNum + "")
                .addParam("pageSize", pageSize + "")
                .addParam("userId", MyApplication.getUsersBean().getId()+"")
                .setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true).setSUCCESS(GET_DATA).getData();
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
