/*
 * Builds a panel with a fixed background that wraps a single RecyclerView created in code; the
 * caller supplies the adapter later. All three constructors lead to the three-argument one, so the
 * RecyclerView exists whether the view is inflated from XML or built directly.
 */
package com.lanvedex.client.zhilin.module.card.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.module.base.helper.SpaceItemDecoration;

public class SpannerRatbar extends LinearLayout {


    RecyclerView recyclerView;

    public SpannerRatbar(Context context) {
        this(context, null);
    }

    public SpannerRatbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpannerRatbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupViews();
    }

    private void setupViews(){
        setBackgroundResource(R.drawable.learn_card_pop_bg);
        recyclerView = new RecyclerView(getContext());
        // Both sizes wrap content. DensityUtils converts the 10dp padding on each side to pixels
        // for the current density.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        recyclerView.setPadding(
                DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10));
        addView(recyclerView, layoutParams);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call installs a new vertical layout manager and appends one more item decoration,
        // so repeated calls accumulate decorations.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),  LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 4)));
        recyclerView.setAdapter(adapter);
    }

}
