/*
 * Builds the single row of a home-page list: an auto-playing ad banner on top, then one block per
 * special category with up to six brand logos, each tappable to open SellPlaceActivity. getView
 * inflates a fresh layout on every call, fills the banner through initData and the nested image
 * loader, then appends the category blocks in initMainGoods. Data comes in through the constructor
 * and setters and is read only when getView runs, so new data shows on the next rebuild. The row's
 * hour, minute and second views are collected in listTime for callers to update through
 * getListTime.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.SellPlaceActivity;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Ad;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.norrotec.app.wshop.bean.dto.Brand;
import com.norrotec.app.wshop.bean.dto.GoodsDTO;
import com.norrotec.app.wshop.bean.dto.Special;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDTO> listSells;
    private List<DecorateCase> listPlans;
    private List<Ad> list;
    private List<GoodsDTO> listGoods;
    private List<Special> listSpecial;
    /**
     * Filled in the order hour, minute, second, so callers can rely on indexes 0, 1 and 2; empty
     * when three or fewer goods are set.
     */
    private List<TextView> listTime = new ArrayList<>();
    private List<Brand> listBrand;
    /**
     * Reassigned to the banner of each newly inflated row in getView, so a banner passed to
     * setBanner is replaced the next time the row is built.
     */
    private Banner banner;
    private Handler handler;
    public MainListAdapter(Context context, List<Ad> list, List<GoodsDTO> listGoods, Handler handler) {
        this.context = context;
        this.list = list;
        this.listGoods = listGoods;
        this.handler = handler;
    }

    public void setList(List<Ad> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return 1;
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
        // convertView is ignored and a new view inflated each time, so every call rebuilds the
        // banner and all category blocks from the current fields.
        convertView = LayoutInflater.from(context).inflate(R.layout.main_list_layout, null);
        banner = (Banner) convertView.findViewById(R.id.banner);
        TextView textView1 = (TextView) convertView.findViewById(R.id.top_sub_text_1);
        TextView textView2 = (TextView) convertView.findViewById(R.id.top_sub_text_2);
        TextView textView3 = (TextView) convertView.findViewById(R.id.top_sub_text_3);
        TextView textView4 = (TextView) convertView.findViewById(R.id.top_sub_text_4);
        // setFlags sets the paint's whole flag set to strike-through, dropping any other flags it
        // held, unlike adding the flag with a bitwise or.
        textView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        LinearLayout linearLayout1 = (LinearLayout) convertView.findViewById(R.id.main_top_add_line);
        LinearLayout linearLayout2 = (LinearLayout) convertView.findViewById(R.id.main_miaosha_liner);
        linearLayout2.setVisibility(View.GONE);
        // Order matters: initData uses the banner field assigned above, and initMainGoods adds the
        // blocks to linearLayout1 of the view just inflated.
        initData();
        initMainGoods(linearLayout1, convertView);
        return convertView;
    }

    /**
     * Adds one main_top_item per Special. Brand logos go into the fixed slots top_img_1 to
     * top_img_6. Each call replaces the countdown views in listTime with those of the new row when
     * there are more than three goods.
     */
    private void initMainGoods(LinearLayout layout, View convertView) {
        if (listSpecial != null && listSpecial.size() > 0) {
            for (int i = 0; i < listSpecial.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.main_top_item, null);
                layout.addView(view);
                ImageView imageView = (ImageView) view.findViewById(R.id.goods_img);
                TextView textView = (TextView) view.findViewById(R.id.goods_name);
                // The category id is kept as a string tag and read back by the image's click
                // listener further down.
                imageView.setTag(listSpecial.get(i).getCatId().toString());
                // The empty-string prefix turns a null image address into the text "null" rather
                // than passing null to Picasso.
                Picasso.get().load("" + listSpecial.get(i).getBgImg()).into(imageView);
                textView.setText("" + listSpecial.get(i).getSpeName());
                if (listBrand != null && listBrand.size() > 0) {
                    // count numbers the logo slots 1 to 6 and restarts for every Special, so each
                    // block fills its own slots in brand-list order.
                    int count = 1;
                    for (int j = 0; j < listBrand.size(); j++) {
                        if (listSpecial.get(i).getCatId().equals(listBrand.get(j).getCatId())) {
                            // Stops after the sixth match because the layout has six slots; with
                            // eight matching brands, slots 1 to 6 get the first six and the last
                            // two are skipped.
                            if (count > 6)
                                break;
                            ImageView img = null;
                            switch (count) {
                                case 1:
                                    img = (ImageView) view.findViewById(R.id.top_img_1);
                                    break;
                                case 2:
                                    img = (ImageView) view.findViewById(R.id.top_img_2);
                                    break;
                                case 3:
                                    img = (ImageView) view.findViewById(R.id.top_img_3);
                                    break;
                                case 4:
                                    img = (ImageView) view.findViewById(R.id.top_img_4);
                                    break;
                                case 5:
                                    img = (ImageView) view.findViewById(R.id.top_img_5);
                                    break;
                                case 6:
                                    img = (ImageView) view.findViewById(R.id.top_img_6);
                                    break;
                            }
                            // The default tag carries the Brand and tag_first its Special, so the
                            // one listener type below can serve every slot.
                            img.setTag(listBrand.get(j));
                            img.setTag(R.id.tag_first,listSpecial.get(i));
                            Picasso.get().load("" + listBrand.get(j).getLogo()).into(img);
                            count++;
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Brand bean = (Brand) v.getTag();
                                    Special special = (Special) v.getTag(R.id.tag_first);
                                    Intent intent = new Intent();
                                    intent.setClass(v.getContext(), SellPlaceActivity.class);
                                    // The whole Special list goes along as a Serializable extra,
                                    // with the chosen category id and brand id as strings.
                                    intent.putExtra(Config.bundle_id, (Serializable) listSpecial);
                                    intent.putExtra(Config.bundle_code,special.getCatId().toString());
                                    intent.putExtra(Config.bundle_content,bean.getBrandId().toString());
                                    v.getContext().startActivity(intent);
                                }
                            });
                        }
                    }
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String catId = v.getTag().toString();
                        Intent intent = new Intent();
                        intent.setClass(v.getContext(), SellPlaceActivity.class);
                        intent.putExtra(Config.bundle_id, (Serializable) listSpecial);
                        intent.putExtra(Config.bundle_code,catId);
                        // The content extra is put as null, so the receiving screen gets no brand
                        // id.
                        intent.putExtra(Config.bundle_content,(Serializable) null);
                        v.getContext().startActivity(intent);
                    }
                });
            }
        }
        // Cleared before refilling so that views from an earlier row, now detached, do not stay in
        // the list.
        listTime.clear();
        // Countdown views are collected only when more than three goods are set; with three or
        // fewer, listTime stays empty.
        if(listGoods!=null && listGoods.size()>3){
            TextView hour = (TextView) convertView.findViewById(R.id.top_hour);
            TextView min = (TextView) convertView.findViewById(R.id.top_minute);
            TextView sec = (TextView) convertView.findViewById(R.id.top_second);
            listTime.add(hour);
            listTime.add(min);
            listTime.add(sec);
        }

    }

    /**
     * Picks the countdown target: once current reaches start it counts to end, before that to
     * start. With start 1000, end 5000 and current 2000, it formats 5000 - 2000 = 3000 ms as
     * "00:00:03".
     */
    private String checkTime(Long current, Long start, Long end) {
        String time;
        if (current - start >= 0) {
            time = datetimeFormat(end, current);
        } else {
            time = datetimeFormat(start, current);
        }
        return time;
    }

    /**
     * Formats start minus end, in milliseconds, as two-digit hours, minutes and seconds; hours are
     * not wrapped at 24 and leftover milliseconds are dropped. For 3,725,000 ms: 1 hour leaves
     * 125,000, 2 minutes leave 5,000, then 5 seconds, giving "01:02:05".
     */
    private String datetimeFormat(Long start, Long end) {
        Long time;
        Long diff;
        time = start - end;
        diff = time / (3600 * 1000);
        if (diff > 0) {
            time = time - (diff * 3600 * 1000);
        }
        Long hour = diff;
        diff = time / (60 * 1000);
        if (diff > 0) {
            time = time - (diff * 60 * 1000);
        }
        Long min = diff;
        diff = time / 1000;
        Long sec = diff;
        return (hour < 10 ? "0" + hour : "" + hour) + ":" + (min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec);
    }

    /**
     * Configures and starts the banner only when there are ads; with a null or empty ad list the
     * banner is left untouched.
     */
    private void initData() {
        if (list != null && list.size() > 0) {
            banner.setImages(list);
            //设置banner样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    /**
     * Loads each banner picture with Picasso and makes it open the ad's URL in WebViewActivity
     * when tapped; createImageView supplies the view it draws into.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is an element of the ad list handed to setImages in initData, hence the cast.
            Ad ad = (Ad) path;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(ad);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ad bean = (Ad) v.getTag();
                    Bundle bundle = new Bundle();
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        return;
                    }

                    bundle.putString(KKMconfig.URL, bean.getUrl());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(v.getContext(), WebViewActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
            Picasso.get().load(ad.getAdEnclosure().getFilePath() + ad.getAdEnclosure().getFileName()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return imageView;
        }
    }

    /**
     * Setters only store the reference; the row shows the new data when the list next calls
     * getView, for example after notifyDataSetChanged.
     */
    public void setListGoods(List<GoodsDTO> listGoods) {
        this.listGoods = listGoods;
    }

    public void setListPlans(List<DecorateCase> listPlans) {
        this.listPlans = listPlans;
    }

    public void setListSells(List<GoodsDTO> listSells) {
        this.listSells = listSells;
    }

    public void setListSpecial(List<Special> listSpecial) {
        this.listSpecial = listSpecial;
    }

    /**
     * Always the same list instance. It holds only the countdown views of the latest row.
     */
    public List<TextView> getListTime() {
        return listTime;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public void setListBrand(List<Brand> listBrand) {
        this.listBrand = listBrand;
    }
}
