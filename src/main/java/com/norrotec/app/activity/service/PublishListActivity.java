/*
 * Lists tender tasks page by page with filters and a sort order. Every fetch goes through
 * getDataFirst, which reads the filter labels, the stored area codes and names, the sort fields
 * and pageNum at call time and posts them to the list endpoint; the handler appends each returned
 * page to the adapter. Refresh, sort taps and onResume go back to page 1 with a cleared or new
 * list before fetching, while load-more advances pageNum. The area popup reports its choice back
 * through the handler, and a new filter only takes effect on the next fetch.
 */
package com.norrotec.app.activity.service;

import android.annotation.SuppressLint;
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
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.adapt.PublishAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.popupwindow.ListSexPopWindow;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.TenderTask;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_publish_list)
public class PublishListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt on every onResume and handed to the popups and requests created there.
     */
    private Handler handler;
    /**
     * Message codes; only GET_DATA and GE_ATDDR have a case in the handler, so messages under ZBFS
     * or RWLX are ignored.
     */
    private static final int GET_DATA = 550011;
    private static final int ZBFS = 550012;
    private static final int RWLX = 550013;
    private static final int GE_ATDDR = 550014;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.tenderType_text)
    private TextView tenderType_text;

    @ViewInject(R.id.taskType_text)
    private TextView taskType_text;

    @ViewInject(R.id.profitRecycleView)
    private EasyRecyclerView profitRecycleView;
    private PublishAdapter publishAdapter;
    private ListSexPopWindow zbfsPopWindow;
    private ListSexPopWindow rwlxPopWindow;
    private AreaSelectPopWindow areaSelectPopWindow;

    @ViewInject(R.id.p_mj)
    private TextView p_mj;

    @ViewInject(R.id.p_sj)
    private TextView p_sj;

    @ViewInject(R.id.p_ys)
    private TextView p_ys;

    @ViewInject(R.id.publish_area)
    private TextView publish_area;
    /**
     * Page index starting at 1, sent as pageIndex; the load-more callback raises it before
     * fetching, and an empty page lowers it again.
     */
    private int pageNum = 1;
    private DividerDecoration itemDecoration;
    private int pageSize = 10;
    /**
     * Selected area as province, city and area codes and names; all are sent as empty strings
     * until the area popup reports a choice.
     */
    private String addCode1 = "", addCode2 = "", addCode3 = "";
    private String addName1 = "", addName2 = "", addName3 = "";
    /**
     * Sort column and direction sent with each page; empty until a sort label is tapped.
     */
    private String sortName = "";
    private String sortBy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("任务列表");
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = "";
                switch (msg.what) {
                    case GET_DATA:
                        result = (String) msg.obj;
                        ResultData data = new ResultData(result, new TypeReference<List<TenderTask>>() {
                        });
                        // A page with items is appended. An empty page undoes the increment so the
                        // next load-more asks for the same page again: if page 3 is empty, pageNum
                        // goes back to 2 and the next onMoreShow asks for 3 again. Page 1 is never
                        // lowered.
                        if (data.getFlag().equals("0")) {
                            List<TenderTask> l = (List<TenderTask>) data.getData();
                            if (null != l && l.size() > 0) {
                                publishAdapter.addAll(l);
                            } else {
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                publishAdapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case GE_ATDDR:
                        result = (String) msg.obj;
                        // msg.obj is parsed as names and codes split by a colon, each
                        // dash-separated. Example: "P-C-A:11-22-33" sets codes 11, 22, 33 and
                        // names P, C, A. With two codes only province and city change, and
                        // addCode3 and addName3 keep their earlier values; any other count changes
                        // nothing. The list is not reloaded here.
                        String resultAry[] = result.split(":");
                        String provinceCityName[] = resultAry[0].split("-");
                        String provinceCityCzArrd[] = resultAry[1].split("-");
                        if (provinceCityCzArrd.length == 3) {
                            addCode1 = provinceCityCzArrd[0];
                            addCode2 = provinceCityCzArrd[1];
                            addCode3 = provinceCityCzArrd[2];
                            addName1 = provinceCityName[0];
                            addName2 = provinceCityName[1];
                            addName3 = provinceCityName[2];
                        } else if (provinceCityCzArrd.length == 2) {
                            addCode1 = provinceCityCzArrd[0];
                            addCode2 = provinceCityCzArrd[1];
                            addName1 = provinceCityName[0];
                            addName2 = provinceCityName[1];
                        }
                        break;
                }
            }
        };
        back_img.setOnClickListener(this);
        tenderType_text.setOnClickListener(this);
        publish_area.setOnClickListener(this);
        taskType_text.setOnClickListener(this);
        p_mj.setOnClickListener(this);
        p_sj.setOnClickListener(this);
        p_ys.setOnClickListener(this);
        // These option lists give the popups their choices; each popup gets the label it drops
        // down from, and getDataFirst later reads the filter from that label's text.
        List<String> listZBFrom = new ArrayList<String>();
        listZBFrom.add("全包");
        listZBFrom.add("外包");
        zbfsPopWindow = new ListSexPopWindow(PublishListActivity.this, tenderType_text, listZBFrom, handler, ZBFS);
        areaSelectPopWindow = new AreaSelectPopWindow(PublishListActivity.this, publish_area, new ArrayList<>(), handler, GE_ATDDR);
        List<String> listYH = new ArrayList<String>();
        listYH.add("住宅");
        listYH.add("办公");
        listYH.add("酒店");
        listYH.add("公寓");
        rwlxPopWindow = new ListSexPopWindow(PublishListActivity.this, taskType_text, listYH, handler, RWLX);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance());
        profitRecycleView.setLayoutManager(linearLayoutManager);
        // onResume runs every time the screen returns, so the divider is added only once to avoid
        // stacking decorations.
        if (itemDecoration == null) {
            itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);
            /*不绘制最后一个item的分割线*/
            itemDecoration.setDrawLastItem(false);
            profitRecycleView.addItemDecoration(itemDecoration);
        }
        // A new adapter replaces the old one on each resume, dropping previously loaded pages
        // before page 1 is fetched below.
        publishAdapter = new PublishAdapter(this) {
        };
        profitRecycleView.setAdapterWithProgress(publishAdapter);

        List<TenderTask> t = new ArrayList<TenderTask>();
        publishAdapter.addAll(t);
        // Pull-to-refresh empties the list and starts again at page 1 with the current filters and
        // sort.
        profitRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                publishAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        // Called when the list reaches its end; the page is raised first so getDataFirst asks for
        // the next one.
        publishAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {
            }
        });
        publishAdapter.setNoMore(R.layout.view_nomore);
        publishAdapter.setError(R.layout.view_error);
        profitRecycleView.setEmptyView(R.layout.view_empty);
        profitRecycleView.setRefreshing(false);
        pageNum = 1;
        getDataFirst();
    }

    /**
     * Builds the list request from current state. A filter label that still shows its fixed
     * heading text is sent as an empty value. The page and sort pair go in through addPage, and
     * the user id, area and filters through addObj.
     */
    private void getDataFirst() {
        String tenderType = tenderType_text.getText().toString().trim();
        if (tenderType.equals("招标类型")) {
            tenderType = "";
        }
        String taskTypes = taskType_text.getText().toString().trim();
        if (taskTypes.equals("任务类型")) {
            taskTypes = "";
        }
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/tender/list")
                .addPage("pageIndex", "" + pageNum)
                .addPage("pageSize", "" + pageSize)
                .addPage("sortName", "" + sortName)
                .addPage("sortOrder", "" + sortBy)
                .addObj("userId", "" + MyApplication.getUsersBean().getId())
                .addObj("provinceCode", addCode1)
                .addObj("cityCode", addCode2)
                .addObj("areaCode", addCode3)
                .addObj("provinceName", addName1)
                .addObj("cityName", addName2)
                .addObj("areaName", addName3)
                .addObj("tenderType", tenderType)
                .addObj("taskType", taskTypes)
                .setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true)
                .setSUCCESS(GET_DATA)
                .getData();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the sort labels reorder and reload; the filter labels open their
        // popups below the tapped view.
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            // The three sort labels share one rule: a view with no tag switches to descending and
            // gets tag 1, a tagged view switches to ascending and loses its tag, so taps alternate
            // desc, asc, desc. Tags are kept per label: sorting by area, then by time, then by
            // area again gives desc, desc, asc. Each tap sets its own column, shows the matching
            // arrow, clears the list and reloads page 1.
            case R.id.p_mj:
                Object tagp_mj = v.getTag();
                sortName = "acreage";
                if (tagp_mj == null) {
                    v.setTag(1);
                    Drawable rightPic = getResources().getDrawable(R.drawable.s_down);
                    // setCompoundDrawables draws nothing useful without bounds, so the drawable's
                    // minimum size is set first.
                    rightPic.setBounds(0, 0, rightPic.getMinimumWidth(), rightPic.getMinimumHeight());
                    p_mj.setCompoundDrawables(null, null, rightPic, null);
                    sortBy = "desc";//降序
                } else {
                    Drawable rightPic = getResources().getDrawable(R.drawable.s_up);
                    rightPic.setBounds(0, 0, rightPic.getMinimumWidth(), rightPic.getMinimumHeight());
                    p_mj.setCompoundDrawables(null, null, rightPic, null);
                    v.setTag(null);
                    sortBy = "asc";//升序
                }
                publishAdapter.clear();
                pageNum = 1;
                getDataFirst();
                break;
            case R.id.p_sj:
                Object tagsj = v.getTag();
                sortName = "pubDate";
                if (tagsj == null) {
                    v.setTag(1);
                    Drawable rightPic = getResources().getDrawable(R.drawable.s_down);
                    rightPic.setBounds(0, 0, rightPic.getMinimumWidth(), rightPic.getMinimumHeight());
                    p_sj.setCompoundDrawables(null, null, rightPic, null);
                    sortBy = "desc";//降序
                } else {
                    Drawable rightPic = getResources().getDrawable(R.drawable.s_up);
                    rightPic.setBounds(0, 0, rightPic.getMinimumWidth(), rightPic.getMinimumHeight());
                    p_sj.setCompoundDrawables(null, null, rightPic, null);
                    v.setTag(null);
                    sortBy = "asc";//升序
                }
                publishAdapter.clear();
                pageNum = 1;
                getDataFirst();
                break;
            case R.id.p_ys:
                Object tagps = v.getTag();
                sortName = "price";
                if (tagps == null) {
                    v.setTag(1);
                    Drawable rightPic = getResources().getDrawable(R.drawable.s_down);
                    rightPic.setBounds(0, 0, rightPic.getMinimumWidth(), rightPic.getMinimumHeight());
                    p_ys.setCompoundDrawables(null, null, rightPic, null);
                    sortBy = "desc";//降序
                } else {
                    Drawable rightPic = getResources().getDrawable(R.drawable.s_up);
                    rightPic.setBounds(0, 0, rightPic.getMinimumWidth(), rightPic.getMinimumHeight());
                    p_ys.setCompoundDrawables(null, null, rightPic, null);
                    v.setTag(null);
                    sortBy = "asc";//升序
                }
                publishAdapter.clear();
                pageNum = 1;
                getDataFirst();
                break;
            case R.id.publish_area:
                areaSelectPopWindow.showAsDropDown(v);
                break;
            // The two type popups open only when not already showing; the area popup above opens
            // without this check.
            case R.id.taskType_text:
                if (null != rwlxPopWindow && !rwlxPopWindow.isShowing()) {
                    rwlxPopWindow.showAsDropDown(v);
                }
                break;
            case R.id.tenderType_text:
                if (null != zbfsPopWindow && !zbfsPopWindow.isShowing()) {
                    zbfsPopWindow.showAsDropDown(v);
                }
                break;
        }
    }
}
