package indi.toaok.imageloder.core;

import android.graphics.Bitmap;

/**
 * 图片加载回调接口，用于在图片加载过程中提供回调功能
 */
public interface ImageCallback {
    /**
     * 图片加载成功
     * 
     * @param bitmap 加载的位图
     */
    void onSuccess(Bitmap bitmap);
    
    /**
     * 开始加载图片
     */
    void onStart();
}
