/*
 * Lists the user's withdrawal accounts, deletes one after confirmation, opens a screen to add one,
 * and in select mode returns the tapped account to the caller. All network work goes through
 * handler38: message 0 requests the list, and the handler processes the list reply as 10023 and
 * the delete reply as 10024, the codes set with setSUCCESS on each request. initListeners needs
 * the adapter built in initView and the handler built in initData. A result of 1001 for request
 * 1000 reloads the list.
 */
package com.norrotec.app.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.JAccountAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.JAccountBean;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.List;

public class JAccountActivity extends JBaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    /**
     * Null until initData runs; the refresh, delete and activity-result paths all post to it.
     */
    private Handler handler38;
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;
    private JAccountAdapter adapter;
    private RxDialogSureCancel deleteDialog;
    /**
     * Read from the "isSel" extra before the adapter is built and passed into it, so it holds for
     * the screen's lifetime.
     */
    private boolean selectMode;
    private List<JAccountBean> accounts;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1001 for the add flow started with request 1000 reloads the list; other
        // results leave it unchanged.
        if (requestCode == 1000 && resultCode == 1001) {
            handler38.sendEmptyMessage(0);
        }
    }

    @Override
    public Handler setHandler() {
        return this.handler38;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jaccount;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("管理提现账号");
        rxTitle.setRightText("新增");
        rxTitle.setRightTextVisibility(true);
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxActivityTool.skipActivityForResult(activity, JSelectAccountTypeActivity.class, 1000);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle or key leaves select mode off.
            selectMode = bundle.getBoolean("isSel", false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 8, 0, false));
        adapter = new JAccountAdapter(context, selectMode);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler38 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Fetches the list for the current user; the reply returns to this handler
                        // as 10023.
                        new UrlRequestUtil(MyApplication.getInstance(), handler38)
                                .setSerletUrlPattern("/rest/account/list").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023://获取提现账号
                        // Stops the refresh spinner whether or not the request succeeded.
                        recyclerView.setRefreshing(false);
                        ResultData response1 = new ResultData((String) msg.obj, new TypeReference<List<JAccountBean>>() {
                        });
                        // Flag "0" replaces the whole adapter contents with the new list; any
                        // other flag shows the server message and keeps the rows already on
                        // screen.
                        if (response1.getFlag().equals("0")) {
                            accounts = (List<JAccountBean>) response1.getData();
                            adapter.clear();
                            adapter.addAll(accounts);
                        } else {
                            RxToast.normal(response1.getMessage());
                        }
                        break;
                    case 10024://删除提现账号
                        ResultData response2 = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        if (response2.getFlag().equals("0")) {
                            RxToast.normal("删除提现账号成功");
                            // A successful delete triggers a full reload instead of removing the
                            // row locally.
                            handler38.sendEmptyMessage(0);
                        } else {
                            RxToast.normal(response2.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        handler38.sendEmptyMessage(0);
    }

    @Override
    protected void initListeners() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh runs the same load as the first fetch.
                handler38.sendEmptyMessage(0);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Taps do nothing outside select mode; in select mode the tapped account goes back
                // under key "account" with result 1001.
                if (selectMode) {
                    JAccountBean bean = adapter.getItem(i);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("account", bean);
                    intent.putExtras(bundle);
                    setResult(1001, intent);
                    finish();
                }
            }
        });

        adapter.setListener(new JAccountAdapter.OnAccountClickListener() {
            @Override
            public void onClick(final JAccountBean accountBean) {
                // Built on first use and reused for later clicks, so its title, content and cancel
                // listener are set only once; the sure listener deletes the account of this click.
                if (deleteDialog == null) {
                    deleteDialog = new RxDialogSureCancel(context);
                    deleteDialog.getLogoView().setVisibility(View.GONE);
                    deleteDialog.setTitle("提示");
                    deleteDialog.setContent("确认删除此提现方式？");
                    deleteDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });

                }
                deleteDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        // The delete reply arrives as 10024, which reloads the list on success.
                        new UrlRequestUtil(MyApplication.getInstance(), handler38)
                                .setSerletUrlPattern("/rest/account/delete").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .addObj("id", accountBean.getId())
                                .setSUCCESS(10024)
                                .getData();
                    }
                });
                deleteDialog.show();
            }
        });
    }
}
