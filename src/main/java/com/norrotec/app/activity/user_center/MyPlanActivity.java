/*
 * Shows the signed-in user's cases as a paged list with pull-to-refresh. Each onResume rebuilds
 * the reply handler and the adapter, then loads page 1. The refresh listener clears the list and
 * reloads page 1, and the load-more footer moves pageNum forward and fetches the next page.
 * getDataFirst posts the current pageNum and pageSize. The handler's GET_DATA case appends the
 * returned items, or on an empty page steps pageNum back and stops the footer.
 */
package com.norrotec.app.activity.user_center;

import android.annotation.SuppressLint;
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
import com.norrotec.app.adapt.PlanAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.DecorateCase;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_plan)
public class MyPlanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Success code given to each request; the handler's GET_DATA case reads msg.obj as the JSON
     * reply text.
     */
    private static final int GET_DATA = 400001;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.spreadRecycleView)
    private EasyRecyclerView spreadRecycleView;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    private PlanAdapter planAdapter;

    /**
     * Page index, starting at 1, sent with each request; the load-more footer moves it forward,
     * and both refresh and resume reset it to 1.
     */
    private int pageNum=1;
    private DividerDecoration dividerDecoration;
    private int pageSize=20;
    /**
     * Keeps its initial value in this class and is sent unchanged as checkStatus with every
     * request.
     */
    private String checkState="";

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("我的案例");
        // Built anew on each resume, and each new request is given this instance, so replies go to
        // the handler from the latest resume.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case GET_DATA:
                        ResultData<List<DecorateCase>> resultData=new ResultData<List<DecorateCase>>((String) msg.obj, new TypeReference<List<DecorateCase>>(){});
                        // A flag of "0" counts as success; any other flag shows the server message
                        // as a toast and leaves the list as it is.
                        if(resultData.getFlag().equals("0")){
                            List<DecorateCase> list=resultData.getData();
                            if(list!=null&&list.size()>0){
                                planAdapter.addAll(list);
                            }else{
                                // An empty page means the last load-more went past the end, so
                                // pageNum is stepped back; e.g. pages 1 and 2 are loaded, the
                                // footer asks for 3, nothing returns, and pageNum goes back to 2.
                                // It never drops below 1.
                                if(pageNum>1){
                                    pageNum=pageNum-1;
                                }
                                planAdapter.stopMore();
                            }
                        }else{
                            Toast.makeText(MyApplication.getInstance(),""+resultData.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        back_img.setOnClickListener(this);
        spreadRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        // The view keeps its decorations across resumes, so the divider is added only once;
        // without the check each resume would stack another divider.
        if (dividerDecoration == null) {
            dividerDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);
            dividerDecoration.setDrawLastItem(false);
            spreadRecycleView.addItemDecoration(dividerDecoration);
        }
        planAdapter = new PlanAdapter(this) {
        };
        spreadRecycleView.setAdapterWithProgress(planAdapter);

        spreadRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the reload so page 1 replaces the rows instead of being appended
                // after the old ones.
                planAdapter.clear();
                pageNum=1;
                getDataFirst();
            }
        });
        planAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Advanced before the request so getDataFirst fetches the next page; the
                // empty-page case in the handler undoes this step.
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        planAdapter.setNoMore(R.layout.view_nomore);
        planAdapter.setError(R.layout.view_error);

        spreadRecycleView.setEmptyView(R.layout.view_empty);
        spreadRecycleView.setRefreshing(false);
        pageNum=1;
        getDataFirst();
    }

    /**
     * 获取数据
     */
    private void getDataFirst() {
        // Sends userId, pageNum, pageSize and checkStatus as POST fields with the header flag set;
        // the reply is parsed in the handler's GET_DATA case.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/dcase").setMethod(UrlRequestUtil.POST)
                .addParam("userId", MyApplication.getUsersBean().getId())
                .addParam("pageNum",""+pageNum)
                .addParam("pageSize",""+pageSize)
                .addParam("checkStatus",checkState)
                .setAddHeadFlag(true)
                .setSUCCESS(GET_DATA)
                .getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }
}
