/*
 * Declares what a concrete image loader must offer: URL, resource, thumbnail and circle loads into
 * an ImageView, plus loads driven by a context and cache key. ImageLoaderFacade gets the
 * implementation from ImageLoaderFactory and forwards each call to it.
 */
package indi.toaok.imageloder.core;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

/**
 * 图片加载器接口
 */
public interface ImageLoader {

     void loadUrl(ImageView imageView, String url);
     void loadResource(ImageView imageView, Integer resId);
     void loadWithPlaceholder(ImageView imageView, String url, String placeholderUrl);
     void loadThumbnail(ImageView imageView, String url, float thumbnailRatio);
     void loadThumbnailWithCallback(ImageView imageView, String url, float thumbnailRatio, ImageCallback callback);
     void loadAsCircle(ImageView imageView, String url);


    /**
     * ImageLoaderFacade.preload calls this with a null handler, a null tag and setResourceCallback
     * false.
     */
    void load(Context context, Handler handler, String url, String cacheKey, String tag, boolean setResourceCallback );
    void loadWithCallback(Context context, Handler handler, String url, String cacheKey, String tag, boolean setResourceCallback,ImageCallback callback);
    void loadWithConfig(ImageView imageView, String url, ImageLoderConfig config,ImageCallback callback);

    /**
     * The facade's loadAsCircle routes here rather than to loadAsCircle.
     */
    void loadCircle(ImageView imageView, String url);


}
