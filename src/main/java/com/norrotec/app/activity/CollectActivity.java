/*
 * Lists the user's favourite products and supports an edit mode for deleting several of them at
 * once. The adapter gets the handler and posts DATA_CHECK or DATA_UNCHECK with a product id string
 * as rows are ticked, and the activity collects these ids in listId. The delete button sends the
 * ids joined by commas. A successful DELETE_DATA reply removes the matching rows locally, clears
 * listId and leaves edit mode. The text of top_right is the mode state that onClick reads.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.adapt.CollectAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.dto.CollectionDTO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *收藏页面
 */
@ContentView(R.layout.activity_collect)
public class CollectActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.collect_cancle)
    private TextView collect_cancle;
    /**
     * The bar holding the delete button; it is visible only while edit mode is on.
     */
    @ViewInject(R.id.collect_cancle_line)
    private LinearLayout collect_cancle_line;
    @ViewInject(R.id.collect_list)
    private ListView collect_list;
    private CollectAdapter adapter;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    /**
     * Its text, "编辑" or "完成", is read by onClick to decide which mode to switch to.
     */
    @ViewInject(R.id.top_right)
    private TextView top_right;

    /**
     * 获取数据
     */
    private static final int GET_DATA = 5110001;
    /**
     * 选中的时候
     */
    private static final int DATA_CHECK = 5110002;
    /**
     * 消除选中的时候
     */
    private static final int DATA_UNCHECK = 5110003;
    /**
     * 删除的时候
     */
    private static final int DELETE_DATA = 5110004;
    /**
     * 消息体
     */
    private Handler handler;
    /**
     * 需要删除的Id
     */
    private List<String> listId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }
    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        // listId starts empty on every resume, so selections do not survive leaving the screen.
        listId = new ArrayList<String>();
        handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // A success flag replaces the adapter's whole list with the reply. Any other
                    // flag leaves the list unchanged and shows nothing.
                    case GET_DATA:
                        //获取数据
                        ResultData<List<CollectionDTO>> b = new ResultData<List<CollectionDTO>>((String)msg.obj, new TypeReference<List<CollectionDTO>>() {});
                        if (b.getFlag().equals("0")){
                            List<CollectionDTO> products = b.getData();
                            CollectActivity.this.adapter.setList(products);
                            CollectActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;
                    case DATA_CHECK:
                        //选中跟去掉选中的时候
                        CollectActivity.this.listId.add((String) msg.obj);
                        break;
                    case DATA_UNCHECK:
                        // remove(Object) drops the first string equal to the id, so a tick
                        // followed by an untick leaves listId as it was.
                        CollectActivity.this.listId.remove(msg.obj);
                        break;
                    case DELETE_DATA:
                        //手动删除选中项
                        ResultData<List<CollectionDTO>> res = new ResultData<List<CollectionDTO>>((String)msg.obj, new TypeReference<List<CollectionDTO>>() {});
                        // Each row whose proId, as a string, matches a selected id is removed. The
                        // index steps back after a removal because the next row shifts into slot
                        // i. For example, with rows [A,B,C] and A,B selected, A is removed at i=0,
                        // i returns to 0 where B now sits, B is removed, and C stays.
                        if (res.getFlag().equals("0")){
                            List<CollectionDTO> products = CollectActivity.this.adapter.getList();
                            for (int i=0;i<products.size();i++){
                                for (int g=0;g<CollectActivity.this.listId.size();g++){
                                    if (CollectActivity.this.listId.get(g).equals(products.get(i).getProId().toString())){
                                        products.remove(i);
                                        // 删除后重新检查当前位置的新元素
                                        i--;
                                        break;
                                    }
                                }
                            }
                            CollectActivity.this.listId.clear();
                            // top_right reads "完成" in edit mode, so this click runs its handler,
                            // which hides the delete bar and sets the text back to "编辑".
                            CollectActivity.this.top_right.performClick();
                            CollectActivity.this.adapter.setCheckFlag(false);
                            CollectActivity.this.adapter.notifyDataSetChanged();
                        }
                        // The server message is shown whether or not the delete succeeded.
                        Toast.makeText(MyApplication.getInstance(), ""+res.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        top_eddit.setText("我的收藏");
        top_right.setText("编辑");
        List<CollectionDTO> list = new ArrayList<CollectionDTO>();
        // The adapter starts with an empty list and checkboxes hidden. It gets the handler so it
        // can report ticks.
        adapter = new CollectAdapter(this,list,false,handler);
        collect_list.setAdapter(adapter);
        top_right.setOnClickListener(this);
        collect_cancle.setOnClickListener(this);
        back_img.setOnClickListener(this);
        //获取网络数据
        new UrlRequestUtil(MyApplication.getInstance(),handler)
                .setSerletUrlPattern("/rest/proCollection/list")
                .setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getId())
                .setAddHeadFlag(true)
                .setSUCCESS(GET_DATA).getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                CollectActivity.this.finish();
                break;
            case R.id.top_right:
                TextView tv = (TextView)v;
                // The label decides the direction: "编辑" enters edit mode and shows the delete bar,
                // and any other text leaves it.
                if ("编辑".equals(tv.getText().toString())){
                    collect_cancle_line.setVisibility(View.VISIBLE);
                    tv.setText("完成");
                    adapter.setCheckFlag(true);
                }else{
                    collect_cancle_line.setVisibility(View.GONE);
                    tv.setText("编辑");
                    adapter.setCheckFlag(false);
                }
                CollectActivity.this.adapter.notifyDataSetChanged();
                break;
            case R.id.collect_cancle:
                // The ids are joined with a trailing comma, so ids 5 and 9 become "5,9,". With
                // nothing selected, no request is sent and a toast asks the user to pick items.
                if (listId.size()>0){
                    StringBuilder sb = new StringBuilder();
                    for (int i=0;i<listId.size();i++){
                        sb.append(listId.get(i));
                        sb.append(",");
                    }
                    //选中了，删除
                    new UrlRequestUtil(MyApplication.getInstance(),handler)
                            .setSerletUrlPattern("/rest/proCollection/delete")
                            .setMethod(UrlRequestUtil.POST)
                            .addObj("proIdStr", sb.toString())
                            .addObj("userId", MyApplication.getUsersBean().getId())
                            .setSUCCESS(DELETE_DATA).getData();
                }else{
                    //没选中
                    Toast.makeText(v.getContext(), "请选择需要删除的商品", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
