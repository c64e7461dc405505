/*
 * Searches products by name in pages of 20, lists the results and opens a detail screen when a row
 * is tapped. All network work goes through handler19. Message 0 sends a POST to /rest/product/list
 * with the current page and term, and the reply is handled as message 10000, where its rows are
 * appended to searchAdapter. The search button, pull-to-refresh and the adapter's load-more footer
 * only change pageIndex and send message 0, so the paging state lives in pageIndex and searchTerm.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.ProductAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JSpecialBean;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.wshop.bean.Product;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

public class MainSearchActivity extends JBaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * The page to request next, where 1 means a fresh search. reloadData resets it, and each
     * load-more raises it by one.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The term sent with every page. It is kept apart from etSearch so that edits made while
     * paging do not change later pages of the same search.
     */
    private String searchTerm;
    private ProductAdapter searchAdapter;

    /**
     * Null until initData builds it, so setHandler returns null before then.
     */
    private Handler handler19;
    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        // Only the what values 0 and 10000 are acted on, and any other message is ignored.
        handler19 = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        // The search term is read from etSearch when page 1 is requested, and later
                        // pages keep using it until a new search starts.
                        if (pageIndex == 1) {
                            searchTerm = etSearch.getText().toString().trim();
                        }
                        // The request is given handler19, which is where case 10000 expects the
                        // reply. For example, after a reset and two load-more triggers, it posts
                        // pageIndex 3 and pageSize 20 with the stored term.
                        new UrlRequestUtil(MyApplication.getInstance(),handler19)
                                .setSerletUrlPattern("/rest/product/list")
                                .setMethod(UrlRequestUtil.POST)
                                .addPage("pageIndex",pageIndex + "")
                                .addPage("pageSize",pageSize + "")
                                .addObj("proName",searchTerm)
                                .setSUCCESS(10000)
                                .getData();
                        break;
                    // 10000 is the value passed to setSUCCESS above, and the two must stay equal.
                    // msg.obj is cast to the response body as a String.
                    case 10000:
                        ResultData listApiResponse1 = new ResultData((String) msg.obj,new TypeReference<List<JSpecialBean.ProductListBean>>(){});
                        // Flag "0" is the success path. Any other flag shows the server's message
                        // and leaves the list untouched.
                        if (listApiResponse1.getFlag().equals("0")){
                            List<JSpecialBean.ProductListBean> list1 = (List<JSpecialBean.ProductListBean>) listApiResponse1.getData();
                            // A missing or empty page ends paging. stopMore replaces the load-more
                            // footer, and the method returns before addAll.
                            if (list1 == null || list1.size() == 0){
                                searchAdapter.stopMore();
                                return;
                            }
                            searchAdapter.addAll(list1);
                        }else {
                            RxToast.normal(listApiResponse1.getMessage());
                        }
                        break;
                }
            }
        };
        handler19.sendEmptyMessage(0);
    }

    @Override
    protected void initView() {
        // An optional keyword from the launching intent goes into etSearch, where the first page-1
        // request reads it as the term.
        Bundle b = getIntent().getExtras();
        if (b != null){
            String keyword = b.getString(Config.EXTRA_KEYWORD);
            etSearch.setText(keyword);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0,0,2,0));

        // searchAdapter is created here, and both initListeners and the handler's reply case call
        // it.
        searchAdapter = new ProductAdapter(context);
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main_search;
    }

    @Override
    public Handler setHandler() {
        return handler19;
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                reloadData();
                break;
        }
    }

    /**
     * 加载数据
     */
    private void reloadData(){
        // The list is cleared and pageIndex reset to 1, so the message rereads etSearch and the
        // reply starts a fresh list.
        searchAdapter.clear();
        pageIndex = 1;
        handler19.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        searchAdapter.setNoMore(R.layout.view_nomore);
        searchAdapter.setError(R.layout.view_error);

        // Pull-to-refresh restarts the search with whatever is typed at that moment, not with the
        // previous term.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        searchAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // pageIndex is raised before the request, so each load-more asks for the page
                // after the last one requested.
                pageIndex++;
                handler19.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {

            }
        });
        searchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Bundle b = new Bundle();
                // The detail screen reads a Product; the row is copied into one by field name.
                b.putSerializable(ExtraKeys.EXTRA_ITEM, JSON.parseObject(JSON.toJSONString(searchAdapter.getItem(position)), Product.class));
                RxActivityTool.skipActivity(context, GoodsDetailActivity.class, b);
            }
        });
    }
}
