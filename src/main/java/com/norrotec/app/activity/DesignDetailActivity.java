/*
 * Shows a decoration case passed in the intent extras (logo, name and brief), fetches its material
 * list and shows a total built from each row's price times count. Everything is built on the first
 * resume that finds a case. One handler takes the list reply (GET_DATA) and total adjustments
 * (CHANGE_TOTAL_PRICE), and it is also handed to DesignMaterialAdapter. Both cases write the same
 * total label, and CHANGE_TOTAL_PRICE parses that label back as a whole number. Tapping the logo
 * opens a full-image viewer with its URL.
 */
package com.norrotec.app.activity;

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

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.adapt.DesignMaterialAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.norrotec.app.wshop.bean.dto.MaterialListDTO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_design_detail)
public class DesignDetailActivity extends BaseActivity{
    /**
     * Message codes for the handler below; the material request replies as GET_DATA, and
     * CHANGE_TOTAL_PRICE carries a Long to add to the total.
     */
    private static final int GET_DATA = 410000;
    private static final int CHANGE_TOTAL_PRICE = 410001;

    @ViewInject(R.id.back_img_design)
    private ImageView back_img_design;
    @ViewInject(R.id.design_detail_img)
    private ImageView design_detail_img;
    @ViewInject(R.id.design_detail_name)
    private TextView design_detail_name;
    @ViewInject(R.id.design_detail_describe)
    private TextView design_detail_describe;
    @ViewInject(R.id.design_detail_total)
    private TextView design_detail_total;
    @ViewInject(R.id.design_detail_list)
    private ListView design_detail_list;



    private Handler handler;
    private DesignMaterialAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Everything, including the handler and an empty adapter, is built on the first resume only,
     * so material data fetched earlier is kept on later resumes.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        if(adapter!=null){
            return;
        }

        Intent intent=getIntent();
        if(intent==null){
            return;
        }
        Bundle b=intent.getExtras();
        // The case is read under the KKMconfig.id key; if it is absent the method returns with
        // adapter still null, so the next resume tries again.
        DecorateCase decorateCase= (DecorateCase) b.getSerializable(KKMconfig.id);
        if(decorateCase==null){
            return;
        }

        back_img_design.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case CHANGE_TOTAL_PRICE:
                            // The label is parsed as a Long and the delta added, so a label of
                            // "12" with a delta of 3 becomes "15". This relies on the label
                            // already holding a plain whole number, which GET_DATA writes.
                            Long tempPrice=(Long)msg.obj;
                            Long oriPrice=Long.valueOf(design_detail_total.getText().toString());
                        design_detail_total.setText((oriPrice+tempPrice)+"");
                        break;
                    case GET_DATA:
                            ResultData result = new ResultData((String) msg.obj,new TypeReference<List<MaterialListDTO>>() {});
                            if(result.getFlag().equals("0")){
                                List<MaterialListDTO> data = (List<MaterialListDTO>) result.getData();
                                // On a success flag, a non-empty list replaces the adapter's rows
                                // and resets the total; rows with a null price or count are listed
                                // but add nothing.
                                if(data.size()>0){
                                    adapter.setList(data);
                                    adapter.notifyDataSetChanged();
                                    Long tempTotal=0L;
                                    for (int i = 0; i < data.size(); i++) {
                                        if(data.get(i).getPerPrice()!=null && data.get(i).getCount()!=null){
                                            // Each row's cents are divided by 100 after
                                            // multiplying, as the row shows its total, so 199
                                            // with count 3 adds 597/100 = 5.
                                            tempTotal=tempTotal+(data.get(i).getPerPrice()*data.get(i).getCount())/100;
                                        }

                                    }
                                    design_detail_total.setText(tempTotal+"");
                                }
                            }else {
                                // Any flag other than "0" shows the server's message instead.
                                Toast.makeText(MyApplication.getInstance(),""+result.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        break;
                }
            }
        };

        adapter=new DesignMaterialAdapter(this,new ArrayList<MaterialListDTO>(),handler);
        design_detail_list.setAdapter(adapter);

        // Picasso loads the logo, and the URL is also kept as the view tag so the click handler
        // can open it in ViewPageActivity as a one-element list under Config.bundle_content.
        Picasso.get().load(decorateCase.getLogo()).into(design_detail_img);
        design_detail_img.setTag(decorateCase.getLogo());
        design_detail_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempValue = v.getTag().toString();
                //显示原图
                Intent intent2 = new Intent();
                Bundle bun = new Bundle();
                ArrayList<String> images=new ArrayList<String>();
                images.add(tempValue);
                bun.putStringArrayList(Config.bundle_content, images);
                intent2.setClass(v.getContext(), ViewPageActivity.class);
                intent2.putExtras(bun);
                v.getContext().startActivity(intent2);
            }
        });

        design_detail_name.setText("" + decorateCase.getFullName());
        design_detail_describe.setText(""+decorateCase.getBrief());
        // The case id becomes the last path segment of the material request.
        getDataFirst(decorateCase.getDcId() + "");
    }

    private void getDataFirst(String id) {
        // POST with the header flag set; the reply comes back to the handler as GET_DATA.
        new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/rest/dcase/mlist/"+id)
                .setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true)
                .setSUCCESS(GET_DATA).getData();
    }
}
