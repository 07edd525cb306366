/*
 * Shows share targets in a RecyclerView, each row with an icon and a name, sized so that five rows
 * fit across the screen. Binding goes through ShareViewHolder, which caches the child views and
 * exposes setters for them. The row layout is also registered for child clicks.
 */
package com.lanvedex.client.zhilin.module.common.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.module.common.vo.ShareTypeBean;

import java.util.List;

public class ShareListAdapter extends BaseQuickAdapter<ShareTypeBean, ShareListAdapter.ShareViewHolder> {

    public ShareListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ShareViewHolder holder, ShareTypeBean item) {
        bindShareType(holder, item);
    }

    protected void bindShareType(ShareViewHolder helper, ShareTypeBean shareType) {
        // Taps on the row layout go to the adapter's child-click listener rather than the
        // item-click listener.
        helper.addOnClickListener(R.id.item_share_type_layout);
        helper.setIconRes(shareType.getShareIconRes());
        helper.setName(shareType.getShareName());
    }

    class ShareViewHolder extends BaseViewHolder {
        private ConstraintLayout layout;
        private ImageView iconView;
        private TextView nameView;

        /**
         * The holder is a non-static inner class because it reads the adapter's mContext to get
         * the screen width.
         */
        public ShareViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.item_share_type_layout);
            iconView = view.findViewById(R.id.iv_share_type_icon);
            nameView = view.findViewById(R.id.tv_share_type_name);

            // five items per screen width
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // A 1080-pixel-wide screen gives each row 216 pixels. The cast needs the view to
            // already carry RecyclerView layout parameters.
            params.width = DensityUtils.getScreenWidth(mContext) / 5;
            layout.setLayoutParams(params);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public void setIconRes(@DrawableRes int iconIds) {
            iconView.setImageResource(iconIds);
        }

        public TextView getNameView() {
            return nameView;
        }

        public void setName(CharSequence name) {
            nameView.setText(name);
        }
    }
}
