/*
 * Shows a paged list of customer statistics for the logged-in user, optionally filtered by a
 * status string that comes from the intent extras or from a popup choice. onResume wires the
 * handler, adapter, refresh and load-more listeners, then asks for page 1. getDataFirst posts a
 * request with the current pageNum, pageSize and status, and the handler's GET_CUSTOMER_DATA case
 * parses the reply and appends the rows. Pull-to-refresh and every popup choice clear the adapter
 * and restart at page 1, while reaching the load-more footer advances pageNum first. pageNum,
 * status, the adapter and the progress dialog are shared by all these callbacks.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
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
import com.norrotec.app.adapt.Center_CustomerAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.CenterCustomerPopWindow;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.UserSingleStaticVO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 客户管理页面
 */
@ContentView(R.layout.activity_customer_manager)
public class Center_CustomerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 客户信息
     */
    private static final int GET_CUSTOMER_DATA = 448001;
    /**
     * 头部返回
     */
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    /**
     * 标题
     */
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    /**
     * 列表控件
     */
    @ViewInject(R.id.customRecycleView)
    private EasyRecyclerView easyRecyclerView;
    /**
     * 列表适配器
     */
    private Center_CustomerAdapter adapter;
    /**
     * 状态文本
     */
    @ViewInject(R.id.customer_top_status)
    private TextView customer_top_status;
    /**
     * 消息回掉
     */
    private Handler handler;
    /**
     * 最新的页码
     */
    private int pageNum = 1;
    /**
     * 最新的每页条数
     */
    private int pageSize = 10;
    /**
     * 进度
     */
    private CustomProgress customProgress;
    /**
     * pop
     */
    private CenterCustomerPopWindow centerCustomerPopWindow;
    /**
     * 状态
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @ViewInject field; onResume dereferences back_img, top_eddit and the list
        // view, so this has to run first.
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        //获取穿进来的状态参数
        Bundle bu = this.getIntent().getExtras();
        // With extras present, status is reset from them on every resume, which replaces any
        // status picked in the popup earlier. Without extras, the previous value stays.
        if (bu!=null){
            status = (String) bu.get(KKMconfig.id);
            // A missing or empty extra becomes "", so addParam in getDataFirst is never handed
            // null.
            if (TextUtils.isEmpty(status)){
                status = "";
            }
        }
        // The dialog created here is the one getDataFirst later hides and shows again, so this
        // must run before the first getDataFirst call.
        customProgress = CustomProgress.show(this, "正在获取数据...", false, null);
        top_eddit.setText("客户管理");
        back_img.setOnClickListener(this);
        customer_top_status.setOnClickListener(this);
        /**
         * pop状态
         */
        List<String> pop_state = new ArrayList<>();
        pop_state.add("强");
        pop_state.add("中");
        pop_state.add("未");
        pop_state.add("无");
        // The second argument is this activity as click listener, which is how taps on
        // pop_customer_0 to pop_customer_4 reach onClick with their status in the view tag.
        centerCustomerPopWindow = new CenterCustomerPopWindow(this,this);
        adapter = new Center_CustomerAdapter(this) {

        };
        // The Handler is created on the main thread without a Looper argument, so replies are
        // handled on the UI thread where the adapter and pageNum are touched.
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_CUSTOMER_DATA:
                        //解析用户信息
                        if (Center_CustomerActivity.this.customProgress != null) {
                            Center_CustomerActivity.this.customProgress.dismiss();
                        }
                        ResultData<List<UserSingleStaticVO>> b = new ResultData<>(
                                (String) msg.obj, new TypeReference<List<UserSingleStaticVO>>() {
                        });
                        // A flag of "0" is the only case that touches the list; any other flag
                        // just shows the server message.
                        if (b.getFlag().equals("0")) {
                            List<UserSingleStaticVO> products = b.getData();
                            if (products != null && products.size() > 0) {
                                Center_CustomerActivity.this.adapter.addAll(products);
                            } else {
                                // An empty page undoes the load-more increment so the same page is
                                // asked for again next time. For example, with page 2 loaded,
                                // onMoreShow sets 3; an empty reply sets it back to 2 and stopMore
                                // shows the no-more footer.
                                if (pageNum>1){
                                    pageNum --;
                                }
                                adapter.stopMore();
                            }
                        } else {
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of failing.
                            Toast.makeText(MyApplication.getInstance(), "" + b.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        easyRecyclerView.setAdapterWithProgress(adapter);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The old rows are cleared before paging restarts at 1, so the new first page is
                // not appended after stale data.
                adapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                // The page number is advanced before the request, so the reply handler must roll
                // it back when the page comes back empty.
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
        List<UserSingleStaticVO> productsDTOs = new ArrayList<>();
        adapter.addAll(productsDTOs);
        //获取初始数据
        pageNum = 1;
        getDataFirst();
    }

    /**
     * 获取客户列表的方法
     */
    private void getDataFirst() {
        // Dismissing and then showing the same dialog makes it visible whether or not it was
        // already on screen.
        if (customProgress != null) {
            customProgress.dismiss();
            customProgress.show();
        }
        // Sends userId, pageIndex, pageSize and status as POST parameters with the header flag on.
        // The reply is routed to the handler under GET_CUSTOMER_DATA.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/userStatic")
                .setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .addPage("pageIndex", "" + pageNum)
                .addPage("pageSize", "" + pageSize)
                .addParam("status", status)
                .setAddHeadFlag(true).setSUCCESS(GET_CUSTOMER_DATA).getData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            // Opens the status popup centred over the whole window.
            case R.id.customer_top_status:
                //获取状态pop
                centerCustomerPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            // Each popup option takes its status from the tapped view's tag, clears the list,
            // restarts at page 1 and closes the popup. The five cases differ only in view id.
            case R.id.pop_customer_0:
                status = (String) v.getTag();
                adapter.clear();
                pageNum = 1;
                getDataFirst();
                if (centerCustomerPopWindow!=null){
                    centerCustomerPopWindow.dismiss();
                }
                break;
            case R.id.pop_customer_1:
                status = (String) v.getTag();
                adapter.clear();
                pageNum = 1;
                getDataFirst();
                if (centerCustomerPopWindow!=null){
                    centerCustomerPopWindow.dismiss();
                }
                break;
            case R.id.pop_customer_2:
                status = (String) v.getTag();
                adapter.clear();
                pageNum = 1;
                getDataFirst();
                if (centerCustomerPopWindow!=null){
                    centerCustomerPopWindow.dismiss();
                }
                break;
            case R.id.pop_customer_3:
                status = (String) v.getTag();
                adapter.clear();
                pageNum = 1;
                getDataFirst();
                if (centerCustomerPopWindow!=null){
                    centerCustomerPopWindow.dismiss();
                }
                break;
            case R.id.pop_customer_4:
                status = (String) v.getTag();
                adapter.clear();
                pageNum = 1;
                getDataFirst();
                if (centerCustomerPopWindow!=null){
                    centerCustomerPopWindow.dismiss();
                }
                break;
        }
    }
}
