/*
 * Shows the current user's tracked customers as a paged, sortable list. initData() creates the
 * handler, which both posts a page request and, on reply message 10023, parses the JSON list and
 * appends it to the adapter; the first page is requested right away. Pull-to-refresh and the two
 * sort headers reset to page 1 and clear the list. Reaching the load-more footer raises the page
 * and requests the next one. The sort field and order chosen by the headers go out with every
 * request.
 */
package com.norrotec.app.activity.merchant_center;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.norrotec.app.adapt.CustomerAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.TrackUserBean;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

/**
 *   我的客户
 */
public class JMyCustomerActivity extends JBaseActivity{

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private CustomerAdapter adapter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_intention)
    TextView tvIntention;

    /**
     * Sort field and direction sent with each page request; both stay null until a sort header is
     * first tapped.
     */
    private String sortName;
    private String sortOrder;

    /**
     * Assigned in initData(); every request is posted to it and replies come back to it, so it
     * must exist before a refresh, load-more or sort tap fires.
     */
    private Handler handler10;
    @Override
    public Handler setHandler() {
        return handler10;
    }

    @OnClick({R.id.tv_time, R.id.tv_intention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // These ids are only tags that selectSortTab() switches on: 11112 picks trackDate,
                // 1111 picks trackStatus.
                selectSortTab(11112);
                break;
            case R.id.tv_intention:
                selectSortTab(1111);
                break;
                default:
                    break;
        }
    }
    /**
     * One-based page number sent with each request; reset to 1 on reload and raised by load-more.
     */
    private int pageIndex = 1;

    private void reloadData() {
        // Clearing the adapter here keeps the next page-1 reply from being appended after the old
        // rows.
        pageIndex = 1;
        adapter.clear();
        handler10.sendEmptyMessage(0);
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("录入的客户");
        rxTitle.setLeftFinish(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0,0,2,0));
        adapter = new CustomerAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        adapter.setNoMore(R.layout.load_no_more_footer);
        adapter.setMore(R.layout.load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The page is raised before the message is posted, so the handler reads the new
                // value when it builds the query.
                pageIndex++;
                handler10.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        handler10 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Builds a list request for the current user with the current page and
                        // sort, and tells the request helper to reply to this same handler with
                        // what = 10023.
                        new UrlRequestUtil(MyApplication.getInstance(), handler10)
                                .setSerletUrlPattern("/rest/trackUser/list").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId()).addPage("pageIndex", pageIndex+"").addPage("sortOrder",sortOrder).addPage("sortName",sortName)
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        ResultData re10023 = new ResultData((String) msg.obj, new TypeReference<List<TrackUserBean>>(){});
                        // Flag "0" is treated as success; any other flag shows the server message
                        // as a toast and leaves the list as it is.
                        if (re10023.getFlag().equals("0")) {
                            List<TrackUserBean> data = (List<TrackUserBean>) re10023.getData();
                            // An empty or missing page ends paging: stopMore() stops further
                            // load-more calls instead of asking for another page.
                            if (data == null || data.size() == 0) {
                                adapter.stopMore();
                            } else {
                                adapter.addAll(data);
                            }
                        } else {
                            RxToast.normal(re10023.getMessage());
                        }
                        break;
                }
            }
        };
        // Requests page 1 as soon as the handler exists.
        handler10.sendEmptyMessage(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_j_my_customer;
    }


    /**
     * Each tap flips the tapped header's selected state and unselects the other, so repeated taps
     * on one header alternate the order. For example, starting unselected, a first tap on the time
     * header gives trackDate desc and a second gives trackDate asc. Either way the list is then
     * reloaded from page 1.
     */
    private void selectSortTab(int id) {
        int primaryColor = getResources().getColor(R.color.main_color);
        int textColor = getResources().getColor(R.color.text_color_26);
        Drawable up = getResources().getDrawable(R.mipmap.select_up);
        Drawable down = getResources().getDrawable(R.mipmap.select_black);

        switch (id) {
            case 1111:
                tvTime.setTextColor(textColor);
                tvIntention.setTextColor(primaryColor);

                tvTime.setSelected(false);
                tvIntention.setSelected(!tvIntention.isSelected());

                // The active header gets the up arrow and the main colour; the other gets the down
                // arrow and the plain text colour.
                AppUtils.setRightDrawable(down,tvTime);
                AppUtils.setRightDrawable(up,tvIntention);

                sortName = "trackStatus";
                if(tvIntention.isSelected()){
                    sortOrder = "desc";
                }else{
                    sortOrder = "asc";
                }
                break;
            case 11112:
                tvTime.setTextColor(primaryColor);
                tvIntention.setTextColor(textColor);

                tvTime.setSelected(!tvTime.isSelected());
                tvIntention.setSelected(false);

                AppUtils.setRightDrawable(up,tvTime);
                AppUtils.setRightDrawable(down,tvIntention);
                sortName = "trackDate";
                if(tvTime.isSelected()){
                    sortOrder = "desc";
                }else{
                    sortOrder = "asc";
                }
                break;
            default:
                break;
        }
        // Also runs for an unknown id, which clears the list and refetches it with the previous
        // sort.
        reloadData();
    }
}
