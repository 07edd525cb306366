/*
 * Shows the exercise levels as a grid of tiles, one per LevelItemBean, and the item type decides
 * how each tile looks. A completed tile gets its background, number and mark image; an in-progress
 * tile gets its background and number; a locked tile gets only a background. The three types share
 * one layout but stay separate view types. The custom holder caches the tile's views, so bindLevel
 * only sets drawables, text and visibility. Taps on the tile reach the adapter's child-click
 * listener.
 */
package com.lanvedex.client.zhilin.module.exercise.adapter;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelItemBean;
import com.lanvedex.client.zhilin.util.TextFormats;

import java.util.List;

public class LevelListAdapter  extends BaseMultiItemQuickAdapter<LevelItemBean, LevelListAdapter.LevelViewHolder> {

    public LevelListAdapter(List data) {
        super(data);
        // Each type is registered even though the layout is the same, so RecyclerView recycles
        // holders per type. A locked tile therefore never reuses a holder whose number or mark was
        // made visible for another state.
        addItemType(LevelItemBean.CLEARANCE_ITEM, R.layout.item_level);
        addItemType(LevelItemBean.PROCESSING_ITEM, R.layout.item_level);
        addItemType(LevelItemBean.LECKED_ITEM, R.layout.item_level);
    }

    @Override
    protected void convert(LevelViewHolder helper, LevelItemBean item) {
        bindLevel(helper, item);
    }

    protected void bindLevel(LevelViewHolder holder, LevelItemBean levelItemBean) {
        // This registers the tile as a clickable child, so the child-click listener receives its
        // position.
        holder.addOnClickListener(R.id.item_level);
        LevelBean bean=levelItemBean.getLevelBean();
        // 1: completed, 2: in progress, 3: locked
        switch (levelItemBean.getItemType()){
            case LevelItemBean.CLEARANCE_ITEM:
                holder.setLevelBackground(R.drawable.icon_clearance);
                holder.setLevelText(TextFormats.padTo2Digits(bean.getLevel()));
                holder.setMarkImage(R.drawable.icon_start_mark);
                break;
            case LevelItemBean.PROCESSING_ITEM:
                holder.setLevelBackground(R.drawable.icon_processing);
                holder.setLevelText(TextFormats.padTo2Digits(bean.getLevel()));
                break;
            case LevelItemBean.LECKED_ITEM:
                // Locked tiles set neither text nor mark, so those views keep whatever visibility
                // the layout gives them.
                holder.setLevelBackground(R.drawable.icon_locked);
                break;
        }
    }

    /**
     * Looks up the three tile views once when the holder is created, so each bind only updates
     * them.
     */
    class LevelViewHolder extends BaseViewHolder {
        RelativeLayout levelLayout;
        TextView levelText;
        ImageView markView;

        public LevelViewHolder(View view) {
            super(view);
            levelLayout=getView(R.id.item_level_layout);
            levelText=getView(R.id.tv_level);
            markView=getView(R.id.iv_mark);

        }
        public void setLevelBackground(@DrawableRes int res){
            levelLayout.setBackgroundResource(res);
        }

        /**
         * Visibility is switched on only here and in setMarkImage; nothing in this adapter hides
         * these views again.
         */
        public void setLevelText(CharSequence text) {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(text);
        }
        public void setMarkImage(@DrawableRes int res){
            markView.setVisibility(View.VISIBLE);
            markView.setImageResource(res);
        }


    }
}
