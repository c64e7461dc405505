/*
 * Shows the supplier quotes for one tender task and lets the user pick one of them. Everything
 * passes through one Handler. initData reads the task from the arguments, builds the handler and
 * the adapter, then getData requests the list, which comes back as GET_DATA. A tap on a row's
 * select button sends SELECT, and the handler then shows a confirm dialog. Confirming posts the
 * choice, which comes back as SELECT_RESULT. On success the list is fetched again in locked mode.
 * The fragment and its inner adapter share isSelect, which decides whether rows can be tapped or
 * only show which quote was chosen.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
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
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.TenderTask;
import com.norrotec.app.wshop.bean.TenderTaskPrice;
import com.norrotec.app.wshop.bean.dto.BuyCarVO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 供应商报价列表页面
 */
@ContentView(R.layout.fragment_publish_right)
public class PublishRightFragment extends BaseFragment implements View.OnClickListener {
    private List<BuyCarVO> listData;
    /**
     * Built again on every initData run and given the handler, so row taps reach the same switch
     * as the network replies.
     */
    private PublishRightAdapter adapter;
    @ViewInject(R.id.leftList)
    private ListView leftList;
    /**
     * Message codes for the handler's switch: a list reply, a row tap, and a reply to the
     * selection request. They must differ from one another and from any other what value this
     * handler receives.
     */
    private static final int GET_DATA = 655500, SELECT = 655501, SELECT_RESULT = 655502;
    /**
     * Created once, only when still null, and handed to both UrlRequestUtil and the adapter, so
     * replies and taps meet in one place.
     */
    private Handler handler;
    /**
     * ttid comes from the task and goes with both requests. merId keeps the tapped quote's
     * merchant from the SELECT message until the dialog's positive button reads it.
     */
    private int ttid, merId;
    /**
     * 0 means no quote has been chosen, so every row has a working select button. Any other value
     * locks the rows, and only the row whose quote is marked chosen shows a label. The adapter
     * reads this in getView.
     */
    private int isSelect = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inject call inflates the ContentView layout and fills the ViewInject fields, so it
        // must come before initData, which uses leftList.
        View view = x.view().inject(this, inflater, container);
        initData();
        return view;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        // The task arrives as a Serializable under KKMconfig.id. If it is absent, the method
        // returns before a handler or adapter exists, and the list stays empty.
        TenderTask tenderTask = (TenderTask) getArguments().getSerializable(KKMconfig.id);
        if (tenderTask == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case GET_DATA:
                            // The reply string is parsed into a list of TenderTaskPrice by
                            // fastjson through the TypeReference.
                            ResultData data = new ResultData((String) msg.obj, new TypeReference<List<TenderTaskPrice>>() {
                            });
                            // A flag of "0" means success. An empty or null list on success leaves
                            // the rows as they are, and any other flag shows the server message.
                            if (data.getFlag().equals("0")) {
                                List<TenderTaskPrice> list = (List<TenderTaskPrice>) data.getData();
                                if (list != null && list.size() > 0) {
                                    // setList swaps in the parsed list itself as the adapter's
                                    // backing list.
                                    adapter.setList(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(MyApplication.getInstance(), "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case SELECT:
                            // msg.obj is the quote the adapter stored as the tag of the tapped
                            // select button.
                            TenderTaskPrice item = (TenderTaskPrice) msg.obj;
                            if (item == null) {
                                return;
                            }
                            // Kept in a field because the dialog's listener runs later. Tapping
                            // another row before answering replaces it.
                            merId = item.getMerId();
                            // 选择dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                            builder.setTitle("选择");
                            builder.setMessage("确定选择该公司?");
                            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Posts user id, ttid and merId. The reply returns to this
                                    // handler as SELECT_RESULT.
                                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                                            .setSerletUrlPattern("/rest/tenderPrice/select")
                                            .setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getId())
                                            .addObj("ttId", ttid)
                                            .addObj("merId", merId)
                                            .setSUCCESS(SELECT_RESULT)
                                            .getData();
                                }
                            });
                            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.create();
                            builder.show();
                            break;
                        case SELECT_RESULT:
                            // Only the flag and message are used here, so the payload is parsed as
                            // a String.
                            ResultData resultData = new ResultData((String) msg.obj, new TypeReference<String>() {
                            });
                            if (resultData.getFlag().equals("0")) {
                                // The rows are cleared at once, and isSelect is set to 1 before
                                // the fetch, so the reloaded rows draw in locked mode with the
                                // chosen label.
                                adapter.getList().clear();
                                adapter.notifyDataSetChanged();
                                isSelect = 1;
                                getData();
                            }
                            // Shown on success and on failure alike.
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
        }
        // Starts with an empty list until the GET_DATA reply arrives.
        adapter = new PublishRightAdapter(getContext(), new ArrayList<TenderTaskPrice>(), handler);
        leftList.setAdapter(adapter);
        ttid = tenderTask.getTtId();
        // Taken from the server's task so that the first draw already has the right mode. It must
        // be set before getData.
        isSelect = tenderTask.getIsSelect();
        getData();
    }

    /**
     * Requests the quotes for ttid as the current user. The reply reaches the handler as GET_DATA.
     */
    private void getData() {
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/tenderPrice/list")
                .setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getId())
                .addObj("ttId", ttid)
                .setSUCCESS(GET_DATA)
                .getData();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * A non-static inner class, so getView can read the fragment's isSelect and getResources.
     */
    private class PublishRightAdapter extends BaseAdapter {
        private Context context;
        private Handler handler;
        private List<TenderTaskPrice> list;

        public PublishRightAdapter(Context context, List<TenderTaskPrice> list, Handler handler) {
            this.context = context;
            this.list = list;
            this.handler = handler;
        }

        public void setList(List<TenderTaskPrice> list) {
            this.list = list;
        }

        public List<TenderTaskPrice> getList() {
            return this.list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // View holder pattern: the layout is inflated and searched once per new row view, then
            // reused through the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_publish_right_item, null);
                LinearLayout r_line = (LinearLayout) convertView.findViewById(R.id.right_line);
                // Stripes rows by position when the view is inflated. For example, position 0 is
                // white, 1 grey and 2 white.
                if (position % 2 == 0) {
                    r_line.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    r_line.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                }
                holder = new ViewHolder();
                holder.r_name = (TextView) convertView.findViewById(R.id.r_name);
                holder.r_select = (TextView) convertView.findViewById(R.id.r_select);
                holder.r_price = (TextView) convertView.findViewById(R.id.r_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.r_name.setText("" + list.get(position).getMerName());
            holder.r_price.setText(list.get(position).getPrice() + "万");
            // The quote rides on the button, so the click listener reads the row it is bound to
            // now, not the one bound when the view was created.
            holder.r_select.setTag(list.get(position));
            if (isSelect == 0) {
                holder.r_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TenderTaskPrice tag = (TenderTaskPrice) view.getTag();
                        if (handler != null) {
                            // sendToTarget delivers the SELECT message with the quote to the
                            // fragment handler's handleMessage.
                            handler.obtainMessage(SELECT, tag).sendToTarget();
                        }
                    }
                });
            } else {
                // Removing the listener stops locked rows from starting a second selection.
                holder.r_select.setOnClickListener(null);
                // A value of 1 marks the chosen quote. The others are made INVISIBLE rather than
                // GONE, so the rows keep their layout width.
                if (list.get(position).getIsSelect() == 1) {
                    holder.r_select.setVisibility(View.VISIBLE);
                    holder.r_select.setText("已选择");
                    holder.r_select.setTextColor(getResources().getColor(R.color.grey_qmf_bg));
                } else {
                    holder.r_select.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView r_name, r_price, r_select;
        }
    }
}
