/*
 * Shows a paged, pull-to-refresh product list for one category, taken from the ID extra, with
 * keyword search and sorting by sales or price. handler7 drives every request: message 0 builds a
 * query from pageIndex, keyword, sortField, sortOrder and categoryCodes. The reply comes back to
 * the same handler as 335550 and is appended to the list. The search button and both sort buttons
 * reset pageIndex to 1 and clear the list before asking for page 1, while the adapter's no-more
 * footer advances to the next page. The price button switches between ascending and descending on
 * each press and uses its view tag to remember which order comes next.
 */
package com.norrotec.app.activity.lkk;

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
import com.norrotec.app.adapt.ProductAdapter2;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class LSearchByTagActivity extends JBaseActivity {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.back_img)
    LinearLayout back_img;
    @BindView(R.id.good_text_top2)
    TextView good_text_top2;
    @BindView(R.id.good_text_top3)
    TextView good_text_top3;
    @BindView(R.id.titleShow)
    EditText titleShow;
    @BindView(R.id.goods_search)
    ImageView goods_search;

    private ProductAdapter2 productAdapter;
    private Handler handler7;
    private int pageIndex = 1;
    private String keyword;

    /**
     * Category filter sent as categorys; set from the ID extra in initView, falling back to "1"
     * when the extras hold no ID.
     */
    private String categoryCodes = "";
    /**
     * Sent under the parameter name sortName.
     */
    private String sortField = "";
    private String sortOrder = "";

    @OnClick({R.id.back_img, R.id.sort_sales, R.id.sort_price, R.id.goods_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // A keyword search keeps the current sort and restarts from page 1 on an empty list.
            case R.id.goods_search:
                pageIndex = 1;
                productAdapter.clear();
                handler7.sendEmptyMessage(0);
                break;
            // Sales sort always asks for ascending end_num and swaps the label colours. It leaves
            // the price button's tag alone, so the next price press continues its toggle where it
            // left off.
            case R.id.sort_sales:
                good_text_top2.setTextColor(getResources().getColor(R.color.text_tab));
                good_text_top3.setTextColor(getResources().getColor(R.color.text_color_f5));
                pageIndex = 1;
                productAdapter.clear();
                sortField = "end_num";
                sortOrder = "asc";
                handler7.sendEmptyMessage(0);
                break;
            case R.id.sort_price:
                good_text_top2.setTextColor(getResources().getColor(R.color.text_color_f5));
                good_text_top3.setTextColor(getResources().getColor(R.color.text_tab));
                // The tag holds the toggle state. With no tag, the press sorts ascending and sets
                // the tag to 1; with a tag, it sorts descending and clears the tag. So three
                // presses give asc, desc, asc, and the arrow icon follows each time.
                Object object = view.getTag();
                if (object == null) {
                    view.setTag(1);
                    sortOrder = "asc";
                    Drawable drawable = getResources().getDrawable(R.drawable.tuic_ic_arrow_up);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    good_text_top3.setCompoundDrawables(null, null, drawable, null);
                } else {
                    view.setTag(null);
                    sortOrder = "desc";
                    Drawable drawable = getResources().getDrawable(R.drawable.tuic_ic_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    good_text_top3.setCompoundDrawables(null, null, drawable, null);
                }
                // Field and order are both set before the request, so page 1 already comes back
                // sorted.
                pageIndex = 1;
                productAdapter.clear();
                sortField = "price";
                handler7.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_byte_search;
    }

    @Override
    public Handler setHandler() {
        return handler7;
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null, so this screen has to be started with extras, as the
        // category grid in LSearchActivity does with ID.
        categoryCodes = getIntent().getExtras().getString(ExtraKeys.ID, "1");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 8, 0, false));
        productAdapter = new ProductAdapter2(context);
        recyclerView.setAdapter(productAdapter);
        // Tapping a product opens LDetailActivity with the row's product number as the ID extra.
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
    }

    /**
     * Creates handler7 and then requests page 1 at once; unlike the category search screen, there
     * is no category menu to fetch here.
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        // 0 requests a product page; 335550 carries the product list
        handler7 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // sortName and sortOrder are "" until a sort button is pressed. lng and
                        // lat are always sent empty.
                        // The keyword is read when page 1 is requested; later pages keep it.
                        if (pageIndex == 1) {
                            keyword = titleShow.getText().toString().trim();
                        }
                        // The query carries pageIndex, a fixed pageSize of 10, both sort values,
                        // categorys and keyword; setSUCCESS(335550) routes the reply back to this
                        // handler.
                        new UrlRequestUtil(MyApplication.getInstance(), handler7).setSerletUrlPattern("/rest/lkk/pro/listPro").setMethod(UrlRequestUtil.GET)
                                .addPage("pageIndex", "" + pageIndex).addPage("pageSize", "10").addPage("sortName", sortField).addPage("sortOrder", sortOrder)
                                .addObj("categorys", categoryCodes).addObj("lng", "").addObj("lat", "").addObj("keyword", keyword)
                                .setSUCCESS(335550).getData();
                        break;
                    case 335550:
                        // Every reply ends the refresh spinner, whether it succeeded or not.
                        recyclerView.setRefreshing(false);
                        ResultData<List<ProductLKK>> bookListResponse = new ResultData<>((String) msg.obj, new TypeReference<List<ProductLKK>>() {
                        });
                        // Only flag "0" adds rows; any other flag shows the server message as a
                        // toast.
                        if (bookListResponse.getFlag().equals("0")) {
                            ArrayList<ProductLKK> databean = (ArrayList<ProductLKK>) bookListResponse.getData();
                            // A missing or empty page calls stopMore instead of adding rows;
                            // otherwise the rows go after those already listed.
                            if (databean != null && databean.size() != 0) {
                                productAdapter.addAll(databean);
                            } else {
                                productAdapter.stopMore();
                            }
                        } else {
                            RxToast.normal(bookListResponse.getMessage());
                        }
                        break;
                }
            }
        };
        handler7.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh keeps sortField and sortOrder but starts again from page 1, re-reading
        // the search field.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                productAdapter.clear();
                handler7.sendEmptyMessage(0);
            }
        });
        // Each showing of the view_nomore footer raises pageIndex by one and requests that page;
        // later pages are loaded only through this path.
        productAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                pageIndex++;
                handler7.sendEmptyMessage(0);
            }

            // Tapping the footer does nothing.
            @Override
            public void onNoMoreClick() {
            }
        });
    }

}
