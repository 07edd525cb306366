package indi.toaok.imageloder.core;

import android.content.Context;
import android.widget.ImageView;

import indi.toaok.imageloder.core.factory.ImageLoaderFactory;

/**
 * 图片加载器Facade类，负责外观职责，路由图片加载请求
 */

public class ImageLoaderFacade {
    
    /**
     * 获取当前图片加载器实例
     * 
     * @return 当前使用的图片加载器实例
     */
    protected static ImageLoader getLoader() {
        // The loader is looked up on every call, so each request uses whatever loader the factory
        // returns at that moment.
        return ImageLoaderFactory.getLoader();
    }
    
    /**
     * 使用配置对象加载图片
     * 
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param config 图片加载配置对象
     * @param callback 图片加载回调
     */
    public static void loadWithConfig(ImageView imageView, String url, ImageLoderConfig config,ImageCallback callback) {
        // The config is handed over as is, and this class applies no defaults or checks to it.
        getLoader().loadWithConfig(imageView, url, config, callback);
    }
    
    /**
     * 加载URL图片
     * 
     * @param imageView 目标ImageView
     * @param url 图片URL
     */
    public static void loadUrl(ImageView imageView, String url) {
        getLoader().loadUrl(imageView, url);
    }
    
    /**
     * 加载资源ID图片
     * 
     * @param imageView 目标ImageView
     * @param resId 图片资源ID
     */
    public static void loadResource(ImageView imageView, Integer resId) {
        getLoader().loadResource(imageView, resId);
    }
    
    /**
     * 加载带占位图的URL图片
     * 
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param placeholderUrl 占位图URL
     */
    public static void loadWithPlaceholder(ImageView imageView, String url, String placeholderUrl) {
        getLoader().loadWithPlaceholder(imageView, url, placeholderUrl);
    }
    
    /**
     * 加载带缩略图的URL图片
     * 
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param thumbnailRatio 缩略图比例
     */
    public static void loadThumbnail(ImageView imageView, String url, float thumbnailRatio) {
        getLoader().loadThumbnail(imageView, url, thumbnailRatio);
    }
    
    /**
     * 加载带缩略图的URL图片（带回调）
     * 
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param thumbnailRatio 缩略图比例
     * @param callback 图片加载回调
     */
    public static void loadThumbnailWithCallback(ImageView imageView, String url, float thumbnailRatio, ImageCallback callback) {
        getLoader().loadThumbnailWithCallback(imageView, url, thumbnailRatio, callback);
    }
    
    /**
     * 加载圆形图片
     * 
     * @param imageView 目标ImageView
     * @param url 图片URL
     */
    public static void loadAsCircle(ImageView imageView, String url) {
        // Routes to ImageLoader.loadCircle, not loadAsCircle, so an implementation must do circle
        // loading in loadCircle.
        getLoader().loadCircle(imageView, url);
    }
    
    /**
     * 预加载图片（不显示在ImageView上）
     * 
     * @param context 上下文
     * @param url 图片URL
     * @param cacheKey 缓存键
     */
    public static void preload(Context context, String url, String cacheKey) {
        // No ImageView is involved, so the handler and tag are null and setResourceCallback is
        // false. Any result only lands in the loader's cache under cacheKey.
        getLoader().load(context, null, url, cacheKey, null, false);
    }
    
    /**
     * 预加载图片带回调（不显示在ImageView上）
     * 
     * @param context 上下文
     * @param url 图片URL
     * @param cacheKey 缓存键
     * @param callback 图片加载回调
     */
    public static void preloadWithCallback(Context context, String url, String cacheKey, ImageCallback callback) {
        // Same arguments as preload, plus the callback that reports start and success.
        getLoader().loadWithCallback(context, null, url, cacheKey, null, false, callback);
    }

}
