/*
 * A province, city and district picker whose rows come from a remote region service. A click on a
 * tab or a row stores the chosen item and requests the children of its code through loadRegions.
 * The shared handler then turns the reply into rows in the items list. currentLevel records which
 * level is showing, and both the adapter and the reply handler read it. The confirm button hands
 * the three names and codes to the registered listener. A second path, mTabSelectedListener,
 * builds the rows for a level from a data set passed to initData, keeping only items whose parent
 * code matches the chosen parent.
 */
package com.norrotec.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.YwpAddressBean_new;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.lkkbean.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的省市区PickerView
 *
 * <p>
 * 该自定义的LKKAddressPickerView以更加简洁的方式展示省市区的目的
 */
public class LKKAddressPickerView extends RelativeLayout implements View.OnClickListener {

    /**
     * The three header views act as level selectors, and once a level is chosen they also show the
     * chosen name in place of the label.
     */
    private TextView provinceTab;
    private TextView cityTab;
    private TextView districtTab;
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    private TextView confirmView;
    /**
     * The one list behind the adapter; every data path clears and refills this same instance, so
     * the adapter never needs a new reference.
     */
    private List<YwpAddressBean_new.AddressItemBean> items;
    private Context context;
    /**
     * Row text uses the selected and normal colors; the confirm text uses the hint color until a
     * district is chosen and then the confirm color.
     */
    private int selectedColor = Color.parseColor("#50AA00");
    private int normalTextColor = Color.parseColor("#262626");
    private int hintColor = Color.parseColor("#7F7F7F");
    private int confirmColor = Color.parseColor("#50AA00");
    //标签字符串
    private String provinceLabel = "省份";
    private String cityLabel = "城市";
    private String districtLabel = "区县";
    //已选中的省市区item
    private YwpAddressBean_new.AddressItemBean selectedProvince;
    private YwpAddressBean_new.AddressItemBean selectedCity;
    private YwpAddressBean_new.AddressItemBean selectedDistrict;
    //recyclerView滑动的位置
    private int provinceScroll = 0;
    private int cityScroll = 0;
    private int districtScroll = 0;
    //记录当前的级别，0-省级，1-市级，2-区级
    private int currentLevel = 0;
    //省市区json源数据
    private YwpAddressBean_new addressData;
    //确定按钮点击事件
    private AddressPickerListener listener;
    /**
     * Takes the replies of loadRegions; made with no Looper argument, so it runs on the Looper of
     * the thread that builds the view.
     */
    private Handler handler;

