/*
 * Looks up LRewardDetailActivity's seven bound views under a root view and writes them into its
 * fields; unbind clears those fields. No click listeners are attached, so this binding keeps no
 * view references of its own.
 */
package com.norrotec.app.activity.lkk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotec.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.vondear.rxui.view.RxTitle;

public class LRewardDetailActivity_ViewBinding implements Unbinder {
    private LRewardDetailActivity target;


    public LRewardDetailActivity_ViewBinding(LRewardDetailActivity activity) {
        // Uses the window's decor view as the root, so the layout must be set before binding.
        this(activity, activity.getWindow().getDecorView());
    }

    public LRewardDetailActivity_ViewBinding(final LRewardDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rxTitle, "field 'rxTitle'", RxTitle.class);
        target.goods_img = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goods_img'", ImageView.class);
        target.goods_title = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goods_title'", TextView.class);
        target.goods_price_head = Utils.findRequiredViewAsType(source, R.id.goods_price_head, "field 'goods_price_head'", TextView.class);
        target.good_shop_name = Utils.findRequiredViewAsType(source, R.id.good_shop_name, "field 'good_shop_name'", TextView.class);
        target.img_shwo = Utils.findRequiredViewAsType(source, R.id.img_shwo, "field 'img_shwo'", ImageView.class);

    }

    @Override
    public void unbind() {
        LRewardDetailActivity target = this.target;
        // Calling unbind a second time throws. target is nulled before the fields so the check
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rxTitle = null;
        target.goods_img = null;
        target.goods_title = null;
        target.goods_price_head = null;
        target.good_shop_name = null;
        target.img_shwo = null;


    }
}
