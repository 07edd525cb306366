/*
 * Base for endless horizontal banners. Holder creation inflates one item layout and hands the view
 * to a subclass to wrap, and binding maps the adapter position back into the data list before
 * handing the item to the subclass. Any non-empty list reports Integer.MAX_VALUE items, so the
 * list appears to repeat forever.
 */
package com.lanvedex.client.zhilin.module.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseBannerAdapter<T, V extends BaseBannerViewHolder> extends RecyclerView.Adapter {

    @LayoutRes
    private int layoutResId;
    protected List<T> data;

    /**
     * Assigned from the parent view on every holder creation and read by subclasses while binding
     * and inside holder constructors, so it stays null until the first holder is created.
     */
    protected Context context;

    @Override
    public void onBindViewHolder(
            @NonNull final RecyclerView.ViewHolder holder,
            final int position) {
        // Unchecked cast: the holder is whatever this adapter's newViewHolder produced.
        bindViewHolder((V) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull final ViewGroup viewGroup,
            final int position) {
        return createBannerViewHolder(viewGroup, position);
    }

    public BaseBannerAdapter(@LayoutRes final int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public V createBannerViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Must be assigned before newViewHolder runs, because subclass holder constructors read
        // it.
        context = parent.getContext();
        return newViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * With 3 items, position 7 shows item 1. An empty list has no positions to bind.
     */
    public void bindViewHolder(@NonNull final V holder, final int position) {
        // the item count is unbounded, so positions wrap around the data
        final int correctPosition = position % data.size();
        T model = data.get(correctPosition);
        convertItem(holder, model);
    }

    protected abstract V newViewHolder(final View view);

    protected abstract void convertItem(V helper, T item);

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

}
