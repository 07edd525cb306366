/*
 * Binds the top home banner. Each holder wraps one image view sized from the screen width, and
 * binding loads the item's picture and sets a click listener that opens the item's link. A link is
 * only followed when it contains "is_new"; if it also contains "is_player" it opens in the web
 * player screen, otherwise in the plain web view screen. Position wrapping and the endless count
 * come from BaseBannerAdapter.
 */
package com.lanvedex.client.zhilin.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.TextFormats;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebViewActivity;
import com.lanvedex.client.zhilin.module.home.vo.HomeHeadBannerBean;

import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.List;

public class HomeHeadBannerAdapter extends BaseBannerAdapter<HomeHeadBannerBean, HomeHeadBannerAdapter.HeadBannerViewHolder> {


    @Override
    protected HeadBannerViewHolder newViewHolder(View view) {
        return createHeadViewHolder(view);
    }

    @Override
    protected void convertItem(HeadBannerViewHolder helper, HomeHeadBannerBean item) {
        bindHeadBanner(helper, item);
    }

    public HomeHeadBannerAdapter(int layoutResId, List<HomeHeadBannerBean> data) {
        super(layoutResId, data);
    }

    protected HomeHeadBannerAdapter.HeadBannerViewHolder createHeadViewHolder(final View view) {
        return new HeadBannerViewHolder(view);
    }


    protected void bindHeadBanner(HeadBannerViewHolder holder, final HomeHeadBannerBean bean) {
        // The third argument is 4 dp converted to pixels with the context the base adapter saved
        // when it created holders.
        ImageLoaderFacade.loadThumbnail(holder.imageView, TextFormats.toLocalPath(bean.getPicPath()), DensityUtils.dpToPx(context, 4.0F));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = bean.getLink();
                if (!TextUtils.isEmpty(link) && link.contains("is_new")) {
                    if (link.contains("is_player")) {
                        WebPlayerActivity.startWithUrl(context, link);
                    } else {
                        WebViewActivity.start(context, link);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class HeadBannerViewHolder extends BaseBannerViewHolder {
        private ImageView imageView;

        public HeadBannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);

            // context is already set here because the base adapter assigns it before it calls
            // newViewHolder.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Width is 92% of the screen width, and each side margin is a smaller fraction of it.
            // On a 1080 px screen this gives 993 px width and 14 px margins. The same params
            // object is then given to the image view.
            layoutParams.width = (int) (DensityUtils.getScreenWidth(context) * 0.92);
            layoutParams.leftMargin = (int) (DensityUtils.getScreenWidth(context) * 0.013333333333333334);
            layoutParams.rightMargin = (int) (DensityUtils.getScreenWidth(context) * 0.013333333333333334);
            imageView.setLayoutParams(layoutParams);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            imageView.setOnClickListener(listener);
        }
    }


}
