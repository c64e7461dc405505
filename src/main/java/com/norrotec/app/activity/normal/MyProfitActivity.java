/*
 * Lists the signed-in user's profit records one page at a time. Views are injected by xUtils in
 * onCreate. Each onResume builds a new handler, adapter and listeners and then requests page 1
 * from /rest/user/profit. Pull-to-refresh clears the list and starts again at page 1, while
 * reaching the load-more footer increases pageNum and requests the next page. Replies arrive on
 * the handler as message 400011 and are appended to the adapter.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_myprofit)
public class MyProfitActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title_view)
    private TextView titleView;

    @ViewInject(R.id.back_view)
    private LinearLayout backView;

    @ViewInject(R.id.recyclerView)
    private EasyRecyclerView recyclerView;

    private ProfitAdapter adapter;

    private Handler handler;

    /**
     * 分页的页数
     */
    private int pageNum = 1;

    /**
     * Sent with every request. A page holding fewer rows than this does not stop paging by itself;
     * only an empty page does.
     */
    private int pageSize = 10;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_view:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onResume reads titleView, backView and recyclerView.
        x.view().inject(this);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void onResume() {
        super.onResume();
        titleView.setText("\u6211\u7684\u6536\u76ca");
        // Rebuilt on every resume, and loadProfit passes the current handler, so replies go to the
        // instance created here.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 400011:
                        ResultData<List<ProfitDTO>> moneyDtoList = new ResultData<List<ProfitDTO>>((String) msg.obj, new TypeReference<List<ProfitDTO>>() {
                        });
                        if (moneyDtoList.getFlag().equals("0")) {
                            List<ProfitDTO> data = moneyDtoList.getData();
                            if(data != null && data.size()>0) {
                                adapter.addAll(data);
                            }else {
                                // An empty page undoes the increment made in onMoreShow. Asking
                                // for page 3 and getting nothing sets pageNum back to 2 and stops
                                // the footer; page 1 is never lowered.
                                if(pageNum>1)--pageNum;
                                adapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + moneyDtoList.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };

        backView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));

        // The divider uses eadProColor, is 2 pixels high and has no side padding;
        // setDrawLastItem(false) leaves the last row without one.
        DividerDecoration border = new DividerDecoration(getResources().getColor(R.color.eadProColor),2,0,0);
        border.setDrawLastItem(false);
        recyclerView.addItemDecoration(border);
        // Resetting here means each return to the screen restarts at page 1 with a fresh adapter.
        pageNum = 1;
        adapter = new ProfitAdapter(this) {
        };

        recyclerView.setAdapterWithProgress(adapter);
        List<ProfitDTO> lists = new ArrayList<>();

        adapter.addAll(lists);


        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before loading keeps old rows from staying above the new page 1.
                adapter.clear();
                pageNum = 1;
                loadProfit();
            }
        });

        //加载更多
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                ++pageNum;
                loadProfit();
            }

            @Override
            public void onMoreClick() {
            }
        });

        //没有数据
        adapter.setNoMore(R.layout.view_nomore);
        //网络异常
        adapter.setError(R.layout.view_error);
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setRefreshing(false);

        // The initial load runs on every resume, not only when the activity is first created.
        loadProfit();
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    private void loadProfit(){
        // userId comes from the signed-in user held by MyApplication, and setSUCCESS(400011)
        // matches the case handled above.
        new UrlRequestUtil(MyApplication.getInstance(),handler)
                .setSerletUrlPattern("/rest/user/profit").addParam("pageNum", pageNum+"")
                .addParam("pageSize", pageSize+"").addParam("userId", MyApplication.getUsersBean().getId()+"").setMethod(UrlRequestUtil.METHOD_POST)
                .setAddHeadFlag(true).setSUCCESS(400011).getData();
    }
}
