// Stand-in for EasyRecyclerView's adapter (com.jude:easyrecyclerview), written from the app's calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Items between headers and footers. setMore/setNoMore add a last footer: after a page of items it
 * shows the "more" view and, once it scrolls into sight, calls onMoreShow; after an empty page or
 * stopMore it shows the "no more" view and calls onNoMoreShow.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface ItemView {
        View onCreateView(ViewGroup parent);
        void onBindView(View headerView);
    }
    public interface OnItemClickListener { void onItemClick(int position); }
    public interface OnMoreListener { void onMoreShow(); void onMoreClick(); }
    public interface OnNoMoreListener { void onNoMoreShow(); void onNoMoreClick(); }

    private static final int NONE = 0, MORE = 1, NO_MORE = 2;
    protected List<T> mObjects = new ArrayList<>();
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected ArrayList<ItemView> footers = new ArrayList<>();
    private final Context context;
    private OnItemClickListener itemClickListener;
    private View moreView, noMoreView;
    private OnMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private int state = NONE;
    private boolean told;
    private final ItemView more = new ItemView() {
        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return box;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout box = (FrameLayout) view;
            box.removeAllViews();
            View content = state == MORE ? moreView : state == NO_MORE ? noMoreView : null;
            if (content == null) return;
            if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
            box.addView(content);
            if (told) return;
            told = true;
            // posted: the listeners load pages and change the adapter, which a layout pass forbids
            if (state == MORE && moreListener != null) box.post(moreListener::onMoreShow);
            if (state == NO_MORE && noMoreListener != null) box.post(noMoreListener::onNoMoreShow);
        }
    };

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        mObjects.add(object);
        notifyItemInserted(headers.size() + mObjects.size() - 1);
        added(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int start = mObjects.size();
        if (collection != null) mObjects.addAll(collection);
        notifyItemRangeInserted(headers.size() + start, mObjects.size() - start);
        added(mObjects.size() - start);
    }

    public void addAll(T[] items) {
        addAll(Arrays.asList(items));
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    public void insertAll(T[] items, int index) {
        insertAll(Arrays.asList(items), index);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        mObjects.addAll(index, collection);
        notifyItemRangeInserted(headers.size() + index, collection.size());
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(headers.size() + position);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) remove(position);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        mObjects.clear();
        state = NONE;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMore(int layoutRes, OnMoreListener listener) {
        moreView = inflate(layoutRes);
        moreListener = listener;
        moreView.setOnClickListener(v -> listener.onMoreClick());
        if (!footers.contains(more)) addFooter(more);
    }

    public void setNoMore(int layoutRes) {
        setNoMore(inflate(layoutRes), null);
    }

    public void setNoMore(View view) {
        setNoMore(view, null);
    }

    public void setNoMore(int layoutRes, OnNoMoreListener listener) {
        setNoMore(inflate(layoutRes), listener);
    }

    private void setNoMore(View view, OnNoMoreListener listener) {
        noMoreView = view;
        noMoreListener = listener;
        if (view == null) return;
        if (listener != null) view.setOnClickListener(v -> listener.onNoMoreClick());
        if (!footers.contains(more)) addFooter(more);
    }

    /** Kept for the app's calls: the error footer shows only after pauseMore(), which the app never calls. */
    public void setError(int layoutRes) {
    }

    public void stopMore() {
        if (state != NO_MORE) show(NO_MORE);
    }

    private void added(int count) {
        if (count == 0) stopMore();
        else show(moreView != null ? MORE : NO_MORE);
    }

    private void show(int newState) {
        state = newState;
        told = false;
        int i = footers.indexOf(more);
        if (i >= 0) notifyItemChanged(headers.size() + mObjects.size() + i);
    }

    private View inflate(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
    }

    private ItemView itemView(int position) {
        int h = headers.size(), n = mObjects.size();
        return position < h ? headers.get(position) : position >= h + n ? footers.get(position - h - n) : null;
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemView view = itemView(position);
        return view != null ? System.identityHashCode(view) : getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (List<ItemView> list : Arrays.asList(headers, footers))
            for (ItemView view : list)
                if (System.identityHashCode(view) == viewType) return new BaseViewHolder(view.onCreateView(parent));
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getBindingAdapterPosition() - headers.size()));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView view = itemView(position);
        if (view != null) view.onBindView(holder.itemView);
        else holder.setData(getItem(position - headers.size()));
    }
}
