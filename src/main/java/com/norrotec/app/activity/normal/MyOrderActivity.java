/*
 * Shows four order tabs in a ViewPager linked to a TabLayout, each tab holding a JOrderFragment
 * created with its position from 0 to 3. An optional "index" extra picks the tab shown first.
 */
package com.norrotec.app.activity.normal;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.FragmentTitleAdapter;
import com.norrotec.app.fragment.JOrderFragment;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends JBaseActivity {

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private FragmentTitleAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        rxTitle.setTitle("我的订单");
        rxTitle.setLeftFinish(activity);

        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");

        // Fragment i is created with index i, so the order of titles decides which list each tab
        // shows.
        for (int i = 0; i < titles.size(); i++){
            fragments.add(JOrderFragment.newInstance(i));
        }

        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of size minus one, here 3, keeps all four fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        tabLayout.setupWithViewPager(viewPager);

        Bundle b = getIntent().getExtras();
        if (b != null){
            // A missing "index" gives 0, the first tab. ViewPager clamps an out-of-range value to
            // the nearest page.
            int index = b.getInt("index");
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_order;
    }

    @Override
    public Handler setHandler() {
        // Nothing in this activity posts messages, so no handler is supplied.
        return null;
    }
}
