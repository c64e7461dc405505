/*
 * Shows one merchant's products as a sortable, searchable, paged list under the merchant's logo
 * and name. initData reads the merchant id from the launching Intent and builds the Handler,
 * adapter and list callbacks. It then requests page 1 from /rest/product/list and asks
 * /rest/merchant/get for the header; onNewIntent reruns it for a new Intent. getDataFirst sends
 * whatever pageNum, pageSize, sortName, sortBy and search text hold at that moment. Every tap on a
 * sort tab, the search icon or a popup row therefore sets those fields first and then calls it.
 * The Handler tells product and merchant replies apart by msg.what.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.adapt.MyShopAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.GoodsOnePopWindow;
import com.norrotec.app.popupwindow.TimePopWindow;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Merchant;
import com.norrotec.app.wshop.bean.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_shop)
public class MyShopActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.kind_top_left)
    private LinearLayout kind_top_left;
    @ViewInject(R.id.shop_bg)
    private ImageView shop_bg;
    @ViewInject(R.id.my_shop_name)
    private TextView my_shop_name;
    @ViewInject(R.id.titleShow)
    private EditText titleShow;
    @ViewInject(R.id.my_shop_search)
    private ImageView my_shop_search;
    @ViewInject(R.id.my_shop_text_top1)
    private TextView my_shop_text_top1;
    @ViewInject(R.id.my_shop_text_top2)
    private TextView my_shop_text_top2;
    @ViewInject(R.id.my_shop_text_top3)
    private TextView my_shop_text_top3;
    @ViewInject(R.id.my_shop_show_line)
    private View my_shop_show_line;
    @ViewInject(R.id.myshopRecycleView)
    private EasyRecyclerView myshopRecycleView;

    /**
     * GET_DATA and GET_MERCHENT route the two kinds of request to separate branches of the
     * Handler; each must match the value passed to setSUCCESS for that request.
     */
    private static final int GET_DATA = 10000;
    private static final int GET_MERCHENT = 10001;
    private Handler handler;
    private MyShopAdapter myShopAdapter;
    private String merid = "";
    private int pageNum = 1, pageSize = 20;
    private DividerDecoration itemDecoration;
    /**
     * Sort state read by getDataFirst: sortName picks the field and sortBy holds "asc", "desc" or
     * an empty string.
     */
    private String sortName = "", sortBy = "", brandId = "", materialId = "";
    private String name = "";
    private TimePopWindow timePopWindow;
    private GoodsOnePopWindow goodsOnePopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, because initData reads the merchant id through
        // getIntent(); in the other order the previous extras would be read again.
        setIntent(intent);
        initData();
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is set up: no Handler, adapter or listeners are made and no
        // request is sent.
        if (bundle != null) {
            merid = bundle.getString(KKMconfig.id);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case GET_DATA:
                            ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<Product>>() {
                            });
                            // A flag of "0" counts as success; any other flag shows the server
                            // message and changes neither the list nor pageNum.
                            if (resultData.getFlag().equals("0")) {
                                List<Product> productList = (List<Product>) resultData.getData();
                                if (productList != null && productList.size() > 0) {
                                    myShopAdapter.addAll(productList);
                                } else {
                                    // An empty page steps pageNum back to the last page that had
                                    // rows, for example from 2 to 1, and stopMore ends load-more
                                    // so no further pages are requested.
                                    if (pageNum > 1) {
                                        pageNum--;
                                    }
                                    myShopAdapter.stopMore();
                                }
                            } else {
                                Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case GET_MERCHENT:
                            ResultData resultData2 = new ResultData((String) msg.obj, new TypeReference<List<Merchant>>() {
                            });
                            if (resultData2.getFlag().equals("0")) {
                                List<Merchant> productList = (List<Merchant>) resultData2.getData();
                                if (productList != null && productList.size() > 0) {
                                    // Only the first merchant's logo and name are used. Concatenation
                                    // turns a null logo into the text "null".
                                    Picasso.get().load(productList.get(0).getLogo()+"").into(shop_bg);
                                    my_shop_name.setText(productList.get(0).getMerName());
                                }
                            } else {
                                Toast.makeText(MyApplication.getInstance(), "" + resultData2.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            };
            my_shop_text_top1.setOnClickListener(this);
            my_shop_text_top2.setOnClickListener(this);
            my_shop_text_top3.setOnClickListener(this);
            my_shop_search.setOnClickListener(this);
            kind_top_left.setOnClickListener(this);
            myshopRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
            // The decoration field outlives initData calls, so the divider is added once even when
            // onNewIntent reruns setup on the same view.
            if (itemDecoration == null) {
                itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);//color and height
                itemDecoration.setDrawLastItem(false);
                myshopRecycleView.addItemDecoration(itemDecoration);
            }
            myShopAdapter = new MyShopAdapter(this) {

            };
            myshopRecycleView.setAdapterWithProgress(myShopAdapter);
            List<Product> productLists = new ArrayList<>();
            myShopAdapter.addAll(productLists);
            myshopRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh clears the rows and restarts at page 1 but keeps the current sort
                    // fields and search text.
                    myShopAdapter.clear();
                    pageNum = 1;
                    getDataFirst();
                }
            });

            myShopAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                    // pageNum grows before the request; the GET_DATA branch undoes the step when
                    // the page comes back empty.
                    pageNum++;
                    getDataFirst();
                }

                @Override
                public void onMoreClick() {

                }
            });
            myShopAdapter.setNoMore(R.layout.view_nomore);
            myShopAdapter.setError(R.layout.view_error);
            myshopRecycleView.setEmptyView(R.layout.view_empty);
            myshopRecycleView.setRefreshing(false);
            pageNum = 1;
            getDataFirst();
            List<String> stringList2 = new ArrayList<>();
            stringList2.add("综合排序");
            stringList2.add("评分最高");
            stringList2.add("最新上架");
            // The popup is built on each setup from these three labels, this activity and the
            // first sort tab.
            goodsOnePopWindow = new GoodsOnePopWindow(MyApplication.getInstance(), stringList2, this, my_shop_text_top1);
            // The merchant is requested on each initData; its GET_MERCHENT reply sets the shop_bg
            // image and the shop's name.
            new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/merchant/get")
                    .addObj("userId", MyApplication.getUsersBean().getId() + "")
                    .addObj("merId", merid)
                    .setMethod(UrlRequestUtil.POST)
                    .setAddHeadFlag(true).setSUCCESS(GET_MERCHENT).getData();
        }

    }

    /**
     * @todo:按当前页码和排序条件获取数据
     */
    private void getDataFirst() {
        // The search text is read on every call, so paging, refresh and sorting all keep filtering
        // by it; an empty field sends an empty proName.
        name = titleShow.getText().toString().trim();
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/product/list")
                .addPage("pageIndex", pageNum + "")
                .addPage("pageSize", pageSize + "")
                .addPage("sortName", sortName)
                .addPage("sortOrder", sortBy)
                .addObj("userId", MyApplication.getUsersBean().getId() + "")
                .addObj("merchantId", merid + "")
                .addObj("proName", name)
                .setMethod(UrlRequestUtil.POST)
                .setSUCCESS(GET_DATA).getData();
    }

    /**
     * @todo:清除popwindows
     */
    private void cleraPop() {
        // Dismisses the sort popup only when it exists and is showing, so the call does nothing
        // before setup or after the popup has closed.
        if (goodsOnePopWindow != null && goodsOnePopWindow.isShowing()) {
            goodsOnePopWindow.dismiss();
        }
    }

    /**
     * @todo:重置第一页数据
     */
    private void reSetTopOne() {
        // Sends the request with the current fields; callers reset pageNum and the sort state
        // before calling it.
        getDataFirst();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kind_top_left:
                finish();
                break;
            case R.id.my_shop_text_top1://综合排序
                // The view tag records the toggle. A null tag sorts by proId descending with the
                // more1 icon and sets the tag; otherwise the tab sorts ascending with more2 and
                // clears the tag. Taps therefore alternate desc, asc, desc.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable drawable = getResources().getDrawable(R.drawable.more1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    my_shop_text_top1.setCompoundDrawables(null, null, drawable, null);
                    sortBy = "desc";
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.more2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    my_shop_text_top1.setCompoundDrawables(null, null, drawable, null);
                    v.setTag(null);
                    sortBy = "asc";
                }
                // Each sort tab clears the rows and resets pageNum to 1 and pageSize to 20 before
                // sending, so the new order starts from the first page.
                myShopAdapter.clear();
                pageNum = 1;
                pageSize = 20;
                sortName = "proId";
                getDataFirst();
                break;
            case R.id.my_shop_text_top2://销量排序
                cleraPop();
                // The sales tab toggles on its tag like the first tab, descending first, but it
                // changes no icon.
                if (v.getTag() == null) {
                    v.setTag(1);
                    sortBy = "desc";
                } else {
                    v.setTag(null);
                    sortBy = "asc";
                }
                myShopAdapter.clear();
                pageNum = 1;
                pageSize = 20;
                sortName = "saleCount";
                reSetTopOne();
                break;
            case R.id.my_shop_text_top3://价格排序
                cleraPop();
                // The price tab toggles the other way: the first tap sorts listPrice ascending
                // with the checkms icon, and the next sorts descending with checkmx.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable drawable = getResources().getDrawable(R.drawable.checkms);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    my_shop_text_top3.setCompoundDrawables(null, null, drawable, null);
                    sortBy = "asc";
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkmx);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    my_shop_text_top3.setCompoundDrawables(null, null, drawable, null);
                    v.setTag(null);
                    sortBy = "desc";
                }
                myShopAdapter.clear();
                pageNum = 1;
                pageSize = 20;
                sortName = "listPrice";
                reSetTopOne();
                break;
            case R.id.goods_select_item_text:
                String tag = (String) v.getTag();
                TextView goods_select_item_text = (TextView) v;
                // The row position is stored under the R.id.tag_first tag. Position 1 sorts by
                // score/comment_count and position 2 by create_date, both descending; any other
                // position sends sortName and sortBy empty.
                int posi = (int) v.getTag(R.id.tag_first);
                ListView listView = goodsOnePopWindow.getmListView();
                // Every row is first set back to the text_666 colour, and then the tapped row is
                // set to red_qmf_bg, so only the current choice stays highlighted.
                for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                    LinearLayout relativeLayout = (LinearLayout) listView.getChildAt(i);
                    TextView textView = (TextView) relativeLayout.findViewById(R.id.goods_select_item_text);
                    textView.setTextColor(getResources().getColor(R.color.text_666));
                }
                goods_select_item_text.setTextColor(getResources().getColor(R.color.red_qmf_bg));
                if (posi == 1) {
                    sortName = "score/comment_count";
                    sortBy = "desc";
                } else if (posi == 2) {
                    sortName = "create_date";
                    sortBy = "desc";
                } else {
                    sortName = "";
                    sortBy = "";
                }
                pageNum = 1;
                // The popup is closed before the request for the chosen order is sent.
                if (goodsOnePopWindow != null && goodsOnePopWindow.isShowing()) {
                    goodsOnePopWindow.dismiss();
                }
                reSetTopOne();
                break;
            case R.id.my_shop_search:
                // Search restarts at page 1 on an emptied list; getDataFirst reads the new text
                // from titleShow.
                pageNum = 1;
                myShopAdapter.clear();
                getDataFirst();
                break;


        }
    }
}
