/*
 * Binds the four views of SellPlaceActivity by id into its fields and clears them again on unbind.
 * Each lookup requires the view to exist with the expected type, and the quoted field name is the
 * label used when it doesn't.
 */
package com.norrotec.app.activity.normal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;
import com.youth.banner.Banner;

public class SellPlaceActivity_ViewBinding implements Unbinder {
  private SellPlaceActivity target;

  public SellPlaceActivity_ViewBinding(SellPlaceActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellPlaceActivity_ViewBinding(SellPlaceActivity target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SellPlaceActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
