/*
 * Lists all categories. initView prepares a vertical recycler with a MenuAdapter. initData builds
 * a handler and posts message 0 to it at once, which GETs the category list, and the handler's
 * 335550 case appends the parsed items to the adapter. The fetch runs once per creation, not on
 * resume. The adapter made in initView is used by the handler and by initListeners, so initView
 * has to run before both.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.MenuAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.MenuRespDto;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class LKindActivity extends JBaseActivity {
    private MenuAdapter adapter;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private Handler messageHandler;

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("全部分类");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 8, 0, false));
        adapter = new MenuAdapter(context);
        recyclerView.setAdapter(adapter);

    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        new UrlRequestUtil(MyApplication.getInstance(), messageHandler)
                                .setSerletUrlPattern("/rest/lkk/const/listCat")
                                .setMethod(UrlRequestUtil.METHOD_GET)
                                .setSUCCESS(335550).getData();
                        break;
                    // Success is flag "0"; any other flag shows the server message as a toast.
                    case 335550:
                        ResultData<List<MenuRespDto>> response1 = new ResultData<List<MenuRespDto>>((String) msg.obj, new TypeReference<List<MenuRespDto>>() {
                        });
                        if (response1.getFlag().equals("0")) {
                            ArrayList<MenuRespDto> mList = (ArrayList<MenuRespDto>) response1.getData();
                            // A missing or empty list stops the adapter's load-more and adds
                            // nothing.
                            if (mList == null || mList.size() == 0) {
                                adapter.stopMore();
                                return;
                            }
                            // Items are appended rather than replaced, so each further successful
                            // reply adds its items after the existing ones.
                            adapter.addAll(mList);
                        } else {
                            RxToast.normal(response1.getMessage());
                        }
                        break;
                }
            }
        };
        // Posted right after the handler exists, so the request starts during initData.
        messageHandler.sendEmptyMessage(0);
    }

    /**
     * Returns null until initData has run.
     */
    @Override
    public Handler setHandler() {
        return messageHandler;
    }

    @Override
    protected void initListeners() {

        adapter.setNoMore(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l_activity_kind;
    }
}
