/*
 * Shows a paged product list for one category. loadDatas builds a handler whose message 0 posts a
 * /rest/product/list request and whose case 10023 parses the reply and appends it to the
 * ProductAdapter. Pull-to-refresh goes back to page 1, and load-more asks for the next page
 * through the same handler. Tapping a row opens GoodsDetailActivity with that product.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseFragment;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.adapt.ProductAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JSpecialBean;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.wshop.bean.Product;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

public class JStoresFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Category id from the "id" argument, sent as catId; it is the only filter the request fills
     * in.
     */
    private String categoryId;
    /**
     * pageIndex starts at 1, is reset by refresh and increased by load-more; pageSize is 10.
     */
    private int pageIndex = 1, pageSize = 10;
    private ProductAdapter adapter;
    /**
     * Created in loadDatas, so refresh and load-more need it to have run first; setHandler returns
     * null until then.
     */
    private Handler handler;

    public static JStoresFragment newInstance(String id) {
        JStoresFragment fragment = new JStoresFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void loadDatas() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The sort, brand and name fields are sent as empty strings, leaving only
                        // catId and the page to narrow the list.
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/rest/product/list")
                                .setMethod(UrlRequestUtil.METHOD_POST)
                                .addPage("pageIndex", pageIndex + "")
                                .addPage("pageSize", pageSize + "")
                                .addPage("sortName", "")
                                .addPage("sortOrder", "")
                                .addObj("catId", categoryId)
                                .addObj("brandId", "")
                                .addObj("proName", "")
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<List<JSpecialBean.ProductListBean>>() {
                        });
                        // A flag of "0" is success; otherwise the server message is shown as a
                        // toast and the list is unchanged.
                        if (response.getFlag().equals("0")) {
                            List<JSpecialBean.ProductListBean> list = (List<JSpecialBean.ProductListBean>) response.getData();
                            // An empty or missing page calls stopMore, ending load-more until
                            // refresh clears the adapter.
                            if (list == null || list.size() == 0) {
                                adapter.stopMore();
                                return;
                            }
                            // Appends, so earlier pages stay in place.
                            adapter.addAll(list);
                        } else
                            RxToast.normal(response.getMessage());
                        break;
                    default:
                        break;
                }
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The divider value here is a plain 2, not converted from dp.
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 2, 0));
        adapter = new ProductAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        this.categoryId = arguments.getString("id");
    }

    @Override
    protected void initListeners() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears before resetting pageIndex so that page 1 is not added after old rows.
                adapter.clear();
                pageIndex = 1;
                handler.sendEmptyMessage(0);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Incremented before sending, so the first load-more requests page 2.
                pageIndex++;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the product row to GoodsDetailActivity, copied into the Product it reads.
                bundle.putSerializable(ExtraKeys.EXTRA_ID, JSON.parseObject(JSON.toJSONString(adapter.getItem(position)), Product.class));
                RxActivityTool.skipActivity(activity, GoodsDetailActivity.class, bundle);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
    }
}
