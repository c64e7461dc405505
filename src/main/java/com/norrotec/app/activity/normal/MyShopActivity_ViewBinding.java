/*
 * Binds the views of the MyShopActivity layout into the activity's fields and sends clicks on five
 * of them to its single onViewClicked method, in the ButterKnife Unbinder pattern. The constructor
 * looks up each view by id under a root view. The required lookups throw when a view is missing or
 * of another type. The views that get a click listener are also kept in private fields. unbind can
 * succeed only once after construction: it nulls the target's fields, then uses the kept views to
 * detach their listeners.
 */
package com.norrotec.app.activity.normal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;

public class MyShopActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private MyShopActivity target;
    /**
     * Kept only so unbind can remove the click listener. The five ...View fields are exactly the
     * views that received one.
     */
    private View ivBackView;
    private View ivSearchView;
    private View tvSortAllView;
    private View tvSortSaleView;
    private View tvSortPriceView;

    public MyShopActivity_ViewBinding(MyShopActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method with the clicked view, so onViewClicked
                // must tell the views apart, for example by id.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step and need no kept reference.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort_all, "field 'tvSortAll' and method 'onViewClicked'");
        target.tvSortAll = Utils.castView(view, R.id.tv_sort_all, "field 'tvSortAll'", TextView.class);
        tvSortAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_sale, "field 'tvSortSale' and method 'onViewClicked'");
        target.tvSortSale = Utils.castView(view, R.id.tv_sort_sale, "field 'tvSortSale'", TextView.class);
        tvSortSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'tvSortPrice' and method 'onViewClicked'");
        target.tvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
        tvSortPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyShopActivity target = this.target;
        // A second call fails loudly instead of silently nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.ivShop = null;
        target.tvSortAll = null;
        target.tvSortSale = null;
        target.tvSortPrice = null;
        target.tvTitle = null;
        target.llSort = null;
        target.recyclerView = null;

        // The anonymous listeners capture target. Removing them stops a view that is kept alive
        // elsewhere from also keeping the activity alive.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvSortAllView.setOnClickListener(null);
        tvSortAllView = null;
        tvSortSaleView.setOnClickListener(null);
        tvSortSaleView = null;
        tvSortPriceView.setOnClickListener(null);
        tvSortPriceView = null;
    }
}
