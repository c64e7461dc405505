/*
 * Shows a paged list of sub-merchants for the logged-in user and a detail popup for a tapped row.
 * onResume builds the popup and the handler, then hands that handler to the adapter, so row taps
 * come back as CLICI_ITEM messages that carry a UserStaticVO. getDataFirst posts the current
 * pageNum and pageSize, and the GET_SELLER_DATA case appends rows or stops load-more on an empty
 * page. Refresh restarts at page 1, and reaching the load-more footer advances the page first.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.adapt.Center_SellerAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.CenterSellerPopWindow;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.dto.UserStaticVO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 经销商管理页面
 */
@ContentView(R.layout.activity_seller_manager)
public class Center_SellerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 经销商信息
     */
    private static final int GET_SELLER_DATA = 448801;
    /**
     * 点击了item
     */
    private static final int CLICI_ITEM = 448802;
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
    private Center_SellerAdapter adapter;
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
     * 经销商的信息弹出窗
     */
    private CenterSellerPopWindow popWindow = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields that onResume uses.
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("经销商管理");
        // This dialog is only dismissed by the first reply. getDataFirst never shows it again, so
        // later pages and refreshes load without it.
        customProgress = CustomProgress.show(this, "正在获取数据...", false, null);
        back_img.setOnClickListener(this);
        //初始化弹出窗
        popWindow = new CenterSellerPopWindow(this,null);
        // The handler must exist before the adapter is built, because the adapter constructor
        // below receives it and uses it to report row taps.
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_SELLER_DATA:
                        //解析经销商信息
                        if (Center_SellerActivity.this.customProgress != null) {
                            Center_SellerActivity.this.customProgress.dismiss();
                        }
                        ResultData<List<UserStaticVO>> b = new ResultData<>(
                                (String) msg.obj, new TypeReference<List<UserStaticVO>>() {
                        });
                        // Only a flag of "0" changes the list; anything else shows the server
                        // message as a toast.
                        if (b.getFlag().equals("0")) {
                            List<UserStaticVO> products = b.getData();
                            if (products != null && products.size() > 0) {
                                Center_SellerActivity.this.adapter.addAll(products);
                            } else {
                                // An empty page rolls back the increment from onMoreShow, so the
                                // next load-more asks for the same page. For example, 3 goes back
                                // to 2, then stopMore shows the no-more footer.
                                if (pageNum>1){
                                    pageNum --;
                                }
                                adapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + b.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // msg.obj is cast to UserStaticVO, so the adapter must send that type under
                    // this code. The popup is filled before it is shown so it never displays the
                    // previous row.
                    case CLICI_ITEM:
                        //显示弹出信息选项
                        popWindow.setData((UserStaticVO)msg.obj);
                        popWindow.showAtLocation(Center_SellerActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        break;
                }
            }
        };
        adapter = new Center_SellerAdapter(this,handler) {

        };
        easyRecyclerView.setAdapterWithProgress(adapter);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clears the rows before asking again for page 1, so the refreshed data replaces
                // the old data instead of being appended to it.
                adapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                // The page is advanced before the request; the reply handler undoes this when the
                // page comes back empty.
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
        List<UserStaticVO> productsDTOs = new ArrayList<>();
        adapter.addAll(productsDTOs);
        //获取初始数据
        pageNum = 1;
        getDataFirst();
    }

    /**
     * 获取经销商列表的方法
     */
    private void getDataFirst() {
        // Posts userId, pageIndex and pageSize with the header flag on. The reply arrives on the
        // handler as GET_SELLER_DATA.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/subMerchant")
                .setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .addPage("pageIndex", "" + pageNum)
                .addPage("pageSize", "" + pageSize)
                .setAddHeadFlag(true).setSUCCESS(GET_SELLER_DATA).getData();
    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so no other id is handled.
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
        }
    }
}
