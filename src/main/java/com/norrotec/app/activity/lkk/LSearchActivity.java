/*
 * Shows a product search screen with two parts: a five-column grid of category shortcuts on top,
 * and below it a paged, pull-to-refresh product list filtered by the typed keyword and an optional
 * county picked from a popup. All network work runs through handler6. Message 0 builds a page
 * request from pageIndex, keyword and countyCode, and each reply comes back to the same handler as
 * 335550 (products) or 335551 (categories). The search button, pull-to-refresh and a county choice
 * each reset pageIndex to 1 and clear the list before sending 0, while the adapter's no-more
 * footer moves on to the following page. handler6 is only assigned in initData and productAdapter
 * only in initView, so clicks and listeners depend on both having run.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.MenuAdapter;
import com.norrotec.app.adapt.ProductAdapter2;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.view.LKKAddressPickerView;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.MenuRespDto;
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class LSearchActivity extends JBaseActivity {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.recyclerView_kind)
    EasyRecyclerView recyclerView_kind;
    @BindView(R.id.back_img)
    LinearLayout back_img;
    @BindView(R.id.select_addr)
    TextView select_addr;
    @BindView(R.id.titleShow)
    EditText titleShow;

    private ProductAdapter2 productAdapter;
    private MenuAdapter menuAdapter;
    private Handler handler6;

    /**
     * 1-based page number sent as pageIndex; set back to 1 by every fresh search and raised by one
     * each time the no-more footer shows.
     */
    private int pageIndex = 1;
    private String keyword;

    /**
     * Built on the first tap and then reused, so its confirm listener is attached only once.
     */
    private AreaSelectPopWindow addressPicker;
    private String countyCode = "";

    @OnClick({R.id.back_img, R.id.select_addr, R.id.goods_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.select_addr:
                showAddressPicker();
                break;
            case R.id.goods_search:
                // A new search starts from page 1 on an empty list; without clear() the new
                // results would be appended below the old ones.
                pageIndex = 1;
                productAdapter.clear();
                handler6.sendEmptyMessage(0);
                break;
        }
    }

    /**
     * Hands handler6 to the base class; it is still null if asked for before initData has assigned
     * it.
     */
    @Override
    public Handler setHandler() {
        return handler6;
    }

    /**
     * Creates the county popup lazily on the first tap and shows it centred over the whole window
     * on every tap.
     */
    private void showAddressPicker() {
        if (addressPicker == null) {
            addressPicker = new AreaSelectPopWindow(this, null, new ArrayList<>(), null, 0);
            addressPicker
                    .setOnSureClickListener(new LKKAddressPickerView.AddressPickerListener() {
                        @Override
                        public void onSureClick(String address, String addressCode,
                                                String addresscity, String addressqx) {
                            // The label is the third '-'-separated part of address, e.g. "A-B-C"
                            // shows "C"; addressqx becomes the countytr filter for later requests.
                            select_addr.setText(address.split("-")[2]);
                            countyCode = addressqx;
                            // A new county restarts the listing from page 1 so old rows from
                            // another county do not stay on screen.
                            productAdapter.clear();
                            pageIndex = 1;
                            handler6.sendEmptyMessage(0);
                        }
                    });
        }
        addressPicker.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0,
                0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lkk_search;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 8, 0, false));
        productAdapter = new ProductAdapter2(context);
        recyclerView.setAdapter(productAdapter);
        // Tapping a product opens LDetailActivity with that row's product number as the ID extra.
        productAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductLKK resp = productAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.ID, "" + resp.getProductno());
                RxActivityTool.skipActivity(context,
                        LDetailActivity.class, bundle);
            }
        });
        // recyclerView_kind
        recyclerView_kind.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView_kind.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 0, 0, false));
        menuAdapter = new MenuAdapter(context);
        menuAdapter.setNoMore(null);
        recyclerView_kind.setAdapter(menuAdapter);
        // A tap is routed by entry: the appended "更多" entry opens LKindActivity, a category whose
        // catType is "1" opens LSearchByTagActivity, and any other opens
        // LSearchByTagUnderlineActivity, the last two with catId as the ID extra.
        menuAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MenuRespDto resp = menuAdapter.getItem(position);
                // The name test must come first: the appended entry only has its name set, so its
                // null catType would otherwise send it to LSearchByTagUnderlineActivity.
                if ("更多".equals(resp.getMenuName())) { // 更多
                    RxActivityTool.skipActivity(context,
                            LKindActivity.class);
                } else {
                    if ("1".equals(resp.getCatType())) { // 标签
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.ID, "" + resp.getCatId());
                        RxActivityTool.skipActivity(context,
                                LSearchByTagActivity.class, bundle);
                    } else { // 下划线
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.ID, "" + resp.getCatId());
                        RxActivityTool.skipActivity(context,
                                LSearchByTagUnderlineActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Creates handler6 first, then fires the category request and the first product page; both
     * replies are delivered to handler6, so it has to exist before either request starts.
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        // 0 requests a product page; 335550 carries the product list, 335551 the category menu
        handler6 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The keyword is read and trimmed when page 1 is requested, and later pages
                        // keep it until a new search starts. countyCode stays "" until a county is
                        // picked.
                        if (pageIndex == 1) {
                            keyword = titleShow.getText().toString().trim();
                        }
                        // The query carries pageIndex, a fixed pageSize of 10, countytr and
                        // keyword; setSUCCESS(335550) makes the reply arrive back here under that
                        // code.
                        new UrlRequestUtil(MyApplication.getInstance(), handler6).setSerletUrlPattern("/rest/lkk/pro/listUnCompPro").setMethod(UrlRequestUtil.GET)
                                .addPage("pageIndex", "" + pageIndex).addPage("pageSize", "10")
                                .addObj("countytr", countyCode).addObj("keyword", keyword)
                                .setSUCCESS(335550).getData();
                        break;
                    case 335550:
                        // Any product reply stops the pull-to-refresh spinner, including one with
                        // an error flag.
                        recyclerView.setRefreshing(false);
                        ResultData<List<ProductLKK>> bookListResponse = new ResultData<>((String) msg.obj, new TypeReference<List<ProductLKK>>() {
                        });
                        // Flag "0" counts as success; any other flag shows the server's message as
                        // a toast and leaves the list unchanged.
                        if (bookListResponse.getFlag().equals("0")) {
                            ArrayList<ProductLKK> databean = (ArrayList<ProductLKK>) bookListResponse.getData();
                            // A non-empty page is appended after the rows already shown; a missing
                            // or empty one calls stopMore on the adapter instead of adding rows.
                            if (databean != null && databean.size() != 0) {
                                productAdapter.addAll(databean);
                            } else {
                                productAdapter.stopMore();
                            }
                        } else {
                            RxToast.normal(bookListResponse.getMessage());
                        }
                        break;

                    // The category reply is shaped into grid rows of five cells, always ending
                    // with a "更多" entry when any category arrived.
                    case 335551:
                        ResultData<List<MenuRespDto>> menuresp = new ResultData<>((String) msg.obj, new TypeReference<List<MenuRespDto>>() {
                        });
                        if (menuresp.getFlag().equals("0")) {
                            ArrayList<MenuRespDto> databean = (ArrayList<MenuRespDto>) menuresp.getData();
                            if (databean != null && databean.size() != 0) {
                                MenuRespDto resp = new MenuRespDto();
                                resp.setMenuName("更多");
                                // Fewer than 5 categories fit in one row, so the grid's layout
                                // height is halved; e.g. 3 categories plus "更多" make 4 cells in a
                                // single row.
                                if (databean.size() < 5) {
                                    ViewGroup.LayoutParams layoutParams = recyclerView_kind.getLayoutParams();
                                    layoutParams.height = layoutParams.height/2;
                                    recyclerView_kind.setLayoutParams(layoutParams);

                                    List<MenuRespDto> addlist = new ArrayList<>();
                                    for (int i = 0; i < databean.size(); i++) {
                                        addlist.add(databean.get(i));
                                    }
                                    addlist.add(resp);

                                    menuAdapter.addAll(addlist);
                                } else {
                                    // With 9 or more, only indices 0 to 8 are kept, so 9
                                    // categories plus "更多" fill exactly two rows of five; e.g. 14
                                    // categories show only the first 9.
                                    if (databean.size() >= 9) {
                                        List<MenuRespDto> addlist = new ArrayList<>();
                                        for (int i = 0; i <= 8; i++) {
                                            addlist.add(databean.get(i));
                                        }
                                        addlist.add(resp);

                                        menuAdapter.addAll(addlist);
                                    } else {
                                        // With 5 to 8 categories, "更多" is appended to the received
                                        // list itself; e.g. 7 categories give 8 cells over two
                                        // rows.
                                        databean.add(resp);
                                        menuAdapter.addAll(databean);
                                    }
                                }
                            } else {
                                // An empty or missing category list adds nothing to the grid.
                                menuAdapter.stopMore();
                            }
                        } else {
                            RxToast.normal(menuresp.getMessage());
                        }
                        break;
                }
            }
        };
        // The category grid is fetched only once, here; its reply arrives as 335551.
        new UrlRequestUtil(MyApplication.getInstance(), handler6).setSerletUrlPattern("/rest/lkk/const/listCat").setMethod(UrlRequestUtil.GET)
                .setSUCCESS(335551).getData();
        // Requests page 1 using whatever text the search field holds at this point.
        handler6.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh reloads from page 1 and re-reads the keyword field, because case 0 reads
        // it whenever pageIndex is 1.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                productAdapter.clear();
                handler6.sendEmptyMessage(0);
            }
        });
        // Each time the adapter shows the view_nomore footer, pageIndex moves on and the next page
        // is requested; pages after the first are loaded only this way.
        productAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                pageIndex++;
                handler6.sendEmptyMessage(0);
            }

            // Tapping the footer does nothing.
            @Override
            public void onNoMoreClick() {
            }
        });
    }
}
