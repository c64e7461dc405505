/*
 * Shows the comments for one product in a paged list. proId arrives through the "id" argument. A
 * Handler created in loadDatas drives every request: message 0 starts a list call for the current
 * pageIndex, and message 100 parses the reply into List<OrderComment> and appends it to the
 * adapter. The refresh and load-more listeners change pageIndex and post message 0 to the same
 * handler, so all paging goes through one path.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseFragment;
import com.norrotec.app.adapt.CommentAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.OrderComment;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

/**
 * 评论
 */
public class JGoodsCommentFragment extends BaseFragment {
    /**
     * Filled by readArguments from the "id" key set in newInstance, and sent as the proId request
     * field.
     */
    private String proId;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private CommentAdapter commentAdapter;

    /**
     * Built only in loadDatas, yet the refresh and more listeners post to it, so they rely on
     * loadDatas having run first.
     */
    private Handler messageHandler;
    /**
     * pageIndex starts at 1, goes back to 1 on refresh and goes up by one on each load-more. For
     * example, two load-more events after a refresh request page 3 with pageSize 5.
     */
    private int pageIndex = 1, pageSize = 5;

    public static JGoodsCommentFragment newInstance(String id) {

        JGoodsCommentFragment fragment = new JGoodsCommentFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void loadDatas() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so every
        // branch, including the adapter updates, runs on that thread.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The request is given messageHandler and setSUCCESS(100), which matches
                        // the case 100 branch below that handles the reply.
                        new UrlRequestUtil(MyApplication.getInstance(), messageHandler).setSerletUrlPattern("/rest/orderComment/list").setMethod(UrlRequestUtil.METHOD).addPage("pageIndex", "" + pageIndex).addPage("pageSize", "" + pageSize).addObj("proId", proId)
                                .addObj("userId", MyApplication.getUsersBean().getUserId()).setSUCCESS(100)
                                .getData();
                        break;
                    case 100:
                        // Called before the flag is checked, so it runs on every reply, including
                        // failures.
                        commentAdapter.stopMore();
                        ResultData json = new ResultData((String) msg.obj, new TypeReference<List<OrderComment>>() {
                        });
                        // Only flag "0" adds data. Any other flag shows the server message and
                        // adds nothing.
                        if (json.getFlag().equals("0")) {
                            List<OrderComment> list = (List<OrderComment>) json.getData();
                            // An empty or null page ends paging, and return leaves the handler
                            // without adding anything.
                            if (list == null || list.size() == 0) {
                                commentAdapter.stopMore();
                                return;
                            }
                            commentAdapter.addAll(list);
                        } else {
                            RxToast.normal(json.getMessage());
                        }
                        break;
                }
            }
        };
        messageHandler.sendEmptyMessage(0);

    }


    @Override
    protected void readArguments(Bundle bundle) {
        proId = bundle.getString("id");
    }

    @Override
    protected void initViews(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 2, 0));
        commentAdapter = new CommentAdapter(mContext);
        // Unlike setAdapter, this shows a progress view until the adapter gets data.
        recyclerView.setAdapterWithProgress(commentAdapter);

    }

    @Override
    protected void bindListeners() {
        {
            commentAdapter.setNoMore(R.layout.view_nomore);
            commentAdapter.setError(R.layout.view_error);
            recyclerView.setEmptyView(R.layout.view_empty);

            recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The old rows are cleared before the reload, so page 1 is not shown twice.
                    commentAdapter.clear();
                    pageIndex = 1;
                    messageHandler.sendEmptyMessage(0);
                }
            });
            commentAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                    // pageIndex is incremented before the request, so the next page is requested
                    // and not the current one again.
                    pageIndex++;
                    messageHandler.sendEmptyMessage(0);
                }

                @Override
                public void onMoreClick() {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_j_goods_comment;
    }

    @Override
    public Handler setHandler() {
        return null;
    }
}
