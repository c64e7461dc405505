/*
 * Shows a paged, pull-to-refresh list of either companies or designers, chosen by a role id read
 * from the launching intent's extras. onResume reads the role, sets the header, and builds the
 * adapter and a main-thread Handler. It wires refresh, load-more and area selection, then fetches
 * page 1. Header clicks and area picks reset shared paging, sort and area-code fields, clear the
 * adapter and call getDataCompany (role "20") or getDataFirst (any other role). Server replies
 * come back to the Handler, which appends rows or stops paging.
 */
package com.norrotec.app.activity.service;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.adapt.DesignAndCompanyAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.popupwindow.CenterCustomerPopWindow;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.DecorateCompanyVO;
import com.norrotec.app.wshop.bean.UserJob;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_find_design)
public class FindDesignAndCompanyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for the Handler: the two data codes are passed to UrlRequestUtil.setSUCCESS so
     * each reply can be told apart, and GET_ADDR is given to AreaSelectPopWindow so its selection
     * arrives on the same Handler.
     */
    private static final int GET_COMPANY_DATA =548000;
    private static final int GET_CUSTOMER_DATA = 548001;
    private static final int GET_ADDR = 548002;

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_normal)
    private TextView top_normal;
    @ViewInject(R.id.top_belief_line)
    private LinearLayout top_belief_line;
    @ViewInject(R.id.top_belief)
    private TextView top_belief;
    @ViewInject(R.id.top_area)
    private TextView top_area;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.customRecycleView)
    private EasyRecyclerView easyRecyclerView;
    private CustomProgress customProgress;
    private Handler handler;

    /**
     * One-based page index sent as pageIndex. Load-more raises it; an empty reply lowers it again
     * so the next load-more asks for the same page. pageSize starts at 10 and becomes 20 after any
     * sort or area change, and nothing here sets it back to 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * "20" switches the screen to the company list. Every other value, including the empty
     * default, uses the designer list.
     */
    private String roleId = "";

    private CenterCustomerPopWindow centerCustomerPopWindow;
    private DesignAndCompanyAdapter adapter;
    private AreaSelectPopWindow areaSelectPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        // Extras are re-read on every resume, so the adapter, Handler, listeners and area popup
        // are rebuilt and page 1 is fetched again each time the activity comes back to the front.
        // With no extras, roleId keeps its previous value.
        Bundle intent = getIntent().getExtras();
        if (intent!=null){
            roleId = intent.getString(Config.bundle_id);
            // getString gives null when the key is absent. Normalising to "" keeps the
            // roleId.equals calls below from throwing.
            if (TextUtils.isEmpty(roleId)){
                roleId = "";
            }
        }
        // Company mode hides both sort controls (top_normal and the row holding top_belief),
        // leaving the area filter as the only header control.
        if (roleId.equals("20")){
            top_eddit.setText("装修公司");
            top_belief_line.setVisibility(View.GONE);
            top_normal.setVisibility(View.GONE);
        }else {
            top_eddit.setText("找设计师");
            top_belief_line.setVisibility(View.VISIBLE);
            top_normal.setVisibility(View.VISIBLE);
        }
        back_img.setOnClickListener(this);
        top_normal.setOnClickListener(this);
        top_belief.setOnClickListener(this);
        top_area.setOnClickListener(this);
        centerCustomerPopWindow = new CenterCustomerPopWindow(this, this);
        adapter =  new DesignAndCompanyAdapter(this) {
        };
        // Created on the thread running onResume, so handleMessage runs on the UI thread and may
        // touch views and the adapter directly.
        handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case GET_CUSTOMER_DATA:
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }
                        // The reply JSON is parsed into a list of UserJob. Flag "0" is treated as
                        // success, and any other flag only shows the server message. On an empty
                        // page, stopMore ends paging. For example, load-more moved pageNum from 2
                        // to 3, page 3 came back empty, so pageNum returns to 2.
                        ResultData resultDatas = new ResultData((String) msg.obj,new TypeReference<List<UserJob>>(){});
                        if (resultDatas.getFlag().equals("0")){
                            List<UserJob> userJobs = (List<UserJob>) resultDatas.getData();
                            if (userJobs!=null&&userJobs.size()>0) {
                                adapter.addAll(userJobs);
                            }else {
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                adapter.stopMore();
                            }
                        }else {
                            Toast.makeText(MyApplication.getInstance(),""+resultDatas.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case GET_ADDR:
                        // Format: "name1-name2[-name3]:code1-code2[-code3]"
                        String add = (String) msg.obj;
                        // Names and codes are split on '-'. Three codes fill province, city and
                        // area. Two codes fill only province and city, leaving addCode3 from an
                        // earlier pick. Any other count leaves all fields unchanged but still
                        // refetches. For example "A-B-C:11-12-13" gives addCode1=11, addCode2=12,
                        // addCode3=13.
                        String[] adds  = add.split(":");
                        String[] name =  adds[0].split("-");
                        String[] data =  adds[1].split("-");
                        if (data.length==3){
                            addCode1 = data[0];
                            addCode2 = data[1];
                            addCode3 = data[2];

                            addName1 = name[0];
                            addName2 = name[1];
                            addName3 = name[2];
                        }else if (data.length==2){
                            addCode1 = data[0];
                            addCode2 = data[1];

                            addName1 = name[0];
                            addName2 = name[1];
                        }
                        // An area pick highlights the area label, drops any sort field (sortName
                        // ""), uses descending order and restarts from page 1 with 20 rows.
                        top_area.setTextColor(top_area.getContext().getResources().getColor(R.color.green_qmf_bg));
                        sortOrder = "desc";
                        adapter.clear();
                        pageNum = 1;
                        pageSize = 20;
                        sortName = "";
                        if (roleId.equals("20")){
                            getDataCompany();
                        }else {
                            getDataFirst();
                        }
                        break;
                    case GET_COMPANY_DATA:
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }
                        // Same flow as the designer reply, but the rows are DecorateCompanyVO.
                        ResultData result = new ResultData((String) msg.obj,new TypeReference<List<DecorateCompanyVO>>(){});
                        if (result.getFlag().equals("0")){
                            List<DecorateCompanyVO> decorateCompanyVOS = (List<DecorateCompanyVO>) result.getData();
                            if (decorateCompanyVOS!=null&&decorateCompanyVOS.size()>0) {
                                adapter.addAll(decorateCompanyVOS);
                            }else {
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                adapter.stopMore();
                            }
                        }else {
                            Toast.makeText(MyApplication.getInstance(),""+result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        easyRecyclerView.setAdapterWithProgress(adapter);
        // Pull-to-refresh restarts from page 1 but keeps the current sort, area codes and
        // pageSize.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                pageNum = 1;
                if (roleId.equals("20")){
                    getDataCompany();
                }else {
                    getDataFirst();
                }
            }
        });
        // onMoreShow fires when the footer comes into view. The page number is raised before the
        // request so the fetch asks for the next page.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageNum ++;
                if (roleId.equals("20")){
                    getDataCompany();
                }else {
                    getDataFirst();
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
        // These layouts give the list its no-more footer, error footer and empty view.
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error);
        easyRecyclerView.setEmptyView(R.layout.view_empty);
        easyRecyclerView.setRefreshing(false);
        ArrayList<String> lists = new ArrayList<>();
        // The popup gets an empty list plus this Handler and GET_ADDR, and reports the chosen area
        // back as a GET_ADDR message.
        areaSelectPopWindow = new AreaSelectPopWindow(this,top_area,lists,handler,GET_ADDR);
        ArrayList<UserJob> arrayList = new ArrayList<>();
        adapter.addAll(arrayList);
        // First load on each resume, always page 1 in the current mode.
        pageNum = 1;
        if (roleId.equals("20")){
            getDataCompany();
        }else {
            getDataFirst();
        }
    }
    /**
     * POSTs to /rest/userJob/listWithCase. Paging and sort go as page parameters; role, area codes
     * and the current user's id go as object parameters. Area codes stay null until an area is
     * picked. The reply reaches the Handler as GET_CUSTOMER_DATA.
     */
    private void getDataFirst() {
        if (customProgress != null) {
            customProgress.dismiss();
            customProgress.show();
        }
        new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/rest/userJob/listWithCase").setMethod(UrlRequestUtil.POST)
                .addPage("pageIndex",""+pageNum)
                .addPage("pageSize",""+pageSize)
                .addPage("sortName",""+sortName)
                .addPage("sortOrder",""+sortOrder)
                .addObj("roleId",roleId)
                .addObj("provinceCode",addCode1)
                .addObj("cityCode",addCode2)
                .addObj("areaCode",addCode3)
                .addObj("userId",MyApplication.getUsersBean().getId())
                .setAddHeadFlag(true)
                .setSUCCESS(GET_CUSTOMER_DATA).getData();
    }

    /**
     * Same request shape as getDataFirst, but to /rest/merchant/list, with roleId sent as merType
     * and the reply tagged GET_COMPANY_DATA.
     */
    private void getDataCompany() {
        if (customProgress != null) {
            customProgress.dismiss();
            customProgress.show();
        }
        new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/rest/merchant/list").setMethod(UrlRequestUtil.POST)
                .addPage("pageIndex",""+pageNum)
                .addPage("pageSize",""+pageSize)
                .addPage("sortName",""+sortName)
                .addPage("sortOrder",""+sortOrder)
                .addObj("merType",roleId)
                .addObj("provinceCode",addCode1)
                .addObj("cityCode",addCode2)
                .addObj("areaCode",addCode3)
                .addObj("userId",MyApplication.getUsersBean().getId())
                .setAddHeadFlag(true)
                .setSUCCESS(GET_COMPANY_DATA).getData();
    }

    /**
     * Resets all three header labels to the plain colour and the credit label's arrow to the down
     * icon, so each header click starts from a neutral look before applying its own highlight. The
     * toggle state kept in each view's tag is not touched.
     */
    private void cleraPop(){
        top_normal.setTextColor(top_normal.getContext().getResources().getColor(R.color.text_333));
        top_belief.setTextColor(top_normal.getContext().getResources().getColor(R.color.text_333));
        top_area.setTextColor(top_normal.getContext().getResources().getColor(R.color.text_333));
        Drawable drawable = top_normal.getContext().getResources().getDrawable(R.drawable.icon_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        top_belief.setCompoundDrawables(null, null, drawable, null);
    }
    /**
     * Sent with every request. The plain sort sets "userId", the credit sort sets "wcredit", and
     * an area pick sets "".
     */
    private String sortName = "userId";
    private String sortOrder = "desc";
    /**
     * Province, city and area codes from the last area pick, null until one is made.
     */
    private String addCode1 = null;
    private String addCode2 = null;
    private String addCode3 = null;
    private String addName1 = null;
    private String addName2 = null;
    private String addName3 = null;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            // Opens the centered popup over the whole window.
            case R.id.customer_top_status:
                centerCustomerPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            // Sets the down arrow on the area label and drops the area popup below it. The fetch
            // happens only once a pick returns as GET_ADDR.
            case R.id.top_area:
                cleraPop();
                Drawable drawables = view.getContext().getResources().getDrawable(R.drawable.icon_down);
                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                top_area.setCompoundDrawables(null, null, drawables, null);
                areaSelectPopWindow.showAsDropDown(view);
                break;
            case R.id.top_belief:
                cleraPop();
                // The view's tag acts as a toggle. A null tag highlights the label, uses the down
                // arrow, sorts descending and stores 1. A set tag restores the plain colour, shows
                // the up arrow, sorts ascending and clears the tag. Repeated clicks therefore go
                // desc, asc, desc.
                if (view.getTag()==null){
                    Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.icon_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    top_belief.setCompoundDrawables(null, null, drawable, null);
                    top_belief.setTextColor(view.getContext().getResources().getColor(R.color.green_qmf_bg));
                    view.setTag(1);
                    sortOrder = "desc";
                }else {
                    Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.icon_up_new);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    top_belief.setCompoundDrawables(null, null, drawable, null);
                    top_belief.setTextColor(view.getContext().getResources().getColor(R.color.text_333));
                    view.setTag(null);
                    sortOrder = "asc";
                }
                // Any sort change discards loaded rows and restarts from page 1 with 20 rows, so
                // pages from different orders never mix.
                adapter.clear();
                pageNum = 1;
                pageSize = 20;
                sortName = "wcredit";
                if (roleId.equals("20")){
                    getDataCompany();
                }else {
                    getDataFirst();
                }
                break;
            case R.id.top_normal:
                cleraPop();
                // Same tag toggle as the credit sort, without an arrow icon. Highlighted means
                // descending and plain means ascending, sorted by userId.
                if (view.getTag()==null){
                    top_normal.setTextColor(view.getContext().getResources().getColor(R.color.green_qmf_bg));
                    view.setTag(1);
                    sortOrder = "desc";
                }else {
                    top_normal.setTextColor(view.getContext().getResources().getColor(R.color.text_333));
                    view.setTag(null);
                    sortOrder = "asc";
                }
                adapter.clear();
                pageNum = 1;
                pageSize = 20;
                sortName = "userId";
                if (roleId.equals("20")){
                    getDataCompany();
                }else {
                    getDataFirst();
                }
                break;
        }
    }
}