    /**
     * Rebuilds the rows from addressData rather than the network: a city is kept when its P equals
     * the chosen province's I, for example P "11" under a province with I "11".
     */
    private TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            items.clear();
            switch (tab.getPosition()) {
                case 0:
                    items.addAll(addressData.getProvince());
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(provinceScroll);
                    break;
                case 1:
                    // With no province chosen, the list stays empty after the clear above and only
                    // a toast is shown.
                    if (selectedProvince != null) {
                        for (YwpAddressBean_new.AddressItemBean cityItem : addressData.getCity()) {
                            if (cityItem.getP().equals(selectedProvince.getI())) {
                                items.add(cityItem);
                            }
                        }
                    } else {
                        Toast.makeText(context, "请您先选择省份", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(cityScroll);
                    break;
                case 2:
                    if (selectedProvince != null && selectedCity != null) {
                        for (YwpAddressBean_new.AddressItemBean districtItem : addressData.getDistrict()) {
                            if (districtItem.getP().equals(selectedCity.getI())) {
                                items.add(districtItem);
                            }
                        }
                    } else {
                        Toast.makeText(context, "请您先选择省份与城市", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(districtScroll);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public LKKAddressPickerView(Context context) {
        super(context);
        initView(context);
    }

    public LKKAddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LKKAddressPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Joins the lines of the data.json asset with their line breaks dropped; on an IOException it
     * returns whatever was read before the failure, which may be an empty string.
     */
    private String getAddrContent() {
        StringBuilder addrSb = new StringBuilder();

        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open("data.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                addrSb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return addrSb.toString();
    }

    public LKKAddressPickerView.AddressAdapter getmAdapter() {
        return adapter;
    }

    /**
     * 初始化省市区的数据
     */
    public void initData(YwpAddressBean_new jsonBean) {
        // A null bean is ignored. Otherwise the three selections are reset and the province list
        // is shown, while the tab labels and scroll positions stay as they were.
        if (jsonBean != null) {
            selectedProvince = null;
            selectedCity = null;
            selectedDistrict = null;
            addressData = jsonBean;
            items.clear();
            items.addAll(addressData.getProvince());
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    private void initView(Context context) {
        // Created only once, so the second and later constructor paths keep the first handler.
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 800 is the success code that loadRegions registers through setSUCCESS(800).
                    if (msg.what == 800) {
                        ResultData bean = new ResultData((String) msg.obj, new TypeReference<List<Region>>() {
                        });
                        // Only the "0" flag updates the list; any other flag leaves the current
                        // rows unchanged.
                        if (bean.getFlag().equals("0")) {
                            List<Region> re = (List<Region>) bean.getData();
                            // An empty district reply counts as the city itself being the last
                            // level: selectedDistrict takes selectedCity, so confirm can pass, for
                            // example as "P-C-C", with the city name and code repeated.
                            if (re == null || re.size() == 0) {
                                if (currentLevel == 2) {
                                    selectedDistrict = selectedCity;
                                    items.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                return;
                            }
                            // Each Region becomes an item with code as I, name as N and pcode as
                            // P; the added "" turns each value into its string form.
                            List<YwpAddressBean_new.AddressItemBean> beanList = new ArrayList<>();
                            for (int i = 0; i < re.size(); i++) {
                                YwpAddressBean_new.AddressItemBean addressItemBean = new YwpAddressBean_new.AddressItemBean();
                                addressItemBean.setI(re.get(i).getCode() + "");
                                addressItemBean.setN(re.get(i).getName() + "");
                                addressItemBean.setP(re.get(i).getPcode() + "");
                                beanList.add(addressItemBean);
                            }

                            items.clear();
                            items.addAll(beanList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            };
        }
        // Kept for the adapter's inflater, the toasts and the asset reader.
        this.context = context;
        //视图初始化
        items = new ArrayList<>();
        View contentView = inflate(this.context, R.layout.lkk_layout_address_picker, this);
        //布局初始化
        confirmView = contentView.findViewById(R.id.tv_confirm);
        confirmView.setTextColor(hintColor);
        confirmView.setOnClickListener(this);
        provinceTab = contentView.findViewById(R.id.tv_province);
        cityTab = contentView.findViewById(R.id.tv_city);
        districtTab = contentView.findViewById(R.id.tv_district);
        provinceTab.setOnClickListener(this);
        cityTab.setOnClickListener(this);
        districtTab.setOnClickListener(this);
        provinceTab.setText(provinceLabel);
        cityTab.setText(cityLabel);
        districtTab.setText(districtLabel);
        recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);
        // Posted, so the first province load runs after the view is laid out, through the normal
        // level 0 branch of onClick.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                provinceTab.performClick();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tab sets currentLevel before it loads. With no parent chosen, only the level
        // changes and the old rows stay visible, which is why the city row click checks the parent
        // code.
        switch (view.getId()) {
            case R.id.tv_province:
                currentLevel = 0;
                // "-1" is the parent code sent when asking for the top level.
                loadRegions("-1");
                break;
            case R.id.tv_city:
                currentLevel = 1;
                //如果省份已经选中，那么就去获取省份下面的城市框
                if (selectedProvince != null) {
                    loadRegions(selectedProvince.getI());
                }
                break;
            case R.id.tv_district:
                currentLevel = 2;
                if (selectedCity != null) {
                    loadRegions(selectedCity.getI());
                }
                break;
            case R.id.tv_confirm:
                confirmSelection();
                break;
        }
    }

    private void confirmSelection() {
        // All three selections are needed; if no listener is set, a complete selection does
        // nothing.
        if (selectedProvince != null && selectedCity != null && selectedDistrict != null) {
            if (listener != null) {
                // The address is the three names joined by "-", for example "A-B-C", followed by
                // the three codes in the same order.
                listener.onSureClick(
                        selectedProvince.getN() + "-" + selectedCity.getN() + "-" + selectedDistrict.getN(),
                        selectedProvince.getI(), selectedCity.getI(), selectedDistrict.getI());
            }
        } else {
            Toast.makeText(context, "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping addressData means the tab listener's data path needs initData again before it
        // can run.
        super.onDetachedFromWindow();
        //清空json数据对象
        addressData = null;
    }

    /**
     * 确定按钮点击监听
     */
    public void setOnAddressPickerSure(LKKAddressPickerView.AddressPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the rows of items and moves the picker down a level when a row is clicked.
     */
    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.lkk_item_address_picker, parent, false);
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, final int position) {
            //赋值item名称
            holder.nameText.setText(items.get(position).getN());
            // The normal color is set first because holders are recycled and may still carry the
            // highlight from an earlier row.
            holder.nameText.setTextColor(normalTextColor);
            //如果当前的content中有存在已经选中的item，那么给予高亮设置
            switch (currentLevel) {
                case 0:
                    // The highlight matches on code I, not on object identity, so an item from a
                    // fresh reply still shows as selected.
                    if (items.get(position) != null && selectedProvince != null && items.get(position).getI().equals(selectedProvince.getI())) {
                        holder.nameText.setTextColor(selectedColor);
                    }
                    break;
                case 1:
                    if (items.get(position) != null && selectedCity != null && items.get(position).getI().equals(selectedCity.getI())) {
                        holder.nameText.setTextColor(selectedColor);
                    }
                    break;
                case 2:
                    if (items.get(position) != null && selectedDistrict != null && items.get(position).getI().equals(selectedDistrict.getI())) {
                        holder.nameText.setTextColor(selectedColor);
                    }
                    break;
            }
            //赋值item的点击事件
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is read against items at click time,
                    // after the list may have been replaced.
                    switch (currentLevel) {
                        case 0:
                            // Choosing a province clears the city and district along with their
                            // labels and scroll positions, so a stale lower selection can't
                            // outlive its parent.
                            selectedProvince = items.get(position);
                            //清空之前选择的城市信息
                            selectedCity = null;
                            selectedDistrict = null;
                            cityScroll = 0;
                            districtScroll = 0;
                            cityTab.setText(cityLabel);
                            districtTab.setText(districtLabel);
                            provinceTab.setText(selectedProvince.getN());
                            // Clicking the city tab switches to level 1 and asks for the cities of
                            // this province.
                            cityTab.performClick();
                            confirmView.setTextColor(hintColor);

                            provinceScroll = position;


                            break;
                        case 1:
                            // Rows still showing provinces, while the city list is pending, are
                            // not cities and are ignored.
                            if (selectedProvince == null || !selectedProvince.getI().equals(items.get(position).getP())) {
                                break;
                            }

                            // A new city clears the district, so confirm stays blocked until a
                            // district is chosen again or the reply for this city comes back
                            // empty.
                            selectedCity = items.get(position);
                            selectedDistrict = null;

                            districtScroll = 0;
                            districtTab.setText(districtLabel);
                            cityTab.setText(selectedCity.getN());
                            districtTab.performClick();
                            // The district was cleared just above, so this shows the confirm color
                            // only if something in districtTab.performClick has set it again.
                            if (selectedDistrict != null) {
                                confirmView.setTextColor(confirmColor);
                            } else {
                                confirmView.setTextColor(hintColor);
                            }
                            cityScroll = position;

                            break;
                        case 2:
                            selectedDistrict = items.get(position);
                            districtTab.setText(selectedDistrict.getN());
                            // The whole list is redrawn so the highlight moves from the old
                            // district to the new one.
                            notifyDataSetChanged();
                            confirmView.setTextColor(confirmColor);
                            districtScroll = position;
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class AddressViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;

            AddressViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.text_item_name);
            }
        }
    }

    //确定按钮的回调接口
    public interface AddressPickerListener {
        /**
         * Receives the joined address and the province, city and district codes from
         * confirmSelection.
         */
        void onSureClick(String address, String provinceItemCode, String cityItemCode, String districtItemCode);
    }

    /**
     * Asks the region service for the children of the given parent code; the reply reaches the
     * handler with what set to 800.
     */
    private void loadRegions(String level0code) {
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/lkk/const/listRegion")
                .setMethod(UrlRequestUtil.METHOD)
                .setAddHeadFlag(false)
                .addObj("pcode", level0code)
                .setSUCCESS(800).getData();
    }

}
