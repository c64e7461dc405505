/*
 * Binds the views of a MainFragment_new layout to the fragment's fields by id. Clicks on the
 * search bar, the lkk bar, the rotating text view and the lkk image all go to onViewClicked.
 * unbind clears the fields and listeners and may run only once.
 */
package com.norrotec.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotec.app.R;
import com.vondear.rxui.view.RxTextViewVerticalMore;
import com.youth.banner.Banner;

public class MainFragment_new_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which marks the binding as cleared.
     */
    private MainFragment_new target;

    /**
     * References to the four clickable views, kept so unbind can remove their listeners after
     * nulling the fragment's fields.
     */
    private View llSearchView;
    private View llLkkView;
    private View rxTvView;
    private View ivLkkView;

    public MainFragment_new_ViewBinding(final MainFragment_new target, View source) {
        this.target = target;

        View view;
        // Throws with this description if ll_search is missing; the view is cast into the field,
        // stored, and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The banner, category list and count text are only assigned and get no click listener.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recycler_view, "field 'typeRecyclerView'", RecyclerView.class);
        target.tvLkkCount = Utils.findRequiredViewAsType(source, R.id.tv_lkk_count, "field 'tvLkkCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_lkk, "field 'llLkk' and method 'onViewClicked'");
        target.llLkk = Utils.castView(view, R.id.ll_lkk, "field 'llLkk'", LinearLayout.class);
        llLkkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rx_tv gets a listener like the others, but onViewClicked has no case for its id, so its
        // clicks are ignored there.
        view = Utils.findRequiredView(source, R.id.rx_tv, "field 'rxTv' and method 'onViewClicked'");
        target.rxTv = Utils.castView(view, R.id.rx_tv, "field 'rxTv'", RxTextViewVerticalMore.class);
        rxTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lkk, "field 'ivLkk' and method 'onViewClicked'");
        target.ivLkk = Utils.castView(view, R.id.iv_lkk, "field 'ivLkk'", ImageView.class);
        ivLkkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainFragment_new target = this.target;
        // A second unbind throws here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.banner = null;
        target.typeRecyclerView = null;
        target.tvLkkCount = null;
        target.llLkk = null;
        target.rxTv = null;
        target.ivLkk = null;
        target.recyclerView = null;

        // Removing the listeners drops the anonymous listeners that reference the fragment before
        // the view references are cleared.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        llLkkView.setOnClickListener(null);
        llLkkView = null;
        rxTvView.setOnClickListener(null);
        rxTvView = null;
        ivLkkView.setOnClickListener(null);
        ivLkkView = null;
    }
}
