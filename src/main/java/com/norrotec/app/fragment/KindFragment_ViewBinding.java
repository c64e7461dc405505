/*
 * Looks up the views of a KindFragment layout by id and stores them in the fragment's fields.
 * Clicks on the search icon and on the four sort and top text views are all sent to the fragment's
 * single onViewClicked method. unbind undoes both steps. The constructor needs a root view that
 * holds every listed id, and unbind may run only once per binding.
 */
package com.norrotec.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;

public class KindFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are being filled; it stays set until unbind, and null marks a binding
     * that has been cleared.
     */
    private KindFragment target;

    /**
     * Extra references to the five clickable views, so unbind can still remove their listeners
     * after it has nulled the fragment's own fields.
     */
    private View ivSearchView;
    private View topTextMorenView;
    private View tvSortAllView;
    private View tvSortSaleView;
    private View tvSortPriceView;

    public KindFragment_ViewBinding(final KindFragment target, View source) {
        this.target = target;

        // Fails with an exception quoting the given description if the id is not found or the view
        // has another type, so a layout that lacks this view stops binding here.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view;
        // For clickable views the view is found once, cast into the fragment field, stored for
        // unbind, and given a listener; the local is reused for each of them.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
        // onViewClicked can tell the five sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list views only get field assignments and no click listener.
        target.partRecyclerView = Utils.findRequiredViewAsType(source, R.id.parts_recycler_view, "field 'partRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.top_text_moren, "field 'topTextMoren' and method 'onViewClicked'");
        target.topTextMoren = Utils.castView(view, R.id.top_text_moren, "field 'topTextMoren'", TextView.class);
        topTextMorenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recycler_view, "field 'typeRecyclerView'", RecyclerView.class);
        target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycle_view, "field 'goodsRecycleView'", EasyRecyclerView.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KindFragment target = this.target;
        // A second call throws here; target is nulled before the fields are cleared, so a later
        // call always hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivSearch = null;
        target.partRecyclerView = null;
        target.topTextMoren = null;
        target.tvSortAll = null;
        target.tvSortSale = null;
        target.tvSortPrice = null;
        target.typeRecyclerView = null;
        target.goodsRecycleView = null;
        target.llSort = null;

        // Removes each listener so the views no longer hold the anonymous listeners that reference
        // the fragment, then drops the view references.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        topTextMorenView.setOnClickListener(null);
        topTextMorenView = null;
        tvSortAllView.setOnClickListener(null);
        tvSortAllView = null;
        tvSortSaleView.setOnClickListener(null);
        tvSortSaleView = null;
        tvSortPriceView.setOnClickListener(null);
        tvSortPriceView = null;
    }
}
