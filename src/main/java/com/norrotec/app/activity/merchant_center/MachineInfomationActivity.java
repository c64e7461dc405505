/*
 * Shows one device's details and a pageable list of per-user statistics for it. onResume takes the
 * Device passed in the intent extras, builds the Handler, sets up the recycler view with a fresh
 * adapter, then sends two POST requests with that device's devId: one for a page of the user list
 * and one for the device detail. Both replies come back to the same Handler and are told apart by
 * their message codes. The list reply also drives paging through pageNum, which refresh resets to
 * 1 and load-more raises by one.
 */
package com.norrotec.app.activity.merchant_center;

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
import com.norrotec.app.adapt.UserListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Device;
import com.norrotec.app.wshop.bean.UserSingleStaticVO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
* 设备详情
* */
@ContentView(R.layout.activity_machine_information)
public class MachineInfomationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.machine_no)
    private TextView machine_no;
    @ViewInject(R.id.machine_name)
    private TextView machine_name;
    @ViewInject(R.id.machine_status)
    private TextView machine_status;
    @ViewInject(R.id.machine_addr)
    private TextView machine_addr;
    @ViewInject(R.id.machine_time)
    private TextView machine_time;
    @ViewInject(R.id.machine_detail)
    private TextView machine_detail;
    @ViewInject(R.id.machineRecycleView)
    private EasyRecyclerView machineRecycleView;
    private Handler handler;
    private Device device;
    private UserListAdapter userListAdapter;
    /**
     * Page index sent as pageIndex; it starts at 1 and is moved by refresh, load-more and empty
     * replies.
     */
    private int pageNum = 1;
    private DividerDecoration itemDecoration;
    private int pageSize = 20;

    /**
     * Codes that separate the list reply from the detail reply in handleMessage, so the two must
     * differ.
     */
    private static final int GET_DATA = 444001;
    private static final int GET_MACHINE_DETAIL = 444002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();

        top_eddit.setText("设备详情");

        // The device must be in the extras under Config.bundle_id, because both requests read its
        // devId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            device = (Device) bundle.getSerializable(Config.bundle_id);
        }

        handler = new Handler() {

            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DATA:
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<UserSingleStaticVO>>() {
                        });
                        if (resultData.getFlag().equals("0")) {

                            List<UserSingleStaticVO> orders = (List<UserSingleStaticVO>) resultData.getData();
                            // A non-empty page is appended below the rows already shown.
                            if (orders != null && orders.size() > 0) {
                                userListAdapter.addAll(orders);
                            } else {
                                // An empty page means there is no more data, so the counter steps
                                // back to the last page that had rows: asking for page 3 and
                                // getting nothing leaves pageNum at 2. The check keeps it at 1
                                // when the first page is empty, and stopMore ends loading more.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                userListAdapter.stopMore();
                            }

                        } else {
                            Toast.makeText(MyApplication.getInstance(), resultData.getMessage() + "",
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case GET_MACHINE_DETAIL:
                        ResultData resultData2 = new ResultData((String) msg.obj, new TypeReference<List<Device>>() {
                        });
                        if (resultData2.getFlag().equals("0")) {

                            List<Device> device_list = (List<Device>) resultData2.getData();
                            if (device_list != null && device_list.size() > 0) {
                                // Only the first device in the reply is shown; this local variable
                                // shadows the device field taken from the intent.
                                Device device = device_list.get(0);
                                if (device != null) {
                                    // The fields are set in order inside one try, so if one line
                                    // throws, for example because getShop() returns null, the
                                    // earlier fields stay set and the later ones keep their old
                                    // text.
                                    try {
                                        machine_no.setText(device.getDevCode() + "");
                                        machine_name.setText(device.getShop().getShName() + "");
                                        // The status is always the fixed normal text in green;
                                        // nothing in the reply is read for it.
                                        machine_status.setText("正常");
                                        machine_status.setTextColor(getResources().getColor(R.color.green_qmf_bg));
                                        machine_addr.setText(device.getShop().getAddr() + "");
                                        machine_time.setText(StringUtil.formatTime2(device.getApplyDate()));
                                        machine_detail.setText(device.getConf() + "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), resultData2.getMessage() + "",
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        back_img.setOnClickListener(this);

        machineRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        // onResume runs again each time this screen returns, but the field keeps its decoration,
        // so this check stops a second divider from being added.
        if (itemDecoration == null) {
            itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0,
                    0);
            itemDecoration.setDrawLastItem(false);
            machineRecycleView.addItemDecoration(itemDecoration);
        }

        // Each resume restarts from page 1 with a new, empty adapter, so the rows from the last
        // visit are dropped and loaded again.
        pageNum = 1;
        userListAdapter = new UserListAdapter(this) {
        };
        List<UserSingleStaticVO> userSingleStaticVOs = new ArrayList<UserSingleStaticVO>();
        userListAdapter.addAll(userSingleStaticVOs);
        machineRecycleView.setAdapterWithProgress(userListAdapter);
        machineRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the rows and reloads page 1.
                userListAdapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });

        userListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                // When the load-more footer shows, the next page is requested; an empty reply
                // undoes this step in handleMessage.
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {
            }
        });
        userListAdapter.setNoMore(R.layout.view_nomore);
        userListAdapter.setError(R.layout.view_error);
        machineRecycleView.setEmptyView(R.layout.view_empty);
        machineRecycleView.setRefreshing(false);

        // The list request goes out before the detail request; each reply is handled by its own
        // case and updates separate views, so neither depends on the other.
        getDataFirst();

        // 获取设备详情数据
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/device/get")
                .setMethod(UrlRequestUtil.POST).
                addObj("userId", MyApplication.getUsersBean().getId()).
                addObj("devId", device.getDevId()).
                addObj("isGetShop", 1).
                setSUCCESS(GET_MACHINE_DETAIL).getData();
    }

    /**
     * Requests page pageNum of pageSize (20) rows for this device, with the reply going to handler
     * under GET_DATA. Callers set pageNum before calling it.
     */
    private void getDataFirst() {
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/device/listUserStatic")
                .setMethod(UrlRequestUtil.POST).
                addObj("userId", MyApplication.getUsersBean().getId()).
                addObj("devId", device.getDevId()).
                addPage("pageIndex", pageNum + "").
                addPage("pageSize", pageSize + "").
                setSUCCESS(GET_DATA).getData();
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
