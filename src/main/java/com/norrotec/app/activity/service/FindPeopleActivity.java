/*
 * Shows a paged, filterable list of workers for the role id passed in the launching intent's
 * extras, loaded from the server. Setup happens once, in the first onResume. It wires the tab
 * clicks, the list adapter and one Handler that receives every server reply and popup pick by its
 * message code. Each work-type pick, area pick, credit sort, pull-to-refresh or load-more updates
 * the shared paging, sorting and filter fields, then calls getDataFirst, whose reply returns to
 * the handler as GET_CUSTOMER_DATA. The work-type list is requested once during setup and fills
 * the popup behind the work-type tab.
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
import com.norrotec.app.adapt.FindPeopleAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.popupwindow.CenterCustomerPopWindow;
import com.norrotec.app.popupwindow.ListSexPopWindow;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.KDictionary;
import com.norrotec.app.wshop.bean.UserJob;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 找人
 */
@ContentView(R.layout.activity_find_people)
public class FindPeopleActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Message codes for the handler. Two mark server replies (workers and work types) and two mark
     * popup picks (area and work type). They are passed to the request builders and popup windows
     * so that results come back here.
     */
    private final static int GET_CUSTOMER_DATA = 448001;
    private final static int GET_ADDR = 448002;
    private final static int GET_JOB = 448003;
    private final static int SELECT_JOB = 448004;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_belief)
    private TextView top_belief;
    @ViewInject(R.id.top_normal)
    private TextView top_normal;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.top_area)
    private TextView top_area;
    private FindPeopleAdapter adapter;
    @ViewInject(R.id.customRecycleView)
    private EasyRecyclerView easyRecyclerView;
    private CustomProgress customProgress;
    private Handler handler;
    private CenterCustomerPopWindow centerCustomerPopWindow;
    private AreaSelectPopWindow areaSelectPopWindow;
    private ListSexPopWindow listJobPopWindow;
    /**
     * Paging state. pageNum is 1-based and goes back to 1 whenever the list is cleared. pageSize
     * starts at 10 and becomes 20 after an area pick or a credit sort.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays empty when the extras carry no role id. It is sent with every worker query and also
     * chooses the title.
     */
    private String roleId = "";
    /**
     * Province, city and area codes from the area popup, sent as the region filter. addCode3 is
     * null when only two levels were picked.
     */
    private String addCode1 = null;
    private String addCode2 = null;
    private String addCode3 = null;

    private String addName1 = null;
    private String addName2 = null;
    private String addName3 = null;

    /**
     * Work-type dictionary from the server, used to map a picked name back to its code.
     */
    private List<KDictionary> listJob;

    /**
     * Sort field and direction sent with each query. The credit tab sets the field to wcredit, and
     * an area pick clears it.
     */
    private String sortName = "userId";
    private String sortOrder = "desc";
    /**
     * Work-type code filter. It stays empty until a work type is chosen.
     */
    private String workType = "";
    /**
     * Set on the first onResume so the setup below runs only once, although onResume repeats each
     * time the activity returns to the foreground. Without it, the listeners and adapter would be
     * rebuilt and the list fetched again.
     */
    private boolean viewsReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields. They are null until this runs.
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        if(viewsReady){
            return;
        }
        viewsReady = true;
        // A missing or empty id leaves roleId as the empty string, so the equals checks below
        // never see null.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            roleId = bundle.getString(Config.bundle_id);
            if(TextUtils.isEmpty(roleId)){
                roleId = "";
            }
        }
        // "5" and "6" select specific titles. Any other value, including empty, uses the
        // general-worker title.
        if(roleId.equals("5")){
            top_eddit.setText("找人测量");
        }else if(roleId.equals("6")){
            top_eddit.setText("找人安装");
        }else{
            top_eddit.setText("找普通工人");
        }
        back_img.setOnClickListener(this);
        top_normal.setOnClickListener(this);
        top_belief.setOnClickListener(this);
        top_area.setOnClickListener(this);
        centerCustomerPopWindow = new CenterCustomerPopWindow(this,this);
        adapter = new FindPeopleAdapter(this) {
        };
        // Created in onResume on the main thread. It is the single place where server replies and
        // popup picks change the views and list state.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case GET_JOB:// 获取工种
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }
                        // The reply string is parsed into a dictionary list. Flag "0" means
                        // success; any other flag shows the server message.
                        ResultData resultDataJ = new ResultData((String) msg.obj,new TypeReference<List<KDictionary>>(){});
                        if (resultDataJ.getFlag().equals("0")) {
                            listJob = (List<KDictionary>) resultDataJ.getData();
                            List<String> stringList = new ArrayList<>();
                            if(listJob!=null&&listJob.size()>0){
                                for(int i =0;i<listJob.size();i++){
                                    stringList.add(""+listJob.get(i).getDicName());
                                }
                            }

                            // The popup exists only after the types arrive, and the chosen name
                            // comes back as SELECT_JOB.
                            listJobPopWindow = new ListSexPopWindow(FindPeopleActivity.this,top_normal,stringList,handler,SELECT_JOB);
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultDataJ.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SELECT_JOB:// 选择工种
                        // Matches by display name. The last entry with that name wins, and if none
                        // match, workType keeps its previous value. The list then restarts from
                        // page 1.
                        String jobName = msg.obj.toString();
                        for(int i = 0;i<listJob.size();i++){
                            if(jobName.equals(listJob.get(i).getDicName())){
                                workType = listJob.get(i).getDicCode();
                            }
                        }
                        adapter.clear();
                        pageNum = 1;
                        getDataFirst();
                        break;
                    case GET_CUSTOMER_DATA:// 找工人
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }
                        ResultData resultData = new ResultData((String) msg.obj,new TypeReference<List<UserJob>>(){});
                        if (resultData.getFlag().equals("0")) {
                            List<UserJob> list = (List<UserJob>) resultData.getData();
                            // A non-empty page is appended. An empty one stops load-more and steps
                            // pageNum back: if page 3 comes back empty, pageNum returns to 2, so
                            // the next load asks for 3 again. pageNum is never stepped below 1.
                            if(list!=null&&list.size()>0){
                                adapter.addAll(list);
                            }else{
                                if(pageNum>1){
                                    pageNum--;
                                }
                                adapter.stopMore();
                            }

                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case GET_ADDR:// 获取所选地区
                        String addr = (String)msg.obj;
                        // The pick arrives as names and codes joined by a colon, each part
                        // hyphen-separated. For "A-B-C:11-22-33" the codes become 11, 22, 33 and
                        // the names A, B, C. With any other code count, the previous selection is
                        // kept.
                        String[] addA = addr.split(":");
                        String[] add2 = addA[0].split("-");
                        String[] add1 = addA[1].split("-");
                        if(add1.length==3){
                            addCode1 = add1[0];
                            addCode2 = add1[1];
                            addCode3 = add1[2];
                            addName1 = add2[0];
                            addName2 = add2[1];
                            addName3 = add2[2];
                        }else if(add1.length == 2){
                            addCode1 = add1[0];
                            addCode2 = add1[1];
                            addCode3 = null;
                            addName1 = add2[0];
                            addName2 = add2[1];
                            addName3 = null;
                        }
                        // A new area switches to descending order, page 1, 20 rows and no sort
                        // field before fetching again.
                        top_area.setTextColor(top_area.getContext().getResources().getColor(R.color.green_qmf_bg));
                        sortOrder = "desc";
                        adapter.clear();
                        pageNum = 1;
                        pageSize = 20;
                        sortName = "";
                        getDataFirst();
                        break;
                }
            }
        };
        easyRecyclerView.setAdapterWithProgress(adapter);
        // Pull-to-refresh clears the rows and reloads page 1 with the current filters.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        // Fires when the footer becomes visible. The page is advanced before the request, so the
        // reply is appended as the next page.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error);
        easyRecyclerView.setEmptyView(R.layout.view_empty);
        easyRecyclerView.setRefreshing(false);
        // 地址选择栏
        areaSelectPopWindow = new AreaSelectPopWindow(this,top_area,new ArrayList<>(),handler,GET_ADDR);
        // 数据
        List<UserJob> list3 = new ArrayList<>();
        adapter.addAll(list3);
        getDataFirst();

        // 获取工种
        new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/rest/dic/list")
                .setMethod(UrlRequestUtil.POST).addObj("userId",MyApplication.getUsersBean().getId())
                .addObj("groupName","work_type").setSUCCESS(GET_JOB).getData();

    }

    // 初始化获取数据
    private void getDataFirst(){
        if(customProgress!=null){
            customProgress.dismiss();
            customProgress.show();
        }
        // Sends every filter field on each call, so changes to paging, sort, area, work type or
        // role take effect only through this request. Area codes are still null when no area, or
        // only two levels, were picked.
        new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/rest/userJob/listWithCase")
                .setMethod(UrlRequestUtil.POST).addPage("pageIndex",""+pageNum)
                .addPage("pageSize",""+pageSize).addPage("sortName",sortName).addPage("sortOrder",sortOrder)
                .addObj("workType",workType).addObj("roleId",roleId)
                .addObj("provinceCode",addCode1).addObj("cityCode",addCode2).addObj("areaCode",addCode3)
                .addObj("userId",MyApplication.getUsersBean().getId())
                .setAddHeadFlag(true).setSUCCESS(GET_CUSTOMER_DATA).getData();
    }

    /**
     * Resets all three tab labels to the default color and the credit tab's icon to its neutral
     * arrow. The area and work-type tab icons are left as they are.
     */
    private void cleraPop(){
        top_normal.setTextColor(top_normal.getContext().getResources().getColor(R.color.text_333));
        top_belief.setTextColor(top_normal.getContext().getResources().getColor(R.color.text_333));
        top_area.setTextColor(top_normal.getContext().getResources().getColor(R.color.text_333));
        Drawable drawable2= top_normal.getResources().getDrawable(R.drawable.checkm);
        drawable2.setBounds(0,0,drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
        top_belief.setCompoundDrawables(null,null,drawable2,null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 返回
            case R.id.back_img:
                finish();
                break;
            // 状态栏
            case R.id.customer_top_status:
                centerCustomerPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            // 地址栏
            case R.id.top_area:
                // The down icon marks the area tab as open before the popup drops below it.
                cleraPop();
                Drawable drawable =  v.getContext().getResources().getDrawable(R.drawable.icon_down);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                top_area.setCompoundDrawables(null,null,drawable,null);
                areaSelectPopWindow.showAsDropDown(v);
                break;
            // 全部 / 信用
            case R.id.top_belief:
                cleraPop();
                Object object = v.getTag();
                top_belief.setTextColor(v.getContext().getResources().getColor(R.color.green_qmf_bg));
                // The view's tag toggles the direction. No tag gives descending and sets a tag; a
                // tag gives ascending and clears it, so taps alternate desc, asc, desc. Either way
                // the list reloads from page 1, sorted by credit, with 20 rows per page.
                if(object == null){
                    Drawable drawable2= v.getContext().getResources().getDrawable(R.drawable.checkmx);
                    drawable2.setBounds(0,0,drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
                    top_belief.setCompoundDrawables(null,null,drawable2,null);
                    v.setTag(1);
                    sortOrder = "desc";
                }else{
                    Drawable drawable2= v.getContext().getResources().getDrawable(R.drawable.checkms);
                    drawable2.setBounds(0,0,drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
                    top_belief.setCompoundDrawables(null,null,drawable2,null);
                    v.setTag(null);
                    sortOrder = "asc";
                }
                adapter.clear();
                pageNum = 1;
                pageSize = 20;
                sortName = "wcredit";
                getDataFirst();
                break;
            // 工种
            case R.id.top_normal:
                cleraPop();
                // Null until the work-type reply arrives, so early taps only reset the tab
                // styling.
                if(listJobPopWindow!=null){
                    listJobPopWindow.showAsDropDown(v);
                }

                break;
        }
    }
}
