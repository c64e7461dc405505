/*
 * Base for the app's recycler adapters, built on the EasyRecyclerView RecyclerArrayAdapter. On
 * attach it installs a vertical LinearLayoutManager whose vertical scrolling follows
 * mCanScrollVertically, and it disables overscroll. Each data, header or footer mutation sets the
 * flag false for the duration of the superclass call and true afterwards. Any canScrollVertically
 * query made during that call therefore sees false. Subclasses override OnCreateViewHolder to
 * supply their own holders.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Collection;

public class EasyRecyclerArrayAdapter<T> extends RecyclerArrayAdapter {
    /**
     * Read live by the layout manager installed in onAttachedToRecyclerView.
     */
    private boolean mCanScrollVertically = true;
    private Context mContext;
    public EasyRecyclerArrayAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    /**
     * Takes effect at once through the installed layout manager, but every mutation method below
     * ends by resetting the flag to true.
     */
    public void setCanScrollVertically(boolean flag) {
        mCanScrollVertically = flag;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any layout manager already set on the RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return mCanScrollVertically;
            }
        });
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void update(Object data, int position) {
        mCanScrollVertically = false;
        // Writes straight into the library's mObjects list. headers.size() is added because
        // adapter positions count header views first, e.g. data position 2 with one header
        // notifies position 3.
        mObjects.set(position,data);
        notifyItemChanged(position + headers.size());
        mCanScrollVertically = true;
    }

    @Override
    public void addAll(Object[] items) {
        mCanScrollVertically = false;
        super.addAll((T[]) items);
        mCanScrollVertically = true;
    }

    @Override
    public void addAll(Collection collection) {
        mCanScrollVertically = false;
        super.addAll(collection);
        mCanScrollVertically = true;
    }

    @Override
    public void add(Object object) {
        mCanScrollVertically = false;
        super.add((T) object);
        mCanScrollVertically = true;
    }

    @Override
    public void insert(Object object, int index) {
        mCanScrollVertically = false;
        super.insert((T) object, index);
        mCanScrollVertically = true;
    }

    @Override
    public void insertAll(Object[] newMobjects, int index) {
        mCanScrollVertically = false;
        super.insertAll((T[]) newMobjects, index);
        mCanScrollVertically = true;
    }

    @Override
    public void insertAll(Collection newMobjects, int index) {
        mCanScrollVertically = false;
        super.insertAll(newMobjects, index);
        mCanScrollVertically = true;
    }

    @Override
    public void addFooter(RecyclerArrayAdapter.ItemView view) {
        mCanScrollVertically = false;
        super.addFooter(view);
        mCanScrollVertically = true;
    }

    @Override
    public void addHeader(RecyclerArrayAdapter.ItemView view) {
        mCanScrollVertically = false;
        super.addHeader(view);
        mCanScrollVertically = true;
    }

    @Override
    public void remove(int position) {
        mCanScrollVertically = false;
        super.remove(position);
        mCanScrollVertically = true;
    }

    @Override
    public void remove(Object object) {
        mCanScrollVertically = false;
        super.remove((T) object);
        mCanScrollVertically = true;
    }
}
