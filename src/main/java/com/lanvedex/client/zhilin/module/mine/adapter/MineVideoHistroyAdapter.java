/*
 * List adapter for playback history. For each item it sets the title to the video name and a
 * second name joined by a space. It loads the thumbnail from the background picture URL after
 * TextFormats.toLocalPath converts it. It also registers the item layout as a child click target,
 * so the owning list's child-click listener receives taps.
 */
package com.lanvedex.client.zhilin.module.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.mine.vo.VideoHistroyBean;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.List;

/**
 * 个人中心-播放历史适配器
 */
public class MineVideoHistroyAdapter extends BaseQuickAdapter<VideoHistroyBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, VideoHistroyBean item) {
        bindVideo(helper, item);
    }

    public MineVideoHistroyAdapter(int layoutResId, @Nullable List<VideoHistroyBean> data) {
        super(layoutResId, data);
    }

    protected void bindVideo(BaseViewHolder helper, VideoHistroyBean item) {
        // Without this registration the adapter's child-click listener never fires for the item
        // layout.
        helper.addOnClickListener(R.id.item_video_history_layout);
        helper.setText(R.id.tv_video_title, item.getVideoNname() + " " + item.getNAME());

        ImageView img = helper.getView(R.id.iv_video_thumbnail);
        ImageLoaderFacade.loadUrl(img, TextFormats.toLocalPath(item.getVideoBackgroundPicUrl()));
    }
}
