/*
 * Shows a paged list of goods requested with buyType 1, with sort buttons and a countdown label on
 * each row that is refreshed every second. initData wires the views, builds the activity handler
 * and adapter, and fires the first loadData. Each request's reply passes through a wrapper handler
 * in loadData that drops goods replies from an outdated list, then reaches the activity handler.
 * There, case 611100 appends the page and starts the 611101 tick, which re-renders every countdown
 * through buildCountdownText and formatDuration. Sort taps, pull-to-refresh and load-more all
 * change pageNum and the sort fields and then call loadData again.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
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
import com.norrotec.app.adapt.GoodsAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Goods;

import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_sell)
public class SellActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.return_fragment)
    private LinearLayout backLayout;
    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.sell_recyclerView)
    private EasyRecyclerView recyclerView;

    @ViewInject(R.id.sell_default_sort)
    private TextView defaultSortView;
    @ViewInject(R.id.sell_price_sort)
    private TextView priceSortView;
    @ViewInject(R.id.sell_endTime_sort)
    private TextView endTimeSortView;
    @ViewInject(R.id.sell_createDate_sort)
    private TextView createDateSortView;

    private GoodsAdapter adapter;
    /**
     * Page to request next. It is set to 1 whenever the list is rebuilt and raised by the
     * load-more callback. It is lowered again when that page comes back empty, but never below 1.
     */
    private int pageNum = 1;
    /**
     * Sent as pageSize on every request; nothing in this class changes it.
     */
    private int pageSize = 20;
    /**
     * Column sent as sortName: empty for the default order, otherwise per_price, end_time or
     * create_date as set in onClick.
     */
    private String sortName = "";
    /**
     * Sent as the sortBy parameter; holds empty, asc or desc.
     */
    private String sortOrder = "";
    /**
     * Raised each time a page-1 request starts, so responses of an earlier list are not appended.
     */
    private int requestGeneration = 0;

    /**
     * Parses goods replies (611100) and drives the one-second countdown tick (611101). It is built
     * in initData, and requests reach it only through the wrapper in loadData.
     */
    private Handler handler;

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        backLayout.setOnClickListener(this);
        titleView.setText("秒杀");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 611100:
                        String response = (String) msg.obj;
                        ResultData<List<Goods>> apiResponse = new ResultData<>(response, new TypeReference<List<Goods>>() {
                        });
                        // Only flag "0" counts as success; any other flag toasts the server
                        // message and leaves the list and pageNum unchanged.
                        if (apiResponse.getFlag().equals("0")) {
                            List<Goods> list = apiResponse.getData();
                            if (list != null && list.size() > 0) {
                                // Stamps the adapter with the arrival time before the new rows are
                                // added.
                                adapter.setCurrent(new Date().getTime());
                                adapter.addAll(list);
                                if(handler != null){
                                    // Each tick reposts itself, so without this removal every
                                    // non-empty page would start another parallel one-second
                                    // chain; clearing the queued tick first keeps a single chain.
                                    handler.removeMessages(611101);
                                    handler.sendEmptyMessageDelayed(611101,1000);
                                }

                            } else {
                                // An empty page means the end was reached. The increment made in
                                // onMoreShow is undone so a later load-more asks for the same page
                                // again, and loading more is stopped.
                                if (pageNum > 1)
                                    pageNum--;
                                adapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 611101:
                        // Each countdown TextView carries its Goods as its tag, and all rows are
                        // rendered against one shared current time.
                        List<TextView> list = adapter.getListTime();
                        Long time = new Date().getTime();
                        for (int i = 0; i < list.size(); i++) {
                            TextView t = list.get(i);
                            Goods goods = (Goods) t.getTag();
                            t.setText(buildCountdownText(time, goods.getStartTime(), goods.getEndTime()));
                        }
                        // 设置每隔一秒钟更新一下
                        if(handler != null){
                            handler.sendEmptyMessageDelayed(611101, 1000);
                        }
                        break;
                }
            }
        };

        defaultSortView.setOnClickListener(this);
        priceSortView.setOnClickListener(this);
        endTimeSortView.setOnClickListener(this);
        createDateSortView.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, 0, 0);
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new GoodsAdapter(this) {

        };

        recyclerView.setAdapterWithProgress(adapter);

        // Pull-to-refresh discards the rows and restarts from page 1 with the current sort, which
        // also starts a new request generation.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                adapter.clear();
                pageNum = 1;
                loadData();
            }
        });

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The page is raised before the request; the empty-page branch of the handler
                // lowers it again.
                pageNum++;
                loadData();
            }

            @Override
            public void onMoreClick() {
            }
        });

        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error);
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setRefreshing(false);

        // First request, using whatever pageNum and sort fields currently hold: page 1 with no
        // sort on first creation.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_fragment:
                finish();
                break;
            case R.id.sell_default_sort:
                // Default order resets the arrow state of both toggle buttons and clears both sort
                // fields, then reloads from page 1.
                resetSortIcons();
                adapter.clear();
                pageNum = 1;
                sortName = "";
                sortOrder = "";
                loadData();
                break;
            case R.id.sell_price_sort:
                // The view tag holds the direction state. A null tag means this tap sorts
                // ascending and stores 1; a non-null tag sorts descending and clears it, so taps
                // alternate asc, desc, asc.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable drawableHeard = getResources().getDrawable(R.drawable.ic_sort_height);
                    drawableHeard.setBounds(0, 0, drawableHeard.getMinimumWidth(), drawableHeard.getMinimumHeight());
                    priceSortView.setCompoundDrawables(null, null, drawableHeard, null);
                    sortOrder = "asc";
                } else {
                    Drawable drawableDown = getResources().getDrawable(R.drawable.ic_sort_down);
                    drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                    priceSortView.setCompoundDrawables(null, null, drawableDown, null);
                    v.setTag(null);
                    sortOrder = "desc";
                }
                // Resets the end-time button's icon, colour and tag, so switching to it later
                // starts again at ascending.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_sort);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                endTimeSortView.setCompoundDrawables(null, null, drawable, null);
                endTimeSortView.setTextColor(getResources().getColor(R.color.sort_color));
                endTimeSortView.setTag(null);
                adapter.clear();
                pageNum = 1;
                sortName = "per_price";
                loadData();
                break;

            case R.id.sell_endTime_sort:
                // Same asc/desc toggle as price, kept in this view's own tag.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable drawableHeard = getResources().getDrawable(R.drawable.ic_sort_height);
                    drawableHeard.setBounds(0, 0, drawableHeard.getMinimumWidth(), drawableHeard.getMinimumHeight());
                    endTimeSortView.setCompoundDrawables(null, null, drawableHeard, null);
                    sortOrder = "asc";
                } else {
                    Drawable drawableDown = getResources().getDrawable(R.drawable.ic_sort_down);
                    drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                    endTimeSortView.setCompoundDrawables(null, null, drawableDown, null);
                    v.setTag(null);
                    sortOrder = "desc";
                }
                // Mirrors the price case: the price button is reset so its next tap starts at
                // ascending.
                Drawable endTimeSortDrawable = getResources().getDrawable(R.drawable.ic_sort);
                endTimeSortDrawable.setBounds(0, 0, endTimeSortDrawable.getMinimumWidth(), endTimeSortDrawable.getMinimumHeight());
                priceSortView.setCompoundDrawables(null, null, endTimeSortDrawable, null);
                priceSortView.setTextColor(getResources().getColor(R.color.sort_color));
                priceSortView.setTag(null);
                adapter.clear();
                pageNum = 1;
                sortName = "end_time";
                loadData();
                break;
            case R.id.sell_createDate_sort:
                // Resets both arrow buttons but leaves sortOrder as it was, so the direction last
                // chosen on price or end time is sent along with create_date.
                resetSortIcons();
                adapter.clear();
                pageNum = 1;
                sortName = "create_date";
                loadData();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before initData, which dereferences every injected field.
        x.view().inject(this);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the whole setup again: a new handler and adapter replace the old ones, and a
        // request is sent with the pageNum and sort values already held.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    /**
     * Puts the neutral icon, sort colour and a null tag back on both the price and end-time
     * buttons, so each of them next sorts ascending.
     */
    private void resetSortIcons() {
        Drawable drawablePrice = getResources().getDrawable(R.drawable.ic_sort);
        drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());
        priceSortView.setCompoundDrawables(null, null, drawablePrice, null);
        priceSortView.setTextColor(getResources().getColor(R.color.sort_color));
        priceSortView.setTag(null);
        endTimeSortView.setCompoundDrawables(null, null, drawablePrice, null);
        endTimeSortView.setTextColor(getResources().getColor(R.color.sort_color));
        endTimeSortView.setTag(null);
    }

    @SuppressLint("HandlerLeak")
    private void loadData() {
        // Only a page-1 request starts a new list, so only it moves the generation; later pages
        // share the generation of the list they extend.
        if (pageNum == 1)
            requestGeneration++;
        final int generation = requestGeneration;
        new UrlRequestUtil(MyApplication.getInstance(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only goods replies are filtered; other message types pass through. Example: page
                // 2 of the default order is in flight with generation 1 when the user taps price.
                // Page 1 then gets generation 2, and the late page-2 reply is dropped instead of
                // being appended to the price list.
                if (handler == null || (msg.what == 611100 && generation != requestGeneration))
                    return;
                handler.dispatchMessage(msg);
            }
        })
                .setSerletUrlPattern("/rest/goods")
                .addParam("buyType", "1")
                .addParam("pageNum", pageNum + "")
                .addParam("pageSize", pageSize + "")
                .addParam("sortName", sortName)
                .addParam("sortBy", sortOrder)
                .setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true)
                .setSUCCESS(611100).getData();
    }

    /**
     * Picks the moment to count down to. After the end it shows 00:00:00; between start and end it
     * shows the time left until the end; before the start it shows the time left until the start.
     */
    private String buildCountdownText(Long currentTime, Long startTime, Long endTime) {
        if (currentTime - endTime >= 0) return "00:00:00";
        if (currentTime - startTime >= 0) {
            return formatDuration(endTime, currentTime);
        }
        return formatDuration(startTime, currentTime);
    }

    /**
     * Splits date1 minus date2 milliseconds into hours, minutes and seconds by integer division.
     * Example: 3,725,000 ms gives 1 hour, leaving 125,000; then 2 minutes, leaving 5,000; then 5
     * seconds, so the text is 01:02:05. Hours are not capped, so 100 or more hours print with
     * three or more digits.
     */
    private String formatDuration(Long date1, Long date2) {
        Long diff = date1 - date2;
        Long hours = diff / (1000 * 60 * 60);
        if (hours > 0) {
            diff = diff - ((1000 * 60 * 60) * hours);
        }
        Long minutes = diff / (1000 * 60);
        if (minutes > 0) {
            diff = diff - ((1000 * 60) * minutes);
        }
        Long seconds = diff / (1000);

        // Pads single digits with a leading zero. buildCountdownText only passes a date1 later
        // than date2, so no part is negative.
        String hh = hours < 10 ? "0" + hours : hours + "";
        String mm = minutes < 10 ? "0" + minutes : minutes + "";
        String ss = seconds < 10 ? "0" + seconds : seconds + "";

        return hh + ":" + mm + ":" + ss;
    }
}
