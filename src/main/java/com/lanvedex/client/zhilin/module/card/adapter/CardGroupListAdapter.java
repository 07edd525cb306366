/*
 * Binds each card into a list row: the card name fills the title, and when the card has a picture
 * path the picture is loaded with rounded corners while a background view stands in until it
 * arrives. Clicks on the row layout go to the adapter's child-click listener.
 */
package com.lanvedex.client.zhilin.module.card.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageCallback;
import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.List;

/** * description:卡包内卡片列表 */
public class CardGroupListAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    public CardGroupListAdapter(int layoutResId, @Nullable List<CardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        bindCardItem(helper,item);
    }

    protected void bindCardItem(BaseViewHolder holder,CardBean cardBean){
        // A null card leaves the reused row as it was, with no click listener added.
        if (cardBean==null){
            return;
        }
        holder.addOnClickListener(R.id.item_card_group_layout);

        holder.setText(R.id.tv_card_title, cardBean.getCardName());
        final ImageView cardBackground = holder.getView(R.id.iv_card_background);
        final ImageView cardImage = holder.getView(R.id.iv_image_card);
        // Rows are reused, so both branches set both views. With no picture path the image is
        // hidden and the background is shown. INVISIBLE keeps the image's space in the layout.
        if (TextUtils.isEmpty(cardBean.getPicPath())){
            cardImage.setVisibility(View.INVISIBLE);
            cardBackground.setVisibility(View.VISIBLE);
        }else {
            // The path is first turned into a local path, and the corner config uses a radius of
            // 10 built with the adapter's context.
            ImageLoaderFacade.loadWithConfig(cardImage, TextFormats.toLocalPath(cardBean.getPicPath()), DensityUtils.createCornerConfig(mContext, 10.0F), new ImageCallback() {
                // The background stays visible from onStart until a bitmap arrives, and then the
                // two views swap.
                @Override
                public void onSuccess(Bitmap bitmap) {
                    cardBackground.setVisibility(View.INVISIBLE);
                    cardImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStart() {
                    cardImage.setVisibility(View.INVISIBLE);
                    cardBackground.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
