/*
 * Shows one merchant's shop: its logo and name at the top, and a paged, sortable, searchable list
 * of its products. initView reads the merchant id from the Intent and sets up the list. initData
 * creates a handler and posts message 0 for a product page and message 1 for the merchant record,
 * whose replies return as 10000 and 10001. Refresh, search and every sort tap reset to page 1,
 * clear the list and resend message 0, while the load-more footer advances pageIndex. Each product
 * request reads pageIndex, pageSize, sortName, sortOrder and the search text when it is built, so
 * those fields decide what each page holds.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.ProductListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.JSpecialBean;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Merchant;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 商家店铺
 */

public class MyShopActivity extends JBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_sort_all)
    TextView tvSortAll;
    @BindView(R.id.tv_sort_sale)
    TextView tvSortSale;
    @BindView(R.id.tv_sort_price)
    TextView tvSortPrice;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Created in initData; the listeners and refresh post to it, and UrlRequestUtil is given it
     * for replies.
     */
    private Handler handler;

    private ProductListAdapter productAdapter;

    private String merchantId = "";
    /**
     * Sent as pageIndex. It starts at 1 and returns to 1 on every refresh, search or sort.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Both stay empty until a sort tab is tapped, so the first load is sent with empty sort
     * fields.
     */
    private String sortName = "", sortOrder = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystore;
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_sort_all, R.id.tv_sort_sale, R.id.tv_sort_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Search only restarts the list at page 1; the text itself is read from etSearch
                // when the request is built.
                refresh(true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sort_all:
                sortBy(111);
                break;
            case R.id.tv_sort_sale:
                sortBy(222);
                break;
            case R.id.tv_sort_price:
                sortBy(333);
                break;
        }
    }

    private void reload() {
        refresh(false);
    }

    @Override
    protected void initView() {
        // The launching Intent must carry extras; without them, getExtras returns null and this
        // line throws.
        merchantId = getIntent().getExtras().getString(ExtraKeys.KEY_VALUE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 2, 0));
        productAdapter = new ProductListAdapter(context);
        recyclerView.setAdapter(productAdapter);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // proName is read from etSearch each time this runs, so every page uses
                        // whatever the box holds at that moment.
                        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/product/list")
                                .addPage("pageIndex", "" + pageIndex).addPage("pageSize", "" + pageSize)
                                .addPage("sortName", sortName).addPage("sortOrder", sortOrder)
                                .addObj("userId", "" + MyApplication.getUsersBean().getId())
                                .addObj("merchantId", "" + merchantId)
                                .addObj("proName", etSearch.getText().toString().trim())
                                .setMethod(UrlRequestUtil.METHOD_POST).setSUCCESS(10000).getData();
                        break;
                    case 1:
                        // Looks up the merchant by merId. Unlike the product request, this one
                        // sets setAddHeadFlag(true).
                        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/merchant/get")
                                .addObj("userId", "" + MyApplication.getUsersBean().getId())
                                .addObj("merId", merchantId)
                                .setMethod(UrlRequestUtil.METHOD_POST).setAddHeadFlag(true).setSUCCESS(10001).getData();
                        break;
                    case 10000:
                        ResultData<List<JSpecialBean.ProductListBean>> response = new ResultData<>((String) msg.obj, new TypeReference<List<JSpecialBean.ProductListBean>>() {
                        });
                        if (response.getFlag().equals("0")) {
                            List<JSpecialBean.ProductListBean> products = response.getData();
                            // A null or empty page stops the load-more footer. A non-empty page is
                            // appended, since the list was already cleared before page 1.
                            if ((products==null) || products.size() == 0) {
                                productAdapter.stopMore();
                                return;
                            }else productAdapter.addAll(products);
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                    case 10001:
                        ResultData<List<Merchant>> response2 = new ResultData<>((String) msg.obj, new TypeReference<List<Merchant>>() {
                        });
                        if (response2.getFlag().equals("0")) {
                            List<Merchant> merList = response2.getData();
                            if(merList != null && merList.size()>0){
                                // Only the first merchant in the reply is used, for the logo in
                                // ivShop and the title text.
                                Merchant merchant = merList.get(0);
                                AppUtils.setCustomImg(context,merchant.getLogo(),ivShop);
                                tvTitle.setText(merchant.getMerName());
                            }
                        } else {
                            RxToast.normal(response2.getMessage());
                        }
                        break;
                }
            }
        };
        // Queues the first product page and then the merchant lookup; the two replies update
        // separate views.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void initListeners() {

        // The footers are set here, so initView must already have created productAdapter.
        productAdapter.setNoMore(R.layout.view_nomore);
        productAdapter.setError(R.layout.view_error);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears before reloading so rows from old pages are not kept above the new page
                // 1.
                productAdapter.clear();
                pageIndex = 1;
                handler.sendEmptyMessage(0);
            }
        });

        productAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Asks for the next page with the same sort and search. An empty reply does not
                // step pageIndex back; it only stops the footer.
                pageIndex++;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {
            }
        });
        productAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped product itself as a Serializable extra; the cast needs the
                // item type to implement Serializable.
                bundle.putSerializable(ExtraKeys.KEY_VALUE, (Serializable) productAdapter.getItem(position));
                RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 根据具体类型进行排序 111按proId排序
     * 222销量排序  333价格排序
     */
    private void sortBy(int filed) {
        // The tapped tab takes the gray_huise2 color and the other two take blue. The tapped tab
        // also gets the arrowUp drawable and the others get arrowDown, whatever the sort
        // direction.
        int blueColor = this.getResources().getColor(R.color.blue);
        int blackColor = this.getResources().getColor(R.color.gray_huise2);
        Drawable arrowUp = this.getResources().getDrawable(R.drawable.icon_this_arrow3);
        Drawable arrowDown = this.getResources().getDrawable(R.drawable.icon_this_arrow2);
        switch (filed) {
            case 111:
                tvSortAll.setTextColor(blackColor);
                tvSortSale.setTextColor(blueColor);
                tvSortPrice.setTextColor(blueColor);

                // Toggling only the tapped tab's selected state lets a second tap flip the
                // direction, while switching to another tab resets this one to unselected.
                tvSortAll.setSelected(!tvSortAll.isSelected());
                tvSortSale.setSelected(false);
                tvSortPrice.setSelected(false);
                setSortIcon(arrowUp, tvSortAll);
                setSortIcon(arrowDown, tvSortSale);
                setSortIcon(arrowDown, tvSortPrice);
                sortName = "proId";
                // The proId tab sorts ascending when selected, the opposite of the sales and price
                // tabs: the first tap sends asc and the second sends desc.
                if(tvSortAll.isSelected()) sortOrder="asc";
                else sortOrder = "desc";
                break;
            case 222:
                tvSortAll.setTextColor(blueColor);
                tvSortSale.setTextColor(blackColor);
                tvSortPrice.setTextColor(blueColor);

                tvSortSale.setSelected(!tvSortSale.isSelected());
                tvSortAll.setSelected(false);
                tvSortPrice.setSelected(false);
                setSortIcon(arrowDown, tvSortAll);
                setSortIcon(arrowUp, tvSortSale);
                setSortIcon(arrowDown, tvSortPrice);
                sortName = "saleCount";
                // The first tap on sales selects it and sends desc; a second tap deselects it and
                // sends asc.
                if(tvSortSale.isSelected()) sortOrder="desc";
                else sortOrder = "asc";
                break;
            case 333:
                tvSortAll.setTextColor(blueColor);
                tvSortSale.setTextColor(blueColor);
                tvSortPrice.setTextColor(blackColor);

                tvSortPrice.setSelected(!tvSortPrice.isSelected());
                tvSortAll.setSelected(false);
                tvSortSale.setSelected(false);
                setSortIcon(arrowDown, tvSortAll);
                setSortIcon(arrowDown, tvSortSale);
                setSortIcon(arrowUp, tvSortPrice);
                sortName = "listPrice";
                // Same toggle as sales: selected means descending by listPrice.
                if(tvSortPrice.isSelected()) sortOrder="desc";
                else sortOrder = "asc";
                break;
        }
        // Every sort change restarts the list from page 1 in the new order.
        reload();
    }

    //重刷新
    private void refresh(boolean isSearch) {
        // Resetting pageIndex before clearing and posting 0 makes the next request fetch page 1
        // with the current sort and search.
        pageIndex = 1;
        productAdapter.clear();
        handler.sendEmptyMessage(0);
    }

    private void setSortIcon(Drawable drawable, TextView tv) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }


}
