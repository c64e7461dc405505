/*
 * Builds the service menu as a list of rows, each holding two tiles, where each tile opens a
 * search or tender screen. initData fills seven Product objects by hand and reuses their fields.
 * proId holds the tile image resource, catId holds the icon drawn above the label, and brandId is
 * a tile code that the click listeners map to a target activity and bundle value. The tiles are
 * paired into GoodsBean rows, and the last row has only a left tile. The adapter binds both halves
 * of each row and sets up the click routing.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.service.FindDesignAndCompanyActivity;
import com.norrotec.app.activity.service.FindPeopleActivity;
import com.norrotec.app.activity.service.MyPublishActivity;
import com.norrotec.app.activity.service.PublishListActivity;
import com.norrotec.app.bean.GoodsBean;
import com.norrotec.app.utils.Config;
import com.norrotec.app.wshop.bean.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务页面
 */
@ContentView(R.layout.fragment_service)
public class ServiceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled by the inject call in onCreateView, which must run before initData uses these views.
     */
    @ViewInject(R.id.serviceList)
    private ListView serviceList;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    private ServiceAdapter serviceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        initData();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Seven tiles in four rows. The left tiles carry the odd codes 1, 3, 5 and 7, and the
        // right tiles carry 2, 4 and 6, matching the two click listeners.
        List<GoodsBean> list = new ArrayList<>();
        Product leftBean = new Product();
        // Traced example: this tile shows image cl_1 and icon cl_2. Its code 1 makes a left tap
        // open FindPeopleActivity with bundle value "5".
        leftBean.setProId(R.drawable.cl_1);
        leftBean.setProName("找人测量");
        leftBean.setBrandId(1);
        leftBean.setCatId(R.drawable.cl_2);
        Product rightBean = new Product();
        rightBean.setProId(R.drawable.az_1);
        rightBean.setProName("找人安装");
        rightBean.setBrandId(2);
        rightBean.setCatId(R.drawable.az_2);
        Product leftBean1 = new Product();
        leftBean1.setProId(R.drawable.gr_1);
        leftBean1.setProName("找工人");
        leftBean1.setBrandId(3);
        leftBean1.setCatId(R.drawable.gr_2);
        Product rightBean1 = new Product();
        rightBean1.setProId(R.drawable.cs_1);
        rightBean1.setProName("找设计师");
        rightBean1.setBrandId(4);
        rightBean1.setCatId(R.drawable.cs_2);
        Product leftBean2 = new Product();
        leftBean2.setProId(R.drawable.zx_1);
        leftBean2.setProName("装修公司");
        leftBean2.setBrandId(5);
        leftBean2.setCatId(R.drawable.zx_2);
        Product rightBean2 = new Product();
        rightBean2.setProId(R.drawable.fb_1);
        rightBean2.setProName("发布装修招标");
        rightBean2.setBrandId(6);
        rightBean2.setCatId(R.drawable.fb_2);
        Product leftBean3 = new Product();
        leftBean3.setProId(R.drawable.ck_1);
        leftBean3.setProName("查看装修招标");
        leftBean3.setBrandId(7);
        leftBean3.setCatId(R.drawable.ck_2);
        GoodsBean bean = new GoodsBean();
        GoodsBean bean1 = new GoodsBean();
        GoodsBean bean2 = new GoodsBean();
        GoodsBean bean3 = new GoodsBean();
        bean.setLeftBean(leftBean);
        bean.setRightBean(rightBean);
        bean1.setLeftBean(leftBean1);
        bean1.setRightBean(rightBean1);
        bean2.setLeftBean(leftBean2);
        bean2.setRightBean(rightBean2);
        bean3.setLeftBean(leftBean3);
        // A null right tile makes the adapter hide the right label and clear its image.
        bean3.setRightBean(null);
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        serviceAdapter = new ServiceAdapter(getActivity(), list);
        serviceList.setAdapter(serviceAdapter);
        // Hides the back control and sets the title bar text.
        back_img.setVisibility(View.GONE);
        top_eddit.setText("服务");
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

    public class ServiceAdapter extends BaseAdapter {
        private Context context;
        private List<GoodsBean> list;

        public ServiceAdapter(Context context, List<GoodsBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row starts
            // with no listener or visibility change left over from another position.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_service_item, null);
            RelativeLayout left = (RelativeLayout) convertView.findViewById(R.id.service_left);
            RelativeLayout right = (RelativeLayout) convertView.findViewById(R.id.service_right);
            Product leftProduct = list.get(position).getLeftBean();
            final Product rightProduct = list.get(position).getRightBean();
            // Each tile's Product is stored on its container, so the listeners read it back from
            // the tapped view.
            left.setTag(leftProduct);
            right.setTag(rightProduct);
            // Left tap routing: code 1 opens FindPeopleActivity with "5", code 3 opens it with
            // "7", code 5 opens FindDesignAndCompanyActivity with "20", and code 7 opens
            // PublishListActivity with an empty bundle. Any other code does nothing.
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Product product = (Product) v.getTag();
                    Bundle bundle = new Bundle();
                    int brandId = product.getBrandId();
                    if (product == null) {
                        return;
                    }
                    if (brandId == 1) {
                        bundle.putString(Config.bundle_id, "5");
                        launchActivity(FindPeopleActivity.class, bundle);
                    } else if (brandId == 3) {
                        bundle.putString(Config.bundle_id, "7");
                        launchActivity(FindPeopleActivity.class, bundle);
                    } else if (brandId == 5) {
                        bundle.putString(Config.bundle_id, "20");
                        launchActivity(FindDesignAndCompanyActivity.class, bundle);
                    } else if (brandId == 7) {
                        launchActivity(PublishListActivity.class, bundle);
                    }
                }
            });
            TextView left_name = (TextView) convertView.findViewById(R.id.left_name);
            TextView right_name = (TextView) convertView.findViewById(R.id.right_name);
            ImageView left_img = (ImageView) convertView.findViewById(R.id.left_img);
            ImageView right_img = (ImageView) convertView.findViewById(R.id.right_img);
            left_name.setText("" + leftProduct.getProName());
            // catId is used as a drawable resource id. setCompoundDrawables draws with the
            // drawable's own bounds, so they are first set to its minimum size, placing the icon
            // above the label.
            Drawable left_drawable = getResources().getDrawable(leftProduct.getCatId());
            left_drawable.setBounds(0, 0, left_drawable.getMinimumWidth(), left_drawable.getMinimumHeight());
            left_name.setCompoundDrawables(null, left_drawable, null, null);
            // Picasso loads the resource id held in proId into the tile image.
            Picasso.get().load(leftProduct.getProId()).into(left_img);
            if (rightProduct != null) {
                Drawable right_drawable = getResources().getDrawable(rightProduct.getCatId());
                right_drawable.setBounds(0, 0, right_drawable.getMinimumWidth(), right_drawable.getMinimumHeight());
                right_name.setCompoundDrawables(null, right_drawable, null, null);
                right_name.setText("" + rightProduct.getProName());
                Picasso.get().load(rightProduct.getProId()).into(right_img);
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Product product = (Product) v.getTag();
                        Bundle bundle = new Bundle();
                        if (product == null) {
                            return;
                        }
                        int brandId = product.getBrandId();
                        // Right tap routing: code 2 opens FindPeopleActivity with "6", code 4
                        // opens FindDesignAndCompanyActivity with "8", and code 6 opens
                        // MyPublishActivity with an empty bundle.
                        if (brandId == 2) {
                            bundle.putString(Config.bundle_id, "6");
                            launchActivity(FindPeopleActivity.class, bundle);
                        } else if (brandId == 4) {
                            bundle.putString(Config.bundle_id, "8");
                            launchActivity(FindDesignAndCompanyActivity.class, bundle);
                        } else if (brandId == 6) {
                            launchActivity(MyPublishActivity.class, bundle);
                        }
                    }
                });
            } else {
                // No listener is set on the right container in this branch, so tapping the empty
                // half does nothing.
                right_name.setVisibility(View.GONE);
                right_img.setBackground(null);
            }
            return convertView;
        }
    }
}
