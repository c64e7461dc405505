/*
 * A paged flash-sale goods list with sort tabs and a countdown on each row, refreshed every
 * second. initData builds the handler, adapter and listeners and loads page 1; it runs from
 * onCreate and again for each new intent. getDataFirst posts the page and sort settings and sends
 * the reply through a wrapper handler. The wrapper drops replies that arrive after onDestroy or
 * that belong to an older page-1 load. A reply with goods appends them and restarts a one-second
 * tick; each tick rewrites every countdown TextView from the Goods stored in its tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.adapt.SellAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Goods;

import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_sell)
public class SellActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.sellRecycleView)
    private EasyRecyclerView sellRecycleView;
    @ViewInject(R.id.sell_text_top1)
    private TextView sell_text_top1;
    @ViewInject(R.id.sell_text_top2)
    private TextView sell_text_top2;
    @ViewInject(R.id.sell_text_top3)
    private TextView sell_text_top3;
    @ViewInject(R.id.sell_text_top4)
    private TextView sell_text_top4;

    /**
     * Success code given to the request; the wrapper filters these by generation before
     * forwarding.
     */
    private static final int GET_DATA = 611100;

    /**
     * 1-based page asked for next: raised by load-more, lowered again after an empty page, and set
     * back to 1 by refresh and every sort tab.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Raised each time a page-1 request starts, so responses of an earlier list are not appended.
     */
    private int requestGeneration = 0;
    /**
     * Sort column sent with each request; "" means the default order (tab 1).
     */
    private String sortName = "";
    /**
     * "asc" or "desc"; tab 4 leaves it at whatever the last price/time tab set.
     */
    private String sortBy = "";
    private String name = "";

    private Handler handler;

    private SellAdapter sellAdapter;
    /**
     * Self-resending one-second tick message that redraws the countdowns.
     */
    private static final int SELL_HANDLE_TIME = 611101;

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
    protected void onDestroy() {
        // Removing pending messages stops the tick chain, and the null handler makes the wrapper
        // drop late replies.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the handler, adapter and listeners and loads the first page again.
        initData();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        back_img.setOnClickListener(this);
        top_eddit.setText("秒杀");

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SELL_HANDLE_TIME:
                        // The adapter keeps the countdown TextViews, and each one's tag holds its
                        // Goods with start and end times.
                        List<TextView> list = sellAdapter.getListTime();
                        Long now = new Date().getTime();
                        for (int i = 0; i < list.size(); i ++) {
                            TextView tv = list.get(i);
                            Goods good = (Goods) tv.getTag();
                            String time = checkTime(now, good.getStartTime(), good.getEndTime());
                            tv.setText(time);
                        }
                        // The null check ends the chain once onDestroy has cleared the handler.
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(SELL_HANDLE_TIME, 1000);
                        }
                        break;
                    case GET_DATA:
                        ResultData<List<Goods>> resultData = new ResultData<List<Goods>>((String) msg.obj,
                                new TypeReference<List<Goods>>() {
                                });
                        if (resultData.getFlag().equals("0")) {
                            final List<Goods> data = resultData.getData();
                            // Appends only a non-empty page; an empty or null list means there are
                            // no more rows.
                            if (data != null && data.size() > 0) {
                                //设置当前系统时间
                                sellAdapter.setCurrent(new Date().getTime());
                                sellAdapter.addAll(data);
                                if (handler != null) {
                                    // Removing before resending keeps one tick chain, whatever the
                                    // number of pages loaded.
                                    handler.removeMessages(SELL_HANDLE_TIME);
                                    handler.sendEmptyMessageDelayed(SELL_HANDLE_TIME, 1000);
                                }
                            } else {
                                // The requested page was empty, so the counter goes back to the
                                // last page that had rows (never below 1) and load-more stops.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                sellAdapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(),
                                    "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };

        sell_text_top1.setOnClickListener(this);
        sell_text_top2.setOnClickListener(this);
        sell_text_top3.setOnClickListener(this);
        sell_text_top4.setOnClickListener(this);

        sellRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);
        itemDecoration.setDrawLastItem(false);
        sellRecycleView.addItemDecoration(itemDecoration);
        sellAdapter = new SellAdapter(this) {

        };

        sellRecycleView.setAdapterWithProgress(sellAdapter);

        sellRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh empties the list and reloads from page 1, which also starts a
                // new request generation.
                sellAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });

        sellAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Advances before fetching; an empty reply undoes this in the GET_DATA case.
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {
            }
        });

        sellAdapter.setNoMore(R.layout.view_nomore);
        sellAdapter.setError(R.layout.view_error);
        sellRecycleView.setEmptyView(R.layout.view_empty);

        // Hides the pull spinner; the adapter's progress view covers the first load.
        sellRecycleView.setRefreshing(false);
        getDataFirst();
    }

    /**
     * Countdown text for one item. Example: now=10,000, start=5,000, end=3,735,000 → started and
     * not ended, so time left to end = 3,725,000 ms → "01:02:05". Before start it counts down to
     * start; at or after end it shows "00:00:00".
     */
    private String checkTime(Long now, Long start, Long end) {
        //判断当前时间是否大于活动结束时间/核销截止时间，如果大于 则显示  00:00:00
        //如果小于  则再进行判断当前时间是否大于活动开始时间/核销开始时间，如果大于  则显示核销截止剩余时长
        //如果小于  则显示核销开始剩余时长
        if ((now - end) >= 0) {
            return "00:00:00";
        } else if ((now - start) >= 0) {
            return datetimeFormat(end, now);
        } else {
            return datetimeFormat(start, now);
        }
    }

    /**
     * Splits diff into hours, minutes and seconds. Example: 3,725,000 → hour 1, diff 125,000 → min
     * 2, diff 5,000 → 5 seconds. Hours are not capped at 24, so 100 hours shows "100".
     */
    private String datetimeFormat(Long wrteoff_end_time, Long now) {
        Long diff = wrteoff_end_time - now;
        Long hour = diff / (60 * 60 * 1000);
        if (hour > 0) {
            diff = diff - (hour * (60 * 60 * 1000));
        }
        Long min = diff / (60 * 1000);
        if (min > 0) {
            diff = diff - (min * (60 * 1000));
        }
        // Whole seconds; the leftover milliseconds are dropped by integer division.
        Long ms = diff / 1000;
        //判断时分秒是否小于10  小于则前面拼上0；
        String houtStrs = hour >= 10 ? "" + hour : "0" + hour;
        String minStrs = min >= 10 ? "" + min : "0" + min;
        String msStrs = ms >= 10 ? "" + ms : "0" + ms;
        return houtStrs + ":" + minStrs + ":" + msStrs;
    }


    @SuppressLint("HandlerLeak")
    private void getDataFirst() {
        // Only page-1 loads start a new generation, so a later load-more reply of the same list
        // still gets through.
        if (pageNum == 1)
            requestGeneration++;
        final int generation = requestGeneration;
        new UrlRequestUtil(MyApplication.getInstance(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Drops all replies after onDestroy, and list replies from an earlier page-1 load;
                // other message codes are forwarded as they are.
                if (handler == null || (msg.what == GET_DATA && generation != requestGeneration))
                    return;
                handler.dispatchMessage(msg);
            }
        }).setSerletUrlPattern("/rest/goods").addParam("buyType", "1").addParam("pageNum", "" + pageNum).addParam("pageSize", "" + pageSize).
                addParam("sortName", sortName).addParam("sortBy", sortBy).setMethod(UrlRequestUtil.POST).
                setAddHeadFlag(true).setSUCCESS(GET_DATA).getData();
    }

    /**
     * Puts the price and time tabs back to the neutral icon and text color, and clears their
     * direction tags.
     */
    private void cleraPop() {
        Drawable nav_up1 = getResources().getDrawable(R.drawable.checkm);
        nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
        sell_text_top2.setCompoundDrawables(null, null, nav_up1, null);
        sell_text_top2.setTextColor(getResources().getColor(R.color.text_333));
        sell_text_top2.setTag(null);

        sell_text_top3.setCompoundDrawables(null, null, nav_up1, null);
        sell_text_top3.setTextColor(getResources().getColor(R.color.text_333));
        sell_text_top3.setTag(null);
    }

    /**
     * Restores tab 1's icon, clears its tag and reloads with the current page and sort.
     */
    private void reSetTopOne() {
        Drawable nav_up1 = getResources().getDrawable(R.drawable.more2);
        nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
        sell_text_top1.setCompoundDrawables(null, null, nav_up1, null);
        sell_text_top1.setTag(null);
        getDataFirst();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Default order: both sort fields are emptied and the other tabs reset.
            case R.id.sell_text_top1:
                cleraPop();
                sellAdapter.clear();
                pageNum = 1;
                sortName = "";
                sortBy = "";
                getDataFirst();
                break;
            case R.id.sell_text_top2:
                // A null tag means the next direction is ascending; the tag alternates, so taps go
                // asc, desc, asc.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable nav_up1 = getResources().getDrawable(R.drawable.checkms);
                    nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
                    sell_text_top2.setCompoundDrawables(null, null, nav_up1, null);
                    sortBy = "asc";
                } else {
                    Drawable nav_up = getResources().getDrawable(R.drawable.checkmx);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    sell_text_top2.setCompoundDrawables(null, null, nav_up, null);
                    v.setTag(null);
                    sortBy = "desc";
                }
                // Resets the time tab so only one sort tab shows a direction.
                Drawable nav_up1 = getResources().getDrawable(R.drawable.checkm);
                nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
                sell_text_top3.setCompoundDrawables(null, null, nav_up1, null);
                sell_text_top3.setTextColor(getResources().getColor(R.color.text_333));
                sell_text_top3.setTag(null);
                sellAdapter.clear();
                pageNum = 1;
                // Any price tap empties the list and restarts at page 1 sorted by per_price.
                sortName = "per_price";
                getDataFirst();
                break;
            case R.id.sell_text_top3:
                // Same asc/desc toggle as the price tab, on end_time.
                if (v.getTag() == null) {
                    v.setTag(1);
                    Drawable nav_up2 = getResources().getDrawable(R.drawable.checkms);
                    nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                    sell_text_top3.setCompoundDrawables(null, null, nav_up2, null);
                    sortBy = "asc";
                } else {
                    Drawable nav_up = getResources().getDrawable(R.drawable.checkmx);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    sell_text_top3.setCompoundDrawables(null, null, nav_up, null);
                    v.setTag(null);
                    sortBy = "desc";
                }
                Drawable nav_up11 = getResources().getDrawable(R.drawable.checkm);
                nav_up11.setBounds(0, 0, nav_up11.getMinimumWidth(), nav_up11.getMinimumHeight());
                sell_text_top2.setCompoundDrawables(null, null, nav_up11, null);
                sell_text_top2.setTextColor(getResources().getColor(R.color.text_333));
                sell_text_top2.setTag(null);
                sellAdapter.clear();
                pageNum = 1;
                sortName = "end_time";
                getDataFirst();
                break;
            // Sorts by create_date with the sortBy left from the previous tab, "" if none was set.
            case R.id.sell_text_top4:
                cleraPop();
                sellAdapter.clear();
                pageNum = 1;
                sortName = "create_date";
                getDataFirst();
                break;
        }
    }
}
