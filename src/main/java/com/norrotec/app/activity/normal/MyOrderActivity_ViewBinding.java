/*
 * Binds the order screen's title bar, tab strip and pager into MyOrderActivity's fields by view
 * id, and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view, and unbind may run only once because it nulls target and a second call throws.
 */
package com.norrotec.app.activity.normal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norrotec.app.R;
import com.vondear.rxui.view.RxTitle;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
