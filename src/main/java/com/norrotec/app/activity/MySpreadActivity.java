/*
 * Shows the signed-in user's referral code and a paged list of user records from
 * /rest/user/userStatic, with pull-to-refresh and load-more. Each onResume sets the title and
 * code, builds a new Handler and adapter, wires the callbacks and requests page 1. getDataFirst
 * posts the user id with pageIndex and pageSize, and the GET_DATA reply updates the total-count
 * label and the list. pageNum is shared by the refresh, load-more and reply paths.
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
import com.norrotec.app.adapt.SpreadAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.UserSingleStaticVO;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_spread)
public class MySpreadActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.spreadRecycleView)
    private EasyRecyclerView spreadRecycleView;
    @ViewInject(R.id.spread_code)
    private TextView spread_code;
    @ViewInject(R.id.spread_total_count)
    private TextView spread_total_count;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    private static final int GET_DATA = 400001;
    private Handler handler;
    private SpreadAdapter spreadAdapter;
    private int pageNum = 1, pageSize = 20;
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
        top_eddit.setText("我的推广");
        // Concatenation with an empty string makes a null code display as the text "null".
        spread_code.setText("" + MyApplication.getUsersBean().getExtendCode());
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_DATA) {
                    ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<UserSingleStaticVO>>() {
                    });
                    if (resultData.getFlag().equals("0")) {
                        List<UserSingleStaticVO> productList = (List<UserSingleStaticVO>) resultData.getData();
                        // The total is written on every successful reply, before the list check,
                        // so it is updated even when the page itself is empty; a total of 5 reads
                        // "5人".
                        spread_total_count.setText(resultData.getTotal() + "人");
                        if (productList != null && productList.size() > 0) {
                            spreadAdapter.addAll(productList);
                        } else {
                            // An empty page moves pageNum back to the last page that returned
                            // rows, for example from 4 to 3, and stops load-more, so the next
                            // load-more asks for page 4 again.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            spreadAdapter.stopMore();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        back_img.setOnClickListener(this);
        spreadRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        // The decoration is added only once across resumes, because the field survives while the
        // adapter and Handler are rebuilt.
        if (itemDecoration == null) {
            itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);//color and height
            itemDecoration.setDrawLastItem(false);
            spreadRecycleView.addItemDecoration(itemDecoration);
        }
        spreadAdapter = new SpreadAdapter(this) {

        };
        spreadRecycleView.setAdapterWithProgress(spreadAdapter);
        spreadRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first and resetting pageNum to 1 makes the refreshed first page replace
                // the rows instead of being appended.
                spreadAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });

        spreadAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The page number is raised before the request and lowered again by the Handler if
                // nothing comes back.
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        spreadAdapter.setNoMore(R.layout.view_nomore);
        spreadAdapter.setError(R.layout.view_error);
        spreadRecycleView.setEmptyView(R.layout.view_empty);
        spreadRecycleView.setRefreshing(false);
        // Each resume starts over at page 1 on the newly made, empty adapter.
        pageNum = 1;
        getDataFirst();
    }

    /**
     * @todo:按当前页码获取数据
     */
    private void getDataFirst() {
        // Reads pageNum at call time, so callers must set it first; the reply goes to the current
        // handler field under GET_DATA.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/userStatic")
                .setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .addPage("pageIndex", pageNum + "")
                .addPage("pageSize", pageSize + "")
                .setSUCCESS(GET_DATA).getData();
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
