/*
 * Shows a paged list of records loaded from /rest/user/userStatic for the current user, with a
 * total count above it. All loading goes through one Handler. Message 0 sends a request for the
 * current page, and the reply returns to the same handler as message 400001, whose items are
 * appended to the adapter. Refresh clears the adapter and restarts at page 1, and the load-more
 * footer increments pageIndex before asking again. initView must run before initListeners and
 * before any reply arrives, since both use spreadAdapter.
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
import com.norrotec.app.adapt.SpreadListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.UserSingleStaticVO;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

public class MySpreadActivity extends JBaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.spread_totalCount)
    TextView spreadTotalCount;
    @BindView(R.id.spreadRecycleView)
    EasyRecyclerView spreadRecycleView;
    private SpreadListAdapter spreadAdapter;
    /**
     * 1-based page number sent with each request. Only the refresh listener resets it.
     */
    private int pageIndex = 1;
    /**
     * Number of items requested per page.
     */
    private int pageSize = 20;
    /**
     * Created in initData and returned by setHandler. It is null until initData runs.
     */
    private Handler messageHandler;

    @Override
    public Handler setHandler() {
        return messageHandler;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("我的推广");
        rxTitle.setLeftFinish(activity);
        spreadRecycleView.setLayoutManager(new LinearLayoutManager(context));
        spreadRecycleView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 2, 0));
        spreadAdapter = new SpreadListAdapter(context);
        spreadRecycleView.setAdapter(spreadAdapter);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        // Case 0 builds a new request object every time, so each message 0 issues its own request.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The reply is expected back on this handler with the what value given to
                        // setSUCCESS, which the 400001 case below matches.
                        new UrlRequestUtil(MyApplication.getInstance(), messageHandler)
                                .setSerletUrlPattern("/rest/user/userStatic")
                                .setMethod(UrlRequestUtil.REQUEST_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getUserId())
                                .addPage("pageIndex", pageIndex + "")
                                .addPage("pageSize", pageSize + "")
                                .setSUCCESS(400001)
                                .getData();
                        break;
                    case 400001:
                        ResultData<List<UserSingleStaticVO>> res1 = new ResultData<>((String) msg.obj,
                                new TypeReference<List<UserSingleStaticVO>>() {
                                });
                        // Flag "0" marks success. Any other flag only shows the server message and
                        // leaves the list and page number as they are.
                        if (res1.getFlag().equals("0")) {
                            List<UserSingleStaticVO> spredList = res1.getData();
                            // A null or empty page is taken as the end of the data: stopMore
                            // replaces the footer, so no more pages are requested. pageIndex is
                            // not stepped back.
                            if (spredList != null && spredList.size() != 0) {
                                // The count is refreshed from every non-empty page, e.g. a total
                                // of 37 shows as "37人".
                                spreadTotalCount.setText(res1.getTotal() + "人");
                                spreadAdapter.addAll(spredList);
                            } else {
                                spreadAdapter.stopMore();
                            }
                        } else {
                            RxToast.normal(res1.getMessage());
                        }
                        break;
                }
            }
        };
        // This must run after messageHandler is assigned, because case 0 passes that field to
        // UrlRequestUtil.
        messageHandler.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        spreadRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps the reloaded page 1 from being appended after the old rows.
                spreadAdapter.clear();
                pageIndex = 1;//吧页码清空
                messageHandler.sendEmptyMessage(0);
            }
        });
        spreadAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: once the 20 items of page 1 are shown and the footer appears, pageIndex
                // becomes 2 and the next request asks for page 2 with pageSize 20.
                pageIndex++;
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {

            }
        });
        spreadAdapter.setNoMore(R.layout.view_nomore);
        spreadAdapter.setError(R.layout.view_error);
        spreadRecycleView.setEmptyView(R.layout.view_empty);
    }

    @Override
    protected int getLayoutId() {
        return 2131492947;
    }
}
