/*
 * Lists the comments on one product, page by page, from "/rest/orderComment/list". initData reads
 * the Product from the arguments, builds the Handler, sets up the list with a divider, adapter,
 * refresh and load-more listeners, then requests page 1. Each request sends the page index and
 * size, the product id and the current user id, and its response reaches the Handler under
 * GET_DATA. pageNum is shared state: it is reset on refresh, raised when the more view shows and
 * lowered after an empty page.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.adapt.CommentAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.OrderComment;
import com.norrotec.app.wshop.bean.Product;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品评论详情界面
 */
@ContentView(R.layout.fragment_goods_comment)
public class GoodsCommentFragment extends BaseFragment {

    @ViewInject(R.id.commentRecycleView)
    private EasyRecyclerView commentRecycleView;
    private Handler handler;
    private CommentAdapter commentAdapter;

    private Product data;
    /**
     * GET_DATA is the success code given to setSUCCESS and matched in handleMessage.
     */
    private final static int GET_DATA = 100;
    private final static int GET_DATA_FAILURE = 101;
    //数据加载
    private int pageNum = 1;
    private int pageSize = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must run before initData, which uses commentRecycleView.
        View view = x.view().inject(this, inflater, container);
        initData();
        return view;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        // Requires arguments holding a Product under KKMconfig.id; getDataFirst dereferences it on
        // every request, so a missing product fails at the first load.
        data = (Product) getArguments().getSerializable(KKMconfig.id);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DATA: //获取数据
                        // Called on every response before parsing, whatever the flag turns out to
                        // be.
                        commentAdapter.stopMore();
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<OrderComment>>() {
                        });
                        if (resultData.getFlag().equals("0")) {
                            List<OrderComment> listData = (List<OrderComment>) resultData.getData();
                            // Comments are added as they come, one per row.
                            if (listData != null && listData.size() > 0) {
                                commentAdapter.addAll(listData);
                            } else {
                                // Takes back the page raised by onMoreShow so the next load
                                // retries it; page 1 is never lowered.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case GET_DATA_FAILURE:
                        // Only ends the load-more state; pageNum stays as it was raised.
                        if (commentAdapter != null) {
                            commentAdapter.stopMore();
                        }
                        break;
                }
            }
        };


        //RecyclerView
        commentRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);//color., divider height , paddingleft, paddingright
        // No divider is drawn after the last comment.
        itemDecoration.setDrawLastItem(false);
        commentRecycleView.addItemDecoration(itemDecoration);

        commentAdapter = new CommentAdapter(getActivity()) {
        };

        commentRecycleView.setAdapterWithProgress(commentAdapter);
        List<OrderComment> orderCommentList = new ArrayList();
        commentAdapter.addAll(orderCommentList);

        //刷新加载
        commentRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears before resetting to page 1 so the refreshed results replace the old list.
                commentAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        commentAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                //加载下一页
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {
            }
        });
        commentAdapter.setNoMore(R.layout.view_nomore);
        commentAdapter.setError(R.layout.view_error);
        commentRecycleView.setEmptyView(R.layout.view_empty);
        commentRecycleView.setRefreshing(false);

        getDataFirst();

    }

    /**
     * 获取数据
     */
    private void getDataFirst() {
        // Page values go through addPage, and the product and user ids through addObj;
        // MyApplication.getUsersBean() must return a non-null bean here.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/orderComment/list")
                .setMethod(UrlRequestUtil.POST)
                .addPage("pageIndex", "" + pageNum)
                .addPage("pageSize", "" + pageSize)
                .addObj("proId", data.getProId())
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .setSUCCESS(GET_DATA).getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
