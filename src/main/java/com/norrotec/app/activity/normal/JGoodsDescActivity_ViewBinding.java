/*
 * Fills a JGoodsDescActivity's view fields from a view tree and links ten of those views to the
 * activity's onViewClicked, and unbind later undoes both. The constructor looks up each view by
 * resource id and casts it to the field's declared type. It fails at once if a view is missing or
 * has the wrong type. The ten clickable views are also kept in this binder's own fields. unbind
 * nulls the activity's fields first and still needs those views to detach their listeners. unbind
 * may succeed only once per binder.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.norrotec.app.utils.AutofitViewPager;
import com.vondear.rxui.view.RxTitle;
import com.zhy.view.flowlayout.FlowLayout;

public class JGoodsDescActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, and that null is how a second unbind
     * is detected.
     */
    private JGoodsDescActivity target;

    /**
     * Clickable views held by the binder itself. The constructor sets all ten of them, and each
     * must still be non-null when unbind runs, because unbind calls setOnClickListener(null) on
     * every one.
     */
    private View llCollectView;
    private View flTopView;
    private View tvSubtractView;
    private View tvAddView;
    private View llStoreView;
    private View rlShoppingView;
    private View tvAddShoppingView;
    private View tvBuyView;
    private View llDeepView;
    private View llRemarkView;

    /**
     * Uses the window's decor view as the lookup root. The activity's content view must already be
     * set, or the first required lookup throws.
     */
    public JGoodsDescActivity_ViewBinding(JGoodsDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view. Every lookup below is required, so a layout that lacks one of
     * these ids, or whose view cannot be cast to the field's type, throws IllegalStateException
     * here. Fields assigned before the failing lookup stay set on the activity.
     */
    public JGoodsDescActivity_ViewBinding(final JGoodsDescActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the found view while that view is cast, stored
        // and given its listener.
        View view;
        // Views that are not clickable use findRequiredViewAsType, which finds and casts in one
        // call. The quoted text is used only in the error message if the lookup fails.
        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.rlMade = Utils.findRequiredViewAsType(source, R.id.rlMade, "field 'rlMade'", RelativeLayout.class);
        target.rlDeep = Utils.findRequiredViewAsType(source, R.id.rlDeep, "field 'rlDeep'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        // A clickable view is first found as a plain View so that the same instance can be cast
        // into the activity's field, kept in llCollectView and given a listener. The description
        // names both the field and the method, so a failure points at whichever needs it.
        view = Utils.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself through a
        // post to the main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten clickable views call this same method with the tapped view, so the
                // activity can tell them apart only from that argument.
                target.onViewClicked(v);
            }
        });
        // flTop goes through the same find, cast, keep and listen steps as llCollect. Every
        // clickable view below repeats this pattern.
        view = Utils.findRequiredView(source, R.id.flTop, "field 'flTop' and method 'onViewClicked'");
        target.flTop = Utils.castView(view, R.id.flTop, "field 'flTop'", FrameLayout.class);
        flTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlTop is only bound. This binder gives it no click listener.
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tvSaleCount, "field 'tvSaleCount'", TextView.class);
        target.tvInventoryCount = Utils.findRequiredViewAsType(source, R.id.tvInventoryCount, "field 'tvInventoryCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
        // The cast requires the layout to use EasyRecyclerView or a subclass at this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        // tvSubtract and tvAdd sit on either side of tvShopCount in binding order and both route
        // to onViewClicked. This binder only passes their clicks on and never changes tvShopCount.
        view = Utils.findRequiredView(source, R.id.tvSubtract, "field 'tvSubtract' and method 'onViewClicked'");
        target.tvSubtract = Utils.castView(view, R.id.tvSubtract, "field 'tvSubtract'", TextView.class);
        tvSubtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The cast requires the app's own AutofitViewPager or a subclass at this id. A plain
        // ViewPager in the layout would throw here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutofitViewPager.class);
        view = Utils.findRequiredView(source, R.id.llStore, "field 'llStore' and method 'onViewClicked'");
        target.llStore = Utils.castView(view, R.id.llStore, "field 'llStore'", LinearLayout.class);
        llStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlShopping, "field 'rlShopping' and method 'onViewClicked'");
        target.rlShopping = Utils.castView(view, R.id.rlShopping, "field 'rlShopping'", RelativeLayout.class);
        rlShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddShopping, "field 'tvAddShopping' and method 'onViewClicked'");
        target.tvAddShopping = Utils.castView(view, R.id.tvAddShopping, "field 'tvAddShopping'", TextView.class);
        tvAddShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tvTopPrice, "field 'tvTopPrice'", TextView.class);
        // flowLayout must be the com.zhy FlowLayout type, and rg must be a RadioGroup, or the cast
        // fails.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        // The height, width and thickness text views and the LinearLayouts bound next to them are
        // plain fields. None of them gets a listener.
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
        target.llHeight = Utils.findRequiredViewAsType(source, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
        target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tvWidth, "field 'tvWidth'", TextView.class);
        target.llWidth = Utils.findRequiredViewAsType(source, R.id.llWidth, "field 'llWidth'", LinearLayout.class);
        target.tvThickness = Utils.findRequiredViewAsType(source, R.id.tvThickness, "field 'tvThickness'", TextView.class);
        target.llThickness = Utils.findRequiredViewAsType(source, R.id.llThickness, "field 'llThickness'", LinearLayout.class);
        // llDeep is clickable, while rlDeep, bound near the top, is not.
        view = Utils.findRequiredView(source, R.id.llDeep, "field 'llDeep' and method 'onViewClicked'");
        target.llDeep = Utils.castView(view, R.id.llDeep, "field 'llDeep'", LinearLayout.class);
        llDeepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        // llRemark is the last of the ten clickable views. Adding an eleventh would need a new
        // binder field and matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.llRemark, "field 'llRemark' and method 'onViewClicked'");
        target.llRemark = Utils.castView(view, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
        llRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor. It clears the activity's view fields, then detaches every stored
     * listener, because each anonymous listener captures the activity.
     */
    @Override
    public void unbind() {
        JGoodsDescActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the rest of the method keep clearing the activity's fields after the
        // binder has marked itself unbound.
        this.target = null;

        // Every field the constructor set is nulled, including the fields of the ten clickable
        // views.
        target.rxTitle = null;
        target.iv = null;
        target.rlMade = null;
        target.rlDeep = null;
        target.tvName = null;
        target.tvBrand = null;
        target.ivCollect = null;
        target.tvCollect = null;
        target.llCollect = null;
        target.flTop = null;
        target.rlTop = null;
        target.tvSaleCount = null;
        target.tvInventoryCount = null;
        target.tvCommentCount = null;
        target.recyclerView = null;
        target.tvSubtract = null;
        target.tvShopCount = null;
        target.tvAdd = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llStore = null;
        target.tv = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.rlShopping = null;
        target.tvAddShopping = null;
        target.tvBuy = null;
        target.tvTopPrice = null;
        target.flowLayout = null;
        target.rg = null;
        target.tvHeight = null;
        target.llHeight = null;
        target.tvWidth = null;
        target.llWidth = null;
        target.tvThickness = null;
        target.llThickness = null;
        target.llDeep = null;
        target.tvRemark = null;
        target.llRemark = null;

        // Listeners are removed through the binder's own references, since target.llCollect is
        // already null by this point. Setting null drops the view's link back to the activity.
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        flTopView.setOnClickListener(null);
        flTopView = null;
        tvSubtractView.setOnClickListener(null);
        tvSubtractView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        llStoreView.setOnClickListener(null);
        llStoreView = null;
        rlShoppingView.setOnClickListener(null);
        rlShoppingView = null;
        tvAddShoppingView.setOnClickListener(null);
        tvAddShoppingView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        llDeepView.setOnClickListener(null);
        llDeepView = null;
        llRemarkView.setOnClickListener(null);
        llRemarkView = null;
    }
}
