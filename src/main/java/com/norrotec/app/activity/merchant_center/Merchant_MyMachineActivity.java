/*
 * Lists the signed-in user's devices, each with customer counts and money figures. Each onResume
 * builds a Handler and an adapter over an empty list, binds the adapter to the ListView, and posts
 * /rest/device/list with the user's id. The reply arrives at the Handler under GET_DATA, which
 * swaps the adapter's list for the returned one and redraws. An empty or missing list leaves the
 * rows as they were, and a flag other than "0" shows the server message.
 */
package com.norrotec.app.activity.merchant_center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Device;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的设备
 *
 */
@ContentView(R.layout.activity_merchant_mymachine)
public class Merchant_MyMachineActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.myMachineList)
    private ListView myMachineList;

    private Handler handler;
    private MyMachineAdapter adapter;

    /**
     * Message code the list request reports success under; handleMessage acts only on this value.
     */
    private static final int GET_DATA = 400111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("我的设备");

        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DATA:
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<Device>>() {
                        });
                        if (resultData.getFlag().equals("0")) {
                            List<Device> shop_lists = (List<Device>) resultData.getData();
                            // Only a non-empty reply replaces the rows, so after an empty reply
                            // the list keeps whatever the adapter already held.
                            if (shop_lists != null && shop_lists.size() > 0) {
                                // setList swaps the reference without telling the ListView, so
                                // notifyDataSetChanged must follow or the old rows stay on screen.
                                adapter.setList(shop_lists);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), resultData.getMessage() + "",
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        back_img.setOnClickListener(this);

        // The adapter starts with an empty list, so getCount is 0 and nothing is drawn until the
        // reply arrives. It is rebuilt on each resume.
        adapter = new MyMachineAdapter(Merchant_MyMachineActivity.this, new ArrayList<Device>(), handler);
        myMachineList.setAdapter(adapter);

        getDataFirst();
    }

    /**
     * Fetches all of the user's devices in one call, with no paging.
     */
    private void getDataFirst() {
        // 获取设备列表
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/device/list")
                .setMethod(UrlRequestUtil.POST).
                addObj("userId", MyApplication.getUsersBean().getId()).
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

    /**
     * BaseAdapter over the device list the ListView draws; the activity replaces that list through
     * setList.
     */
    private class MyMachineAdapter extends BaseAdapter {

        private Context context;
        private List<Device> list;
        private Handler handler;

        public MyMachineAdapter(Context context, List<Device> list, Handler handler) {
            this.context = context;
            this.list = list;
            this.handler = handler;
        }

        public List<Device> getList() {
            return list;
        }

        /**
         * Keeps the given list itself rather than a copy, so later changes by the caller show on
         * the next redraw.
         */
        public void setList(List<Device> shop_lists) {
            this.list = shop_lists;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView draws nothing instead of failing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder vh;
            // Rows are recycled: a new row is inflated and its text views are looked up once, then
            // stored as the tag so later calls reuse them through getTag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_machine_list_item, null);
                vh = new ViewHolder();
                vh.machine_number = (TextView) convertView.findViewById(R.id.machine_number);
                vh.machine_name = (TextView) convertView.findViewById(R.id.machine_name);
                vh.machine_strong = (TextView) convertView.findViewById(R.id.machine_strong);
                vh.machine_middle = (TextView) convertView.findViewById(R.id.machine_middle);
                vh.machine_unknow = (TextView) convertView.findViewById(R.id.machine_unknow);
                vh.machine_no = (TextView) convertView.findViewById(R.id.machine_no);
                vh.machine_profit = (TextView) convertView.findViewById(R.id.machine_profit);
                vh.machine_order_money = (TextView) convertView.findViewById(R.id.machine_order_money);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Appending "" turns each value into text; a bare int passed to setText would be read
            // as a string resource id. Every device must carry a user statistics object, because
            // each of the next lines reads from it.
            vh.machine_number.setText(list.get(position).getDevCode() + "");
            vh.machine_name.setText(list.get(position).getUserStaticVO().getCustomerCount() + "");
            vh.machine_strong.setText(list.get(position).getUserStaticVO().getStrongCount() + "");
            vh.machine_middle.setText(list.get(position).getUserStaticVO().getMediumCount() + "");
            vh.machine_unknow.setText(list.get(position).getUserStaticVO().getUnkownCount() + "");
            vh.machine_no.setText(list.get(position).getUserStaticVO().getNoPurposeCount() + "");
            vh.machine_profit.setText(list.get(position).getUserStaticVO().getConsumeMoney() + "");
            vh.machine_order_money.setText(list.get(position).getUserStaticVO().getCommission() + "");

            return convertView;
        }

        /**
         * Holds one row's eight text views, so getView skips the findViewById calls on recycled
         * rows.
         */
        private class ViewHolder {
            TextView machine_number;
            TextView machine_name;
            TextView machine_strong;
            TextView machine_middle;
            TextView machine_unknow;
            TextView machine_no;
            TextView machine_profit;
            TextView machine_order_money;
        }
    }
}
