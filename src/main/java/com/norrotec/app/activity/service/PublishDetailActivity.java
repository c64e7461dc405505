/*
 * Shows one tender task and lets the user submit a price for it, hiding the submit button once a
 * price exists. onResume reads the task id from the intent extras, builds a fresh Handler, and
 * sends two POST requests with the user id and that id: the handler treats one reply as the user's
 * existing price (GET_PRICE) and the other as the task itself (GET_DATA). The price popup is given
 * the same handler, and the handler turns its POST_PRICE message into a third request whose reply
 * arrives as POST_PRICE_RESULT. All replies are parsed in handleMessage and update the views
 * injected in onCreate or show a toast.
 */
package com.norrotec.app.activity.service;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.PostPricePopWindow;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.TenderTask;
import com.norrotec.app.wshop.bean.TenderTaskDetail;
import com.norrotec.app.wshop.bean.TenderTaskPrice;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_publish_detail)
public class PublishDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt on each onResume that finds a task id; requests and the price popup post their
     * results to it, and the switch inside routes them by msg.what.
     */
    private Handler handler;
    /**
     * Task id from the intent extras; sent as ttId in every request, including the price update.
     */
    private String ttid = "";
    /**
     * Message codes, distinct from each other, so one handler can tell the four kinds of reply
     * apart.
     */
    private static final int GET_DATA = 660000;
    private static final int GET_PRICE = 660001;
    private static final int POST_PRICE = 660002;
    private static final int POST_PRICE_RESULT = 660004;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.p_d_request)
    private TextView p_d_request;

    @ViewInject(R.id.p_d_name)
    private TextView p_d_name;

    @ViewInject(R.id.p_d_cost)
    private TextView p_d_cost;

    @ViewInject(R.id.p_d_addr)
    private TextView p_d_addr;

    @ViewInject(R.id.p_d_phone)
    private TextView p_d_phone;

    @ViewInject(R.id.p_d_area)
    private TextView p_d_area;

    @ViewInject(R.id.p_d_zblx)
    private TextView p_d_zblx;

    @ViewInject(R.id.p_d_rwlx)
    private TextView p_d_rwlx;

    @ViewInject(R.id.p_d_time)
    private TextView p_d_time;

    @ViewInject(R.id.p_b_button)
    private Button p_b_button;

    @ViewInject(R.id.p_d_addline)
    private LinearLayout p_d_addline;

    private PostPricePopWindow postPricePopWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onResume, which sets text and listeners on the injected views.
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("任务详情");
        back_img.setOnClickListener(this);
        p_b_button.setOnClickListener(this);
        // Without extras or with an empty id the method stops here: no request is sent, and the
        // handler and popup are not created on this pass.
        Bundle bundle = this.getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        ttid = bundle.getString(KKMconfig.id);
        if (TextUtils.isEmpty(ttid)) {
            return;
        }
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = "";
                switch (msg.what) {
                    // Task details: a flag of "0" means success, and only the first task in the
                    // list is shown; an empty list leaves the views unchanged.
                    case GET_DATA:
                        result = (String) msg.obj;
                        ResultData data = new ResultData(result, new TypeReference<List<TenderTask>>() {
                        });
                        if (data.getFlag().equals("0")) {
                            List<TenderTask> l = (List<TenderTask>) data.getData();
                            if (null != l && l.size() > 0) {
                                initViewData(l.get(0));
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Submit button rule: visible only when a first price record exists and its
                    // price is empty; no record hides it, and a failed flag shows the message and
                    // leaves the button as it was.
                    case GET_PRICE:
                        result = (String) msg.obj;
                        ResultData data2 = new ResultData(result, new TypeReference<List<TenderTaskPrice>>() {
                        });
                        if (data2.getFlag().equals("0")) {
                            List<TenderTaskPrice> l = (List<TenderTaskPrice>) data2.getData();
                            if (null != l && l.size() > 0) {
                                if (TextUtils.isEmpty(l.get(0).getPrice())) {
                                    p_b_button.setVisibility(View.VISIBLE);
                                } else {
                                    p_b_button.setVisibility(View.GONE);
                                }
                            } else {
                                p_b_button.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + data2.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // msg.obj here is the price text the popup sends under POST_PRICE; it is
                    // forwarded unchanged as the price field, and the reply comes back as
                    // POST_PRICE_RESULT.
                    case POST_PRICE:
                        result = (String) msg.obj;
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/rest/tenderPrice/update")
                                .addObj("userId", "" + MyApplication.getUsersBean().getId())
                                .addObj("ttId", ttid)
                                .addObj("price", result)
                                .setMethod(UrlRequestUtil.POST)
                                .setSUCCESS(POST_PRICE_RESULT)
                                .getData();
                        break;
                    // The server message is shown whatever the flag; on success the button is
                    // hidden so a second price is not offered.
                    case POST_PRICE_RESULT:
                        result = (String) msg.obj;
                        ResultData data3 = new ResultData(result, new TypeReference<List<String>>() {
                        });
                        Toast.makeText(MyApplication.getInstance(), "" + data3.getMessage(), Toast.LENGTH_SHORT).show();
                        if (data3.getFlag().equals("0")) {
                            p_b_button.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
        // Created after the handler so it holds the current one; a new popup is made on every
        // resume.
        postPricePopWindow = new PostPricePopWindow(PublishDetailActivity.this, handler, POST_PRICE);
        // The two requests are independent and their replies may arrive in either order, which is
        // harmless because each case updates different views.
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/tenderPrice/get")
                .addObj("userId", "" + MyApplication.getUsersBean().getId())
                .addObj("ttId", ttid)
                .setMethod(UrlRequestUtil.POST)
                .setSUCCESS(GET_PRICE)
                .getData();
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/tender/get")
                .addObj("userId", "" + MyApplication.getUsersBean().getId())
                .addObj("ttId", ttid)
                .setMethod(UrlRequestUtil.POST)
                .setSUCCESS(GET_DATA)
                .getData();
    }

    /**
     * Fills the header fields from one task and rebuilds the group list. Example: acreage 120 is
     * shown as 120m², and the address is the province, city and area names joined with no
     * separator.
     */
    private void initViewData(TenderTask tenderTask) {
        if (null == tenderTask) {
            return;
        }
        p_d_name.setText("" + tenderTask.getFullName());
        p_d_addr.setText(tenderTask.getProvinceName() + tenderTask.getCityName() + tenderTask.getAreaName());
        p_d_area.setText(tenderTask.getAcreage() + "m²");
        p_d_cost.setText(tenderTask.getPrice() + "万元");
        p_d_phone.setText("" + tenderTask.getMobile());
        p_d_request.setText("" + tenderTask.getBrief());
        p_d_rwlx.setText("" + tenderTask.getTaskType());
        p_d_zblx.setText("" + tenderTask.getTenderType());
        p_d_time.setText(StringUtil.formatTime3(tenderTask.getPubDate()));
        List<TenderTaskDetail> detailList = tenderTask.getDetailList();
        p_d_addline.removeAllViews(); // onResume asks again: the groups are built anew
        // Each group gets one inflated item with its image hidden, holding one row per child; the
        // input, both divider lines and the image of each row are hidden so the row only shows the
        // child name followed by a colon and its brand name.
        for (int i = 0; i < detailList.size(); i++) {
            View v = LayoutInflater.from(PublishDetailActivity.this).inflate(R.layout.publish_top_add_item, null);
            TextView thisName = (TextView) v.findViewById(R.id.add_top_name);
            thisName.setText("" + detailList.get(i).getName());
            ImageView imageView = (ImageView) v.findViewById(R.id.add_top_img);
            imageView.setVisibility(View.GONE);
            LinearLayout p_t_a_line = (LinearLayout) v.findViewById(R.id.publish_top_add_line);
            List<TenderTaskDetail> children = detailList.get(i).getChildren();
            for (int z = 0; z < children.size(); z++) {
                View view = LayoutInflater.from(PublishDetailActivity.this).inflate(R.layout.publish_top_inner_item, null);
                TextView tView = (TextView) view.findViewById(R.id.inner_name);
                tView.setText(children.get(z).getName() + ":");
                EditText inner_name_input = (EditText) view.findViewById(R.id.inner_name_input);
                inner_name_input.setVisibility(View.GONE);
                View inner_line = view.findViewById(R.id.inner_line);
                inner_line.setVisibility(View.GONE);
                View inner_line_left = view.findViewById(R.id.inner_line_left);
                inner_line_left.setVisibility(View.GONE);
                ImageView inner_img = (ImageView) view.findViewById(R.id.inner_img);
                inner_img.setVisibility(View.GONE);
                TextView inner_name_select = (TextView) view.findViewById(R.id.inner_name_select);
                inner_name_select.setText("" + children.get(z).getBrandName());
                p_t_a_line.addView(view);
            }
            p_d_addline.addView(v);
        }

    }

    @Override
    public void onClick(View v) {
        // The back row closes the screen; the submit button shows the price popup centred on the
        // window.
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.p_b_button:
                postPricePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }
}
