/*
 * Recycler adapter that shows up to four feedback images, each loaded from a file path or drawn
 * from a drawable resource. The caller supplies the list with setImages and a click listener with
 * setItemOnClickListener. Each holder remembers the bean it was last bound to, so a tap reports
 * that bean to the listener. getImagePaths collects the non-empty file paths for use outside the
 * list.
 */
package com.lanvedex.client.zhilin.module.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.mine.vo.FeedbackImageBean;
import com.lanvedex.client.zhilin.util.Logger;

import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<FeedbackImageAdapter.ImageViewHolder> {

    private ArrayList<FeedbackImageBean> images;

    /**
     * Cap on visible items; getItemCount never reports more, so only the first four entries are
     * ever bound.
     */
    private static final int MAX_COUNT = 4;

    private OnImageClickListener listener;

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image, parent, false);
        return new ImageViewHolder(view);
    }

    public void bindItem(ImageViewHolder holder, int position) {
        // Guards against a position beyond the list, which leaves that holder's previous content
        // as it was.
        if (images != null && images.size() > position) {
            holder.bind(images.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int size = images != null ? images.size() : 0;

        // Example: six images report 4, three images report 3, and a null list reports 0.
        return size > MAX_COUNT ? MAX_COUNT : size;

    }

    public void setImages(ArrayList<FeedbackImageBean> images) {
        // A null argument is replaced by an empty list, so later size checks see zero items
        // instead of null.
        this.images = (images == null) ? new ArrayList<FeedbackImageBean>() : images;
    }

    public ArrayList<FeedbackImageBean> getImages() {
        return images;
    }

    public List<String> getImagePaths() {
        // Unlike getItemCount, this walks every stored image, so a list longer than four yields
        // more than four paths; entries without a path, such as resource-only items, are skipped.
        List<String> paths = new ArrayList<>(MAX_COUNT);
        if (this.images != null && !this.images.isEmpty()) {
            for (FeedbackImageBean image : images) {
                if (!TextUtils.isEmpty(image.getFilePath())) {
                    paths.add(image.getFilePath());
                }
            }
        }

        Logger.infoMessage("ImagePaths", paths.toString());
        return paths;
    }

    class ImageViewHolder extends BaseViewHolder implements View.OnClickListener {
        private FeedbackImageBean imageBean;
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.iv_image);
        }

        public void bind(FeedbackImageBean bean) {
            this.imageBean = bean;
            // A file path takes priority; only a bean with an empty path falls back to its
            // drawable resource.
            if (!TextUtils.isEmpty(bean.getFilePath())) {
                ImageLoaderFacade.loadUrl(imageView, bean.getFilePath());
            } else {
                imageView.setImageResource(bean.getDrawableRes());
            }
        }

        @Override
        public void onClick(View v) {
            // Reports the bean from the latest bind, so a recycled holder reports its current item
            // and not an earlier one.
            listener.onClick(imageBean);
        }
    }

    public void setItemOnClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onClick(FeedbackImageBean bean);
    }
}
