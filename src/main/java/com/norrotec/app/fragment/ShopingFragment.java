/*
 * Shows the logged-in user's shopping cart, lets the user tick items, delete the ticked ones on
 * the server, or pass them to the order-confirmation screen. Every server reply and every adapter
 * event arrives through one Handler and is routed by msg.what. getData posts the cart request, and
 * its reply (GET_SHOPPING_LIST) rebuilds the adapter, which is handed that same handler. The set
 * emptyList holds the ticked cart ids; both the delete request (YES, then DELETE) and the checkout
 * filter in onClick read it. Because initData runs again on every resume or unhide, the total and
 * the cart list are refreshed each time the fragment is shown.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.ComfirmActivity;
import com.norrotec.app.adapt.ShopingListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.dto.BuyCarVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_shoping)
public class ShopingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message codes for the shared handler, each 210000 plus an offset, so GET_SHOPPING_LIST is
     * 210001 and DELETE is 210005. They must stay distinct, because server replies (through
     * setSUCCESS) and UI events are told apart only by msg.what.
     */
    private static final int GET_SHOPPING_LIST = 210000 + 1;
    private static final int SHOW_TOTAL_COUNT = 210000 + 2;
    private static final int YES = 210000 + 3;
    private static final int CHECK_EMPTY = 210000 + 4;
    private static final int DELETE = 210000 + 5;
    private Handler handler;

    private ShopingListAdapter adapter;

    private List<BuyCarVO> listData;

    @ViewInject(R.id.shopping_total_count)
    private TextView shopping_total_count;
    @ViewInject(R.id.shopping_pay)
    private TextView shopping_pay;
    @ViewInject(R.id.top_empty)
    private TextView top_empty;
    @ViewInject(R.id.shopList)
    private ListView shopList;

    /**
     * Ticked cart ids (bcId). Only CHECK_EMPTY messages change it, apart from the clears after a
     * reload or a delete. Being a HashSet, ticking the same id twice keeps one entry.
     */
    Set<Integer> emptyList = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields here; those
        // fields are null until this returns.
        return x.view().inject(this, inflater, container);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        // The total is reset on every call, since initData runs again on each resume and unhide.
        shopping_total_count.setText("0.00");
        top_empty.setOnClickListener(this);
        shopping_pay.setOnClickListener(this);
        // The handler is built only once, so later initData calls keep the instance that the
        // current adapter and pending requests already hold.
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case GET_SHOPPING_LIST:
                            // msg.obj is the reply JSON, parsed into a list of BuyCarVO. Flag "0"
                            // means success; any other flag only shows the server message as a
                            // toast.
                            ResultData<List<BuyCarVO>> listResultData = new ResultData<>((String) msg.obj, new TypeReference<List<BuyCarVO>>() {
                            });
                            if (listResultData.getFlag().equals("0")) {
                                listData = listResultData.getData();
                                // Collects distinct merchant ids as strings and skips null ones.
                                // For example, three items from merchants 4, 4 and 9 give a
                                // two-entry list for the adapter.
                                Set<String> merchantIdList = new HashSet<>();
                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).getMerchantId() != null) {
                                        merchantIdList.add(listData.get(i).getMerchantId() + "");
                                    }
                                }
                                // The selection is cleared because a new adapter is built and old
                                // ids may no longer be in the list.
                                emptyList.clear();
                                adapter = new ShopingListAdapter(getActivity(), listData, new ArrayList<String>(merchantIdList), handler);
                                shopList.setAdapter(adapter);
                            } else {
                                Toast.makeText(MyApplication.getInstance(), listResultData.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case CHECK_EMPTY:
                            // arg2 == 1 marks the Integer id in msg.obj as ticked; any other value
                            // unticks it. Removing an id that is not there does nothing.
                            if (msg.arg2 == 1) {
                                emptyList.add((Integer) msg.obj);
                            } else {
                                emptyList.remove((Integer) msg.obj);
                            }
                            break;
                        case SHOW_TOTAL_COUNT:
                            // msg.obj is shown as it is; the + "" turns null into the text "null".
                            shopping_total_count.setText(msg.obj + "");
                            break;
                        case YES:
                            // Ids are joined with a trailing comma, so ticked ids 12 and 40 send
                            // "12,40," in HashSet order. The reply comes back as DELETE.
                            if (emptyList.size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                for (Integer bc : emptyList) {
                                    sb.append(bc).append(",");
                                }
                                new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/buyCar/delete").setMethod(UrlRequestUtil.POST).addObj("bcIdListStr", sb.toString()).setSUCCESS(DELETE).getData();
                            } else {
                                Toast.makeText(getActivity(), "请勾选需要删除的商品", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case DELETE:
                            ResultData<String> resultData = new ResultData<>((String) msg.obj, new TypeReference<String>() {
                            });
                            // On success the adapter's lists and the total are cleared before the
                            // reload. The screen stays empty until the next GET_SHOPPING_LIST
                            // reply builds a new adapter. The toast below runs on success and on
                            // failure.
                            if (resultData.getFlag().equals("0")) {
                                adapter.getList().clear();
                                adapter.getMerchantList().clear();
                                adapter.notifyDataSetChanged();
                                shopping_total_count.setText("0.00");
                                emptyList.clear();
                                getData();
                            }
                            Toast.makeText(MyApplication.getInstance(), resultData.getMessage() + "", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
        }
        // Every initData ends with a fresh cart request.
        getData();
    }

    private void getData() {
        // Sends the current user's id; a successful reply reaches the handler as
        // GET_SHOPPING_LIST. initData creates the handler before calling this.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/buyCar/list").setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getId()).setSUCCESS(GET_SHOPPING_LIST).getData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the fragment returns to the foreground.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing the fragment again triggers a reload; hiding it does nothing.
        if (!hidden)
            initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_pay:
                // Keeps the cart items whose bcId is ticked and whose count is above 0. With
                // ticked {5, 9}, item 5 (count 2), item 9 (count 0) and item 7, only item 5 is
                // passed on. The check before it depends only on listData, not on what is ticked.
                List<BuyCarVO> passData = new ArrayList<>();
                if (listData != null && listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        for (Integer bc : emptyList) {
                            if (bc.intValue() == listData.get(i).getBcId().intValue() && listData.get(i).getCount() > 0)
                                passData.add(listData.get(i));
                        }
                    }
                    Intent itt = new Intent();
                    itt.setClass(MyApplication.getInstance(), ComfirmActivity.class);
                    // The filtered list travels to the confirmation screen as a Serializable extra
                    // under Config.bundle_id.
                    itt.putExtra(Config.bundle_id, (Serializable) passData);
                    startActivity(itt);
                } else {
                    Toast.makeText(MyApplication.getInstance(), "请选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.top_empty:
                // Only the positive button acts: it sends YES, so the handler deletes whatever
                // emptyList holds at that moment.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                dialog.setTitle("清空");
                dialog.setMessage("确定清空所选商品?");
                dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(YES);
                    }
                });
                dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.create();
                dialog.show();
                break;
        }
    }
}
