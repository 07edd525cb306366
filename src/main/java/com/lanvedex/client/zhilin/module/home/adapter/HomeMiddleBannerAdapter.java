/*
 * Binds the middle home banner on top of BaseBannerAdapter. Each holder wraps one image view, and
 * binding loads the item's picture and installs a click listener on that image. Position wrapping
 * and the endless count come from the base class.
 */
package com.lanvedex.client.zhilin.module.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.TextFormats;
import com.lanvedex.client.zhilin.module.home.vo.HomeMiddleBannerBean;

import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.List;

public class HomeMiddleBannerAdapter extends BaseBannerAdapter<HomeMiddleBannerBean,
        HomeMiddleBannerAdapter.MiddleBannerViewHolder> {


    @Override
    protected MiddleBannerViewHolder newViewHolder(View view) {
        return createMiddleViewHolder(view);
    }

    @Override
    protected void convertItem(MiddleBannerViewHolder helper, HomeMiddleBannerBean item) {
        bindMiddleBanner(helper, item);
    }

    public HomeMiddleBannerAdapter(int layoutResId, List<HomeMiddleBannerBean> data) {
        super(layoutResId, data);
    }

    /**
     * Overridable factory hook, and newViewHolder always goes through it.
     */
    protected MiddleBannerViewHolder createMiddleViewHolder(View view) {
        return new MiddleBannerViewHolder(view);
    }

    protected void bindMiddleBanner(MiddleBannerViewHolder holder, final HomeMiddleBannerBean bean) {
        // Unlike the head banner, the picture is loaded with no size argument, and the holder
        // keeps the layout's own dimensions.
        ImageLoaderFacade.loadUrl(holder.imageView, TextFormats.toLocalPath(bean.getPic()));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = bean.getUrl();
                if (!TextUtils.isEmpty(link)) {
                    link.contains("is_player");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Same endless count as the base, and none for an empty list. Positions wrap modulo the
        // list size.
        return super.getItemCount();
    }

    class MiddleBannerViewHolder extends BaseBannerViewHolder {
        private ImageView imageView;

        public MiddleBannerViewHolder(View itemView) {
            super(itemView);
            // The image is looked up once per holder, so rebinding only swaps the picture and the
            // listener.
            imageView = itemView.findViewById(R.id.item_image);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            imageView.setOnClickListener(listener);
        }
    }
}
