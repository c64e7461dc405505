/*
 * Shows a paged list of goods under a header of sort and filter controls, with two drop-down
 * popups: one for sort options and one for brand and material filters. onCreate injects the views
 * and calls initData, which builds everything only when the intent carries extras: handler16, the
 * list adapter with its refresh and load-more hooks, both popups, and the brand and material
 * requests whose replies fill the category popup's two grids. Header taps flip a per-view tag
 * between null and 1 to track the open or ascending state, swap the arrow drawable to match, and
 * close whichever popup should not stay open. Reload paths set page to 1 before calling loadData,
 * while load-more advances page instead.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.GoodsBrand;
import com.norrotec.app.wshop.bean.GoodsMaterial;
import com.norrotec.app.wshop.bean.dto.GoodsDTO;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_goods)
public class GoodsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_defaultSort)
    private TextView tvDefaultSort;
    @ViewInject(R.id.tv_salesSort)
    private TextView tvSalesSort;
    @ViewInject(R.id.tv_priceSort)
    private TextView tvPriceSort;
    @ViewInject(R.id.tv_category)
    private TextView tvCategory;
    @ViewInject(R.id.recyclerView)
    private EasyRecyclerView recyclerView;
    @ViewInject(R.id.anchorView)
    private View anchorView;
    @ViewInject(R.id.layout_back)
    private LinearLayout layoutBack;
    @ViewInject(R.id.iv_refresh)
    private ImageView ivRefresh;
    private com.norrotec.app.adapt.GoodsAdapter adapter;
    private Handler handler16;
    private com.norrotec.app.popup.GoodsCategoryPopup categoryPopup;//分类Popup
    private com.norrotec.app.popup.GoodsSortPopup sortPopup;//排序Popup
    /**
     * 1-based page to request next; set back to 1 whenever the list is rebuilt and raised by one
     * each time the load-more footer shows.
     */
    private int page = 1;


    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        // Everything below, including handler16, the adapter and both popups, is built only when
        // the intent has extras; without them these fields stay null and setHandler returns null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getString(ExtraKeys.EXTRA_KEY);
            // Created on the thread running initData, so replies are handled there and can change
            // the adapters directly.
            handler16 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ResultData apiResponse = null;
                    List data = null;
                    switch (msg.what) {

                        // Goods page reply: a non-empty list is appended, an empty one ends
                        // paging.
                        case 100:
                            /*
                            商品
                             */
                            apiResponse = new ResultData((String) msg.obj, new TypeReference<List<GoodsDTO>>() {
                            });
                            if (apiResponse.getFlag().equals("0")) {
                                data = (List) apiResponse.getData();
                                if (data != null && data.size() > 0) {
                                    adapter.addAll(data);
                                } else {
                                    // An empty page undoes the increment made by onMoreShow, e.g.
                                    // page 3 comes back empty so page returns to 2, and stopMore
                                    // shows the no-more footer; page is never lowered below 1.
                                    if (page > 1)
                                        page--;
                                    adapter.stopMore();
                                }

                            } else {
                                Toast.makeText(MyApplication.getInstance(), "" + apiResponse.getMessage(), Toast.LENGTH_SHORT)
                                        .show();

                            }
                            break;
                        // Brand reply fills the category popup's top grid; there is no flag check,
                        // and an empty or missing list leaves the previous brands in place.
                        case 102:
                            //品牌
                            apiResponse = new ResultData((String) msg.obj, new TypeReference<List<GoodsBrand>>() {
                            });
                            data = (List) apiResponse.getData();
                            if (data != null && data.size() > 0) {
                                com.norrotec.app.adapt.GoodsBrandAdapter goodsSortAdapter = categoryPopup.getTopAdapter();
                                goodsSortAdapter.setList((List<GoodsBrand>) data);
                                goodsSortAdapter.notifyDataSetChanged();
                            }
                            break;
                        // Material reply fills the category popup's bottom grid under the same
                        // rules as the brand reply.
                        case 103:
                            //材质
                            apiResponse = new ResultData((String) msg.obj, new TypeReference<List<GoodsMaterial>>() {
                            });
                            data = (List) apiResponse.getData();
                            if (data != null && data.size() > 0) {
                                com.norrotec.app.adapt.GoodsMaterialAdapter goodsPriceAdapter = categoryPopup.getEndAdapter();
                                goodsPriceAdapter.setList((List<GoodsMaterial>) data);
                                goodsPriceAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            };


            tvDefaultSort.setOnClickListener(this);
            tvSalesSort.setOnClickListener(this);
            tvPriceSort.setOnClickListener(this);
            tvCategory.setOnClickListener(this);
            ivRefresh.setOnClickListener(this);
            layoutBack.setOnClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
            // Dividers use the select_line colour with height 2 and zero side padding, and
            // setDrawLastItem(false) leaves none below the last row.
            DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.select_line), 2, 0, 0);
            itemDecoration.setDrawLastItem(false);
            recyclerView.addItemDecoration(itemDecoration);

            adapter = new com.norrotec.app.adapt.GoodsAdapter(this) {
            };
            // setAdapterWithProgress shows the progress view until the adapter reports data.
            recyclerView.setAdapterWithProgress(adapter);

            //商品
            ArrayList<GoodsDTO> list = new ArrayList<>();
            adapter.addAll(list);

            // Pull-to-refresh drops all rows and restarts from page 1.
            recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    adapter.clear();
                    page = 1;
                    loadData();

                }
            });
            // Reaching the load-more footer advances page before loading, so the request asks for
            // the next page; case 100 rolls it back if that page is empty.
            adapter.setMore(R.layout.item_more, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                    page++;
                    loadData();

                }

                @Override
                public void onMoreClick() {

                }
            });
            // Footer layouts for the end-of-data and error states, plus the view shown when the
            // adapter has no rows.
            adapter.setNoMore(R.layout.item_nomore);
            adapter.setError(R.layout.item_error);
            recyclerView.setEmptyView(R.layout.item_empty);

            recyclerView.setRefreshing(false);

            // First load of page 1; the brand and material requests that follow are sent with
            // setAddHeadFlag(true) and reply under codes 102 and 103.
            loadData();

            //品牌
            new UrlRequestUtil(MyApplication.getInstance(), handler16).setSerletUrlPattern("/rest/constant/gbrand")
                    .setMethod(UrlRequestUtil.METHOD_POST).setAddHeadFlag(true).setSUCCESS(102).getData();

            //材质
            new UrlRequestUtil(MyApplication.getInstance(), handler16).setSerletUrlPattern("/rest/constant/gmaterial")
                    .setMethod(UrlRequestUtil.METHOD_POST).setAddHeadFlag(true).setSUCCESS(103).getData();

            //排序
            List<String> goodsSorts = new ArrayList<>();
            goodsSorts.add("综合排序");
            goodsSorts.add("评分最高");
            goodsSorts.add("最新上架");
            // This activity is passed in as the listener, which matches the popup-row case handled
            // in onClick.
            sortPopup = new com.norrotec.app.popup.GoodsSortPopup(MyApplication.getInstance(), goodsSorts, this, tvDefaultSort);

            //分类
            ArrayList<GoodsBrand> goodsSortList = new ArrayList<>();//品牌
            ArrayList<GoodsMaterial> goodsPriceList = new ArrayList<>();//材质
            // Both grids start empty and are filled by the 102 and 103 replies; replies queued on
            // handler16 run only after initData returns, by which time categoryPopup is set.
            categoryPopup = new com.norrotec.app.popup.GoodsCategoryPopup(MyApplication.getInstance(), goodsSortList, goodsPriceList, this, tvCategory);
        }

    }

    private void loadData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because it sets the content view from @ContentView and fills
        // the @ViewInject fields that initData uses.
        x.view().inject(this);
        this.initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns initData in full, replacing handler16, the adapter and both popups
        // and resending the brand and material requests.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public Handler setHandler() {
        return handler16;
    }


    @Override
    public void onClick(View v) {
        // One listener serves the header views, the rows and buttons inside both popups, and the
        // back and refresh views.
        switch (v.getId()) {
            case R.id.tv_defaultSort://综合排序
                // Tag null means the sort popup is about to open, so the tag becomes 1 and the
                // arrow points up; the next tap clears the tag and points the arrow down.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable drawable = getResources().getDrawable(R.mipmap.up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDefaultSort.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDefaultSort.setCompoundDrawables(null, null, drawable, null);
                    v.setTag(null);
                }

                if (sortPopup.isShowing()) {
                    sortPopup.dismiss();
                } else {
                    sortPopup.showAsDropDown(anchorView);
                }
                // Opening sort closes the category popup and puts tvCategory back to its idle
                // arrow, colour and null tag, so its next tap counts as an open.
                if (categoryPopup != null && categoryPopup.isShowing()) {
                    categoryPopup.dismiss();
                    Drawable cateDrawable = getResources().getDrawable(R.mipmap.down2);
                    cateDrawable.setBounds(0, 0, cateDrawable.getMinimumWidth(), cateDrawable.getMinimumHeight());
                    tvCategory.setCompoundDrawables(null, null, cateDrawable, null);
                    tvCategory.setTextColor(getResources().getColor(R.color.text_content));
                    tvCategory.setTag(null);
                }

                break;
            case R.id.tv_salesSort://销量排序
                // Closes both popups and flips the tag with no icon change, then rebuilds from
                // page 1; resetDefaultSort makes the actual loadData call.
                hidePopups();
                if (v.getTag() == null) {
                    v.setTag(1);

                } else {
                    v.setTag(null);

                }
                adapter.clear();
                page = 1;
                resetDefaultSort();
                break;
            case R.id.tv_priceSort://价格排序
                hidePopups();
                // Tag null to 1 shows price_up, 1 to null shows price_down; the list then reloads
                // from page 1 as with the sales sort.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable drawablePrice = getResources().getDrawable(R.mipmap.price_up);
                    drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());
                    tvPriceSort.setCompoundDrawables(null, null, drawablePrice, null);
                } else {
                    Drawable drawablePrice = getResources().getDrawable(R.mipmap.price_down);
                    drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());
                    tvPriceSort.setCompoundDrawables(null, null, drawablePrice, null);
                    v.setTag(null);
                }
                adapter.clear();
                page = 1;
                resetDefaultSort();
                break;
            case R.id.tv_category://分类
                Object o = v.getTag();

                // Any category tap resets the default-sort arrow and tag, because the two popups
                // share anchorView and the sort popup is closed below.
                Drawable drawable = getResources().getDrawable(R.mipmap.down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDefaultSort.setCompoundDrawables(null, null, drawable, null);
                tvDefaultSort.setTag(null);
                // Tag null means opening: the arrow becomes down1 and the label takes the
                // salon_detail_btn colour; otherwise down2, text_content colour and a cleared tag.
                if (o == null) {
                    v.setTag(1);
                    Drawable cateDrawable = getResources().getDrawable(R.mipmap.down1);
                    cateDrawable.setBounds(0, 0, cateDrawable.getMinimumWidth(), cateDrawable.getMinimumHeight());
                    tvCategory.setCompoundDrawables(null, null, cateDrawable, null);
                    tvCategory.setTextColor(getResources().getColor(R.color.salon_detail_btn));
                } else {
                    Drawable cateDrawable = getResources().getDrawable(R.mipmap.down2);
                    cateDrawable.setBounds(0, 0, cateDrawable.getMinimumWidth(), cateDrawable.getMinimumHeight());
                    tvCategory.setCompoundDrawables(null, null, cateDrawable, null);
                    tvCategory.setTextColor(getResources().getColor(R.color.text_content));
                    v.setTag(null);
                }
                if (categoryPopup.isShowing()) {
                    categoryPopup.dismiss();
                } else {
                    categoryPopup.showAsDropDown(anchorView);
                }
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }

                break;
            case R.id.layout_back://返回
                finish();
                break;
            case R.id.iv_refresh://刷新
                // Refresh only restarts paging; it leaves every sort tag and popup as they are.
                page = 1;
                adapter.clear();
                loadData();
                break;
            case 2131296643://子排序
                //手动拿到选中项的tag
                String rankingParam = (String) v.getTag();
                TextView tvType = (TextView) v;

                int index = (int) v.getTag(R.id.position);
                //重置
                ListView mListView = sortPopup.getmListView();
                // Every row's text with the same id is set back to reward_bg, then the clicked one
                // is set to salon_detail_btn, so only the clicked row keeps the highlight.
                for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
                    LinearLayout parent = (LinearLayout) mListView.getChildAt(i);
                    TextView tvDefaultSortText = parent.findViewById(2131296643);
                    tvDefaultSortText.setTextColor(getResources().getColor(R.color.reward_bg));
                }
                tvType.setTextColor(getResources().getColor(R.color.salon_detail_btn));


                // Resets paging, closes the sort popup and reloads through resetDefaultSort.
                page = 1;
                //销毁
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                resetDefaultSort();
                break;

            case R.id.btnConfirm: //确认

                // performClick reruns the tv_category branch: with its tag at 1 while the popup is
                // open, it restores the idle arrow and colour, clears the tag and dismisses the
                // popup, and then the list reloads from page 1.
                tvCategory.performClick();
                page = 1;
                adapter.clear();
                loadData();

                break;
            case R.id.btnReset: //重置
                // Reset only repaints every brand and material cell with bgcolor; it neither
                // reloads nor closes the popup.
                for (int i = 0; i < categoryPopup.getTopAdapter().getCount(); i++) {
                    LinearLayout parent = (LinearLayout) categoryPopup.getSelect_goods_one_grid().getChildAt(i);
                    parent.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                }
                for (int i = 0; i < categoryPopup.getEndAdapter().getCount(); i++) {
                    LinearLayout parent = (LinearLayout) categoryPopup.getSelect_goods_two_grid().getChildAt(i);
                    parent.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                }
                break;

            /**
             * 品牌
             */
            case R.id.ll_sort_order_select://选择品牌Item点击
                GoodsBrand sortBrand = (GoodsBrand) v.getTag();
                // All brand cells are repainted bgcolor first, then the cell at the clicked view's
                // position tag gets select_line, so one brand is highlighted at a time; e.g.
                // position 2 highlights the third cell.
                for (int i = 0; i < categoryPopup.getTopAdapter().getCount(); i++) {
                    LinearLayout parent = (LinearLayout) categoryPopup.getSelect_goods_one_grid().getChildAt(i);
                    parent.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                }
                int position = (int) v.getTag(R.id.position);
                LinearLayout pareent = (LinearLayout) categoryPopup.getSelect_goods_one_grid().getChildAt(position);
                pareent.setBackgroundColor(getResources().getColor(R.color.select_line));

                break;
            /**
             * 材质
             */
            case R.id.ll_sort_order_price://选择材质Item点击
                GoodsMaterial sortPriceBean = (GoodsMaterial) v.getTag();
                // Same single-highlight rule for the material grid, using the position tag from
                // that grid's clicked cell.
                for (int i = 0; i < categoryPopup.getEndAdapter().getCount(); i++) {
                    LinearLayout parent = (LinearLayout) categoryPopup.getSelect_goods_two_grid().getChildAt(i);
                    parent.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                }

                int sortPricePosition = (int) v.getTag(R.id.position);
                LinearLayout materialVeiw = (LinearLayout) categoryPopup.getSelect_goods_two_grid().getChildAt(sortPricePosition);
                materialVeiw.setBackgroundColor(getResources().getColor(R.color.select_line));


                break;

        }
    }

    /**
     * Puts the category header back to its closed arrow, colour and null tag and dismisses any
     * open popup; the null checks allow for popups never built when the intent had no extras, and
     * tvDefaultSort is left to resetDefaultSort.
     */
    private void hidePopups() {
        Drawable drawable = getResources().getDrawable(R.mipmap.down2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCategory.setCompoundDrawables(null, null, drawable, null);
        tvCategory.setTextColor(getResources().getColor(R.color.text_content));
        tvCategory.setTag(null);
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    /**
     * Restores the default-sort arrow and clears its tag, then loads; callers set page (and clear
     * the adapter where they need to) before calling, because the load uses the current page.
     */
    private void resetDefaultSort() {
        Drawable drawable = getResources().getDrawable(R.mipmap.down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDefaultSort.setCompoundDrawables(null, null, drawable, null);
        tvDefaultSort.setTag(null);
        loadData();
    }
}
