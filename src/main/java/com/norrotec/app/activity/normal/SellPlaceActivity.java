/*
 * Shows a tab strip and pager with one store fragment per special entry passed in the intent,
 * above a banner of ads. The pager is built in initView straight from intent extras and opens on
 * the tab whose category id matches the intent's category id. The banner is filled asynchronously:
 * initData posts message 0 to its own handler, which sends the ad-list request with that same
 * handler as the reply target. The 400012 reply turns the ads into image URLs for the banner.
 * Banner taps open a web page or an enlarged image, depending on the ad's URL.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.FragmentTitleAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JSpecialBean;
import com.norrotec.app.fragment.JStoresFragment;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Ad;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：卖场
 */
public class SellPlaceActivity extends JBaseActivity {

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.banner)
    Banner banner;

    private Handler handler;

    /**
     * 传入的商品类型
     */
    private String catId;
    /**
     * Tab shown first. It stays 0 when no entry matches catId, and the last match wins when
     * several do.
     */
    private int selectedIndex;

    /**
     * Titles and fragments are filled in the same loop, so index i of one list belongs to the same
     * entry as index i of the other.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private ArrayList<JSpecialBean> specialBeans;
    /**
     * viewPager的adapter
     */
    private FragmentTitleAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_place;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("卖场");

        specialBeans = (ArrayList<JSpecialBean>) getIntent().getSerializableExtra(Config.SPECIAL_LIST);
        // With no entries, this return only skips the pager setup; the pager is left without an
        // adapter.
        if (specialBeans == null || specialBeans.size() == 0) {
            RxToast.normal("未获取到数据！");
            return;
        }
        catId = getIntent().getStringExtra(Config.CAT_ID);

        for (int i = 0; i < specialBeans.size(); i++) {
            JSpecialBean specialBean = specialBeans.get(i);
            titles.add(specialBean.getSpeName());

            // Category ids are compared as strings, so the numeric id is converted before matching
            // it against the extra.
            String typeId = String.valueOf(specialBean.getCatId());
            fragments.add(JStoresFragment.newInstance(typeId));

            if (catId.equals(typeId)) {
                selectedIndex = i;
            }
        }
        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of size minus one keeps every tab's fragment alive once created. With a single
        // tab the value is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectedIndex);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The reply comes back to this same handler with what 400012, handled
                        // below.
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/rest/ad/list")
                                .setMethod(UrlRequestUtil.POST)
                                .addObj("adType", "1")
                                .addObj("devModule", "7")
                                .addPage("pageSize", "5")
                                .addPage("sortName", "createDate")
                                .addPage("sortOrder", "desc")
                                .setSUCCESS(400012).getData();
                        break;

                    case 400012:
                        String adString = (String) msg.obj;
                        final ResultData<List<Ad>> adResponse = new ResultData<>(adString, new TypeReference<List<Ad>>() {
                        });

                        // Only flag "0" counts as success; otherwise the server message is toasted
                        // and the banner is left untouched.
                        if (adResponse.getFlag().equals("0")) {
                            final List<Ad> ads = adResponse.getData();
                            if (ads != null && ads.size() > 0) {
                                final List<String> strings = new ArrayList<>();
                                for (Ad ad : ads) {
                                    // The image URL is the file path and file name joined with
                                    // nothing between them. strings keeps the ads' order, so one
                                    // banner position indexes both lists.
                                    strings.add(ad.getAdEnclosure().getFilePath() + ad.getAdEnclosure().getFileName());
                                }

                                AppUtils.initBanner(banner, strings, new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        Ad ad = ads.get(position);
                                        String url = ad.getUrl();
                                        // The http prefix check also admits https links. Anything
                                        // else, including an empty URL, shows the ad image
                                        // enlarged instead.
                                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(ExtraKeys.URL, ad.getUrl());
                                            RxActivityTool.skipActivity(context, WebViewActivity.class, bundle);
                                        } else {
                                            AppUtils.showImgScaleDialog(context, strings.get(position));
                                        }
                                    }
                                });
                            }
                        } else {
                            RxToast.normal(adResponse.getMessage());
                        }
                        break;
                }
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public Handler setHandler() {
        return handler;
    }
}
