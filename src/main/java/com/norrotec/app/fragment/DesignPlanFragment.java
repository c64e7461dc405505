/*
 * Shows design cases from the "/rest/dcase" endpoint as a paged list with two cases per row.
 * onCreateView injects the views and runs initData, which builds the Handler, wires the adapter,
 * refresh and load-more listeners, then requests page 1. Each request hands the Handler to
 * UrlRequestUtil with GET_DESIGN_DATA as the success code. The Handler parses the response into
 * DecorateCase items, pairs them into DesignBean rows and appends those rows. pageNum is shared
 * state: refresh resets it to 1, showing the more view raises it, and an empty page lowers it
 * again.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.adapt.DesignAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.DesignBean;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.DecorateCase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设计方案
 */
@ContentView(R.layout.fragment_design_plan)
public class DesignPlanFragment extends BaseFragment {
    @ViewInject(R.id.designRecycleView)
    private EasyRecyclerView designRecycleView;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;


    private Handler handler;
    private DesignAdapter designAdapter;

    /**
     * Success code passed to setSUCCESS and matched in handleMessage, so the two uses must stay
     * equal.
     */
    private final static int GET_DESIGN_DATA = 330001;

    //数据加载
    private int pageNum = 1;
    /**
     * Sent with each request; since each row holds two cases, a full page of 10 gives 5 rows.
     */
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must run before initData, which dereferences back_img, top_eddit and
        // designRecycleView.
        View fragment = x.view().inject(this, inflater, container);
        initData();

        return fragment;
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        back_img.setVisibility(View.GONE);
        top_eddit.setText("设计方案");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case GET_DESIGN_DATA: //获取设计方案数据
                        // msg.obj is read as the raw response string and parsed into a
                        // DecorateCase list through the TypeReference.
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<DecorateCase>>() {
                        });
                        // Flag "0" takes the data path; any other flag shows the server message as
                        // a toast.
                        if (resultData.getFlag().equals("0")) {
                            List<DecorateCase> listData = (List<DecorateCase>) resultData.getData();
                            if (listData != null && listData.size() > 0) {
                                List<DesignBean> designBeanList = new ArrayList<>();

                                // 每行左右两个方案
                                int size = 0;
                                // Rounds up, so 5 cases give 3 rows and 4 cases give 2.
                                if (listData.size() % 2 == 1) {
                                    size = listData.size() / 2 + 1;
                                } else {
                                    size = listData.size() / 2;
                                }

                                for (int i = 0; i < size; i++) {
                                    DesignBean designBean = new DesignBean();
                                    int first = i * 2;
                                    designBean.setLeftBean(listData.get(first));
                                    int last = first + 1;
                                    // Only the last row of an odd-sized page has no right case:
                                    // with 5 cases, row 2 takes index 4 and index 5 is skipped.
                                    if (last < listData.size()) {
                                        designBean.setRightBean(listData.get(last));
                                    }
                                    designBeanList.add(designBean);
                                }

                                designAdapter.addAll(designBeanList);
                            } else {
                                // Takes back the increment from onMoreShow so the next load asks
                                // for the same page again: an empty page 3 leaves pageNum at 2,
                                // and the next load requests 3. Page 1 is never lowered.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                designAdapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        };

        designAdapter = new DesignAdapter(getActivity()) {
        };

        designRecycleView.setAdapterWithProgress(designAdapter);
        //刷新加载
        designRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears before resetting so the new page 1 does not append to the old rows.
                designAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });
        designAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                //加载下一页
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {
            }
        });

        designAdapter.setNoMore(R.layout.view_nomore);

        designAdapter.setError(R.layout.view_error);
        designRecycleView.setEmptyView(R.layout.view_empty);

        designRecycleView.setRefreshing(false);

        List<DesignBean> designBeenList = new ArrayList<>();
        designAdapter.addAll(designBeenList);

        getDataFirst();
    }


    /**
     * 获取数据
     */
    private void getDataFirst() {
        // Posts pageNum and pageSize with the header flag set; the result comes back to handler
        // under GET_DESIGN_DATA.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/dcase")
                .setMethod(UrlRequestUtil.POST)
                .addParam("pageNum", "" + pageNum)
                .addParam("pageSize", "" + pageSize)
                .setAddHeadFlag(true)
                .setSUCCESS(GET_DESIGN_DATA).getData();
    }


    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
