/*
 * Shows a paged, sortable product list for one category, filtered by search text, county and
 * stored coordinates. Every user action (sort buttons, search, reset, county pick,
 * pull-to-refresh, reaching the list end) only changes the shared filter fields and pageIndex,
 * then posts message 0 to handler8. The handler builds the request from those fields at that
 * moment, and the reply comes back on the same handler as message 335550, whose products are
 * appended to the adapter. A new query must clear the adapter and set pageIndex to 1 first, or the
 * new results would be appended after the old ones.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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
import com.norrotec.app.adapt.ProductAdapter2;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.view.LKKAddressPickerView;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class LSearchByTagUnderlineActivity extends JBaseActivity {
    @BindView(R.id.good_text_top1)
    TextView good_text_top1;
    @BindView(R.id.good_text_top2)
    TextView good_text_top2;
    @BindView(R.id.good_text_top3)
    TextView good_text_top3;
    @BindView(R.id.title_show)
    EditText titleShow;
    @BindView(R.id.goods_search)
    ImageView goods_search;
    @BindView(R.id.select_addr)
    TextView select_addr;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.back_img)
    LinearLayout back_img;
    /**
     * Created in initData; both the outgoing request (message 0) and its reply (message 335550)
     * pass through it, so it must exist before any click or refresh posts to it.
     */
    private Handler handler8;
    private ProductAdapter2 adapter;
    private AreaSelectPopWindow addressPopup;

    /**
     * One-based page number sent with a fixed page size of 10; set back to 1 for every new query
     * and advanced only by the no-more callback.
     */
    private int pageIndex = 1;
    private String title;
    /**
     * Sent as the categorys parameter; set from the Intent's extraId in initView, falling back to
     * "1" when that key is absent.
     */
    private String categoryId = "";
    /**
     * Sort field and direction sent with every request: both empty after reset, "end_num" with
     * "asc" for the default sort, and "price" with a toggled direction for the price sort.
     */
    private String sortName = "";
    private String sortOrder = "";
    /**
     * Read once when the activity object is created, so coordinates saved later reach this screen
     * only when it is opened again.
     */
    private String latitude = SharePreConfig.getStrConfig(MyApplication.getInstance(), "latitude", "");
    private String longitude = SharePreConfig.getStrConfig(MyApplication.getInstance(), "longitude", "");
    /**
     * Empty until a county is picked in the address popup; from then on it is sent as countytr on
     * every request.
     */
    private String countyId = "";

    /**
     * Each filter button follows the same order: update the highlight colors, reset pageIndex to
     * 1, clear the adapter, change the sort fields, then post message 0. The label set to
     * colorPrimary marks the active option.
     */
    @OnClick({R.id.back_img, R.id.default_sort, R.id.price_sort, R.id.goods_search, R.id.reset, R.id.select_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.default_sort:
                good_text_top1.setTextColor(getResources().getColor(R.color.colorAccent));
                good_text_top2.setTextColor(getResources().getColor(R.color.colorAccent));
                good_text_top3.setTextColor(getResources().getColor(R.color.colorPrimary));
                pageIndex = 1;
                adapter.clear();
                sortName = "end_num";
                sortOrder = "asc";
                handler8.sendEmptyMessage(0);
                break;
            case R.id.price_sort:
                good_text_top1.setTextColor(getResources().getColor(R.color.colorAccent));
                good_text_top2.setTextColor(getResources().getColor(R.color.colorPrimary));
                good_text_top3.setTextColor(getResources().getColor(R.color.colorAccent));
                // The view's tag alternates the direction: with no tag the click sorts ascending
                // and sets a tag, with a tag it sorts descending and clears it, so clicks go asc,
                // desc, asc. Other buttons leave the tag alone, so returning to price resumes the
                // alternation.
                if (view.getTag() == null) {
                    view.setTag(1);
                    sortOrder = "asc";
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.asc);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    good_text_top2.setCompoundDrawables(null, null, drawable3, null);

                } else {
                    view.setTag(null);
                    sortOrder = "desc";
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.desc);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    good_text_top2.setCompoundDrawables(null, null, drawable3, null);
                }
                pageIndex = 1;
                adapter.clear();
                sortName = "price";
                handler8.sendEmptyMessage(0);
                break;
            // Only the page is reset, so message 0 rereads the search box while the sort and
            // county stay as they were.
            case R.id.goods_search:
                pageIndex = 1;
                adapter.clear();
                handler8.sendEmptyMessage(0);
                break;
            case R.id.reset:
                good_text_top1.setTextColor(getResources().getColor(R.color.colorPrimary));
                good_text_top2.setTextColor(getResources().getColor(R.color.colorAccent));
                good_text_top3.setTextColor(getResources().getColor(R.color.colorAccent));
                pageIndex = 1;
                adapter.clear();
                sortName = "";
                sortOrder = "";
                handler8.sendEmptyMessage(0);
                break;
            case R.id.select_addr:
                showAddressPicker();
                break;
        }
    }

    /**
     * Hands the base class the handler built in initData; before initData runs this returns null.
     */
    @Override
    public Handler setHandler() {
        return handler8;
    }

    /**
     * Builds the popup once on first use and reuses it afterward, so the listener below is
     * attached only once.
     */
    private void showAddressPicker() {
        if (addressPopup == null) {
            addressPopup = new AreaSelectPopWindow(this, null, new ArrayList<>(), null, 0);
            addressPopup.setOnSureClickListener(new LKKAddressPickerView.AddressPickerListener() {
                @Override
                public void onSureClick(String completeAddress, String province, String city, String countyOrProvinceId) {
                    // The picked address is expected to have at least three dash-separated parts;
                    // the third (index 2) is shown on the button, e.g. "A-B-C" shows "C".
                    String[] addressArr = completeAddress.split("-");
                    select_addr.setText(addressArr[2]);
                    // The id passed in becomes the county filter, and the list restarts from page
                    // 1.
                    countyId = countyOrProvinceId;
                    adapter.clear();
                    pageIndex = 1;
                    handler8.sendEmptyMessage(0);
                }
            });
        }
        addressPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initView() {
        categoryId = getIntent().getExtras().getString(ExtraKeys.extraId, "1");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(
                new RxRecyclerViewDividerTool(0, 0,
                        8, 0, false));
        adapter = new ProductAdapter2(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductLKK pageLKK = (ProductLKK) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The product number is passed as a string extra under extraId, and
                // LDetailActivity is opened with it.
                bundle.putString(ExtraKeys.extraId, "" + pageLKK.getProductno());
                RxActivityTool.skipActivity(context, LDetailActivity.class, bundle);
            }
        });

    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        // Message 0 sends the list request. 335550 is the success code given to that request, so
        // its reply string arrives here as msg.obj.
        handler8 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Every filter is read at send time. The trimmed search text is read when
                        // page 1 is requested, and later pages keep it until a new search starts.
                        if (pageIndex == 1) {
                            title = titleShow.getText().toString().trim();
                        }
                        new UrlRequestUtil(MyApplication.getInstance(), handler8).setSerletUrlPattern("/rest/lkk/pro/listPro")
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                                .addPage("pageIndex", Integer.toString(pageIndex)).addPage("pageSize", Integer.toString(10))
                                .addPage("sortName", sortName).addPage("sortOrder", sortOrder)
                                .addObj("categorys", categoryId).addObj("lng",longitude)
                                .addObj("lat", latitude).addObj("countytr", countyId)
                                .addObj("keyword", title)
                                .setSUCCESS(335550)
                                .getData();
                        break;
                    case 335550:
                        recyclerView.setRefreshing(false);
                        // The reply is parsed into a list of ProductLKK through this generic type
                        // token, since the element type would otherwise be lost at runtime.
                        TypeReference typeReference =new TypeReference<List<ProductLKK>>(){};
                        ResultData apiResponse = new ResultData( (String) msg.obj,typeReference);
                        // A flag of "0" takes the data branch. Any other flag only shows the
                        // server message and leaves the list unchanged.
                        if (apiResponse.getFlag().equals("0")) {
                            ArrayList<ProductLKK> productLKKS = (ArrayList<ProductLKK>) apiResponse.getData();
                            // A null or empty page tells the adapter there is nothing more to
                            // load; otherwise the page is appended after earlier pages.
                            if (productLKKS == null || productLKKS.size() == 0) {
                                adapter.stopMore();
                            } else {
                                adapter.addAll(productLKKS);
                            }
                        } else {
                            RxToast.normal(apiResponse.getMessage());
                        }
                        break;
                    default:
                        break;

                }
            }
        };
        // Loads page 1 as soon as the handler exists, with empty sort and county filters.
        handler8.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh keeps every filter and only restarts from page 1.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                pageIndex = 1;
                adapter.clear();
                handler8.sendEmptyMessage(0);
            }
        });
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Each time the adapter shows its no-more footer, the next page is requested with
                // the same filters; e.g. after pages 1 and 2, this asks for page 3.
                pageIndex++;
                handler8.sendEmptyMessage(0);
            }

            @Override
            public void onNoMoreClick() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l_actv_key_search_product;
    }

}
