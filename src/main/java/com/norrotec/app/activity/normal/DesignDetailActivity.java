/*
 * Shows a decoration case from the DATA extra: its logo, full name, brief and a material list
 * whose total price is computed from the list. The list, the handler and the listeners are all
 * built in onResume, so they are rebuilt on every resume. The handler is passed to the
 * DesignAdapter; message 410000 carries a JSON reply string that fills the list and sets the
 * total, and message 410001 carries a Long that is added to the displayed total. Tapping the logo
 * opens ViewPageActivity with that single image URL.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.adapt.DesignAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.norrotec.app.wshop.bean.dto.MaterialListDTO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_case_detail)
public class DesignDetailActivity extends BaseActivity {
    //显示列表
    @ViewInject(R.id.listView)
    private ListView listView;

    @ViewInject(R.id.iv_logo)
    private ImageView ivLogo;
    @ViewInject(R.id.iv_back)
    private ImageView ivBack;

    @ViewInject(R.id.tv_brief)
    private TextView tvBrief;
    @ViewInject(R.id.tv_full_name)
    private TextView tvFullName;
    @ViewInject(R.id.tv_total_price)
    private TextView tvTotal;

    private Handler handler;

    private DesignAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the view fields marked with ViewInject before onResume uses them.
        super.onCreate(savedInstanceState);
        //注册控件
        x.view().inject(this);


    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void onResume() {
        super.onResume();
        //获得数据
        Intent intent = this.getIntent();
        // Returns without any setup when there is no intent or no case bean, so the screen stays
        // empty.
        if (intent == null) return;

        DecorateCase bean = (DecorateCase) intent.getExtras().getSerializable(ExtraKeys.DATA);
        if (bean == null) return;

        //给元素赋初值
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A fresh handler and a fresh adapter are created on each resume, so earlier list contents
        // are dropped.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 410000: {
                        //展示列表数据
                        ResultData list = new ResultData((String) msg.obj, new TypeReference<List<MaterialListDTO>>() {
                        });
                        // A flag other than "0" shows the server message; an empty list leaves the
                        // total untouched.
                        if (list.getFlag().equals("0")) {
                            List<MaterialListDTO> cartItems = (List<MaterialListDTO>) list.getData();
                            if (cartItems.size() > 0) {
                                adapter.setList(cartItems);
                                //重新绘制
                                adapter.notifyDataSetChanged();
                                //获取多少钱
                                Long total = 0L;
                                for (int i = 0; i < cartItems.size(); i++) {
                                    // Rows with a null unit price or count are skipped, not
                                    // counted as zero.
                                    if (cartItems.get(i).getPerPrice() != null && cartItems.get(i).getCount() != null) {
                                        // Sums in cents; converted to whole units once below.
                                        total += cartItems.get(i).getPerPrice() * cartItems.get(i).getCount();
                                    }
                                }
                                // Integer division in whole units drops the cents; for example,
                                // rows 1250 × 2 and 499 × 1 give 2999 cents, which shows as "29".
                                tvTotal.setText("" + total / 100);
                            }
                        } else Toast.makeText(MyApplication.getInstance(), "" + list.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 410001: {
                        //累计金额
                        Long total = Long.valueOf(tvTotal.getText().toString());
                        total += ((Long) msg.obj);
                        tvTotal.setText("" + total);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // The adapter starts empty and gets the handler so it can post messages back to this
        // screen.
        adapter = new DesignAdapter(DesignDetailActivity.this, new ArrayList<>(), handler);
        listView.setAdapter(adapter);

        Picasso.get().load(bean.getLogo()).into(ivLogo);
        //给个标识，方便图片点击放大用
        ivLogo.setTag(bean.getLogo());
        // The URL is kept in the view tag, and the click handler reads it from there instead of
        // from the bean.
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element list is passed under Config.INTENT_EXTRA as the images for the
                // viewer.
                String url = v.getTag().toString();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //取一张图片出来点开
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                bundle.putStringArrayList(Config.INTENT_EXTRA, urls);
                intent.setClass(v.getContext(), ViewPageActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });

        tvFullName.setText("" + bean.getFullName());
        tvBrief.setText("" + bean.getBrief());
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

}
