/*
 * Lists the signed-in user's saved addresses and lets them add, edit or delete entries. Every
 * network step goes through the one Handler built in initData. Message 0 posts the list request,
 * 100 fills the adapter and 98 handles a delete reply by clearing the list and sending 0 again.
 * Edits and additions open JAddressUpdateActivity with request code 1000, and a 1001 result brings
 * the user back to the same clear-and-reload path. initView must create the adapter before any
 * list reply arrives, because case 100 writes into it.
 */
package com.norrotec.app.activity.user_center;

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
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.AddressAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JAddressBean;
import com.norrotec.app.utils.ClickListenerWrapper;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.io.Serializable;
import java.util.List;

public class JAddressSelectActivity extends JBaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Created in initView; it holds the rows of the current list, which case 100 only ever appends
     * to.
     */
    private AddressAdapter adapter;
    private int pageNo;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_address_select;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        // Message codes: 0 sends a list request, 100 carries the list reply and 98 carries the
        // delete reply. 100 and 98 must match the setSUCCESS values given to UrlRequestUtil.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 请求地址列表
                    case 0:
                        // The reply comes back to this same handler as message 100, because of
                        // setSUCCESS(100) on this request.
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/rest/userAddr/list")
                                .setMethod(UrlRequestUtil.POST)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .addObj("isDefault", "1")
                                .setSUCCESS(100).getData();
                        break;

                    // 地址列表返回
                    case 100:
                        ResultData res =
                                new ResultData((String) msg.obj, new TypeReference<List<JAddressBean>>() {
                                });
                        // Only flag "0" adds rows; any other flag leaves the list unchanged and
                        // shows no toast.
                        if (res.getFlag().equals("0")) {
                            List<JAddressBean> list = (List<JAddressBean>) res.getData();
                            // A null or empty list calls stopMore, which shows the "no more"
                            // layout set in initListeners instead of adding rows.
                            if (list != null && list.size() != 0) {
                                adapter.addAll(list);
                            } else {
                                adapter.stopMore();
                            }
                        }
                        break;
                    // 删除地址返回
                    case 98:
                        ResultData res2 =
                                new ResultData((String) msg.obj, new TypeReference<String>() {
                                });
                        if (res2.getFlag().equals("0")) {
                            RxToast.normal("删除地址成功!");
                            // The list is cleared before the reload because case 100 appends with
                            // addAll. Without the clear, the surviving addresses would be listed
                            // twice.
                            pageNo = 1;
                            adapter.clear();
                            handler.sendEmptyMessage(0);
                        } else {
                            RxToast.normal(res2.getMessage());
                        }
                        break;
                }

            }
        };

        handler.sendEmptyMessage(0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code passed to both skipActivityForResult calls, and 1001 is the
        // code JAddressUpdateActivity sets after a successful save. Any other result, such as
        // backing out, leaves the list as it is.
        if (requestCode == 1000) {
            if (resultCode == 1001) {
                adapter.clear();
                handler.sendEmptyMessage(0);
            }
        }

    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("地址管理");
        //设置左边的点击事件
        rxTitle.setLeftFinish(activity);
        //设置右边的点击事件
        rxTitle.setRightText("新增");
        rxTitle.setRightTextVisibility(true);
        rxTitle.setRightTextOnClickListener(new ClickListenerWrapper(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched with no extras, so the update screen starts in add mode.
                RxActivityTool.skipActivityForResult(activity, JAddressUpdateActivity.class, 1000);
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool
                (0, 2, 0, 0));
        adapter = new AddressAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh uses the same clear-then-send-0 sequence as a delete, so the list is
        // rebuilt from scratch and not appended to.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                adapter.clear();
                handler.sendEmptyMessage(0);
            }
        });
        adapter.setNoMore(R.layout.rx_layout_nomore);
        adapter.setOnItemClickListener(new AddressAdapter.OnItemActionListener() {
            @Override
            public void onDelClick(int position) {
                JAddressBean bean = (JAddressBean) adapter.getItem(position);
                // The numeric uaId is turned into a String by concatenation, because deleteAddress
                // and the request parameter take text.
                deleteAddress(bean.getUaId() + "");
            }

            @Override
            public void onUpdateClick(int position) {
                Bundle bundle = new Bundle();
                // The bean is passed as the ADDRESS extra. Because the extras are not null, the
                // update screen switches into edit mode and pre-fills its fields.
                bundle.putSerializable(ExtraKeys.ADDRESS, (Serializable) adapter.getItem(position));
                RxActivityTool.skipActivityForResult(activity, JAddressUpdateActivity.class, bundle, 1000);
            }
        });
    }
    /**
     * Built lazily on the first delete and reused for every later one.
     */
    private RxDialogSureCancel dialog;

    /**
     * Asks for confirmation and, only on "sure", posts the delete. The reply is routed to case 98.
     */
    private void deleteAddress(final String uaId) {
        if (dialog == null) {
            dialog = new RxDialogSureCancel(context);
            dialog.setTitle("提示");
            dialog.setContent("确认删除地址");
            dialog.getLogoView().setVisibility(View.GONE);
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        // The sure listener is set again on every call, even when the dialog already exists. This
        // way it captures the current uaId; if it were set only once, every confirmation would
        // delete the first address chosen.
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new UrlRequestUtil(MyApplication.getInstance(), handler)
                        .setSerletUrlPattern("/rest/userAddr/delete")
                        .setMethod(UrlRequestUtil.POST)
                        .addObj("uaId", uaId)
                        .setSUCCESS(98).getData();
            }
        });
        dialog.show();

    }

}
