/*
 * Holds one image request's options as an immutable snapshot. The options are gathered by a
 * mutable Builder and copied field by field in the private constructor. Lombok's @Getter generates
 * the accessors the loaders read; boolean fields get is-prefixed getters. The two enums wrap
 * Glide's cache strategy and priority types, so callers choose options without importing Glide. No
 * value is checked or normalized: nulls, zeros and negatives pass through as set.
 */
package indi.toaok.imageloder.core;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import lombok.Getter;

public class ImageLoderConfig {

    // region EnumClass
    public enum MDiskCacheStrategy {
        /**
         * Each constant holds the matching Glide DiskCacheStrategy; getStrategy returns it for
         * handing to a Glide request.
         */
        NONE(DiskCacheStrategy.NONE),
        DATA(DiskCacheStrategy.DATA),
        RESOURCE(DiskCacheStrategy.RESOURCE),
        ALL(DiskCacheStrategy.ALL);

        DiskCacheStrategy diskCacheStrategy;
         MDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy){
            this.diskCacheStrategy=diskCacheStrategy;
        }

        public DiskCacheStrategy getStrategy() {
            return diskCacheStrategy;
        }
    }

    /**
     * Wraps Glide's Priority one to one; Lombok generates getPriority on the field below.
     */
    public enum LoadPriority {
        LOW(Priority.LOW), // 低优先级
        NORMAL(Priority.NORMAL), // 普通优先级
        HIGH(Priority.HIGH), // 高优先级
        IMMEDIATE(Priority.IMMEDIATE); // 即时加载（最高优先级）


        @Getter
        Priority priority;
        LoadPriority(Priority p){
            priority =p;
        }
    }
    // endregion

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigMarker {
    }

  /**
   * Boxed Integer, so null means no resource was set, while 0 is passed on as a value.
   */
  @DrawableRes
    @Getter
    private final Integer placeholderResId;

  @DrawableRes
    @Getter
    private final Integer errorResId;

    @Getter
    private final boolean circular;

    @Getter
    private final int  borderWidth;

    @Getter
    private final ImageSize  size;



    // 模式常量
    @Getter
    private final int   transformMode;

    /**
     * Values for transformMode; a builder that never calls setTransformMode keeps MODE_DEFAULT.
     * Other ints are stored unchanged.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_FIT = 1;
    public static final int MODE_CROP = 2;

    @Getter
    private final boolean  crossFade;


    @Getter
    private final boolean  centerCrop;


    @Getter
    private final boolean  animate;


    @Getter
    private final MDiskCacheStrategy diskCacheStrategy;

    @Getter
    private final LoadPriority  priority;


    @Getter
    private final float  thumbnailRatio;


    @Getter
    private final String  cacheKey;


    @Getter
    private final ViewTarget<? extends View, Drawable> target;


    @Getter
    private final SizeReadyCallback sizeReadyCallback;


    @Getter
    private final Transition transition;


    @Getter
    private final Integer fallbackResId;



    @Getter
    private final boolean fadeIn;


    @Getter
    private final float  aspectRatio;


    @Getter
    private final int maxWidth;

    @Getter
    private final int maxHeight;


    @Getter
    private final boolean rounded;


    @Getter
    private final boolean grayscale;


    @Getter
    private final boolean flipHorizontal;


    @Getter
    private final int quality;



    @Getter
    private final String tag;



    /**
     * Only build() reaches this, so every instance reflects the builder's values at that moment.
     * Later setter calls on the same builder do not change configs already built. Drawables,
     * target, callback and transition are shared by reference, not copied.
     */
    private  ImageLoderConfig(Builder builder){

        placeholderDrawable = builder.placeholderDrawable;
        errorDrawable = builder.errorDrawable;
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;
        circular = builder.circular;
        borderWidth = builder.borderWidth;
        size = builder.size;
        transformMode = builder.transformMode;

        // 动画与过渡
        crossFade = builder.crossFade;
        centerCrop = builder.centerCrop;
        animate = builder.animate;

        // 缓存与优先级
        diskCacheStrategy = builder.diskCacheStrategy;
        priority = builder.priority;
        thumbnailRatio = builder.thumbnailRatio;
        cacheKey = builder.cacheKey;

        // 高级控制
        target = builder.target;
        sizeReadyCallback = builder.sizeReadyCallback;
        transition = builder.transition;
        fallbackResId = builder.fallbackResId;
        fadeIn = builder.fadeIn;

        // 尺寸与比例
        aspectRatio = builder.aspectRatio;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;

        // 图像效果
        rounded = builder.rounded;
        grayscale = builder.grayscale;
        flipHorizontal = builder.flipHorizontal;
        quality = builder.quality;

        // 高级调试
        tag = builder.tag;

    }


    /**
     * Not final, unlike the other fields, but assigned only in the constructor and given no setter
     * in the shown code.
     */
    @Getter
    private Drawable placeholderDrawable;

    @Getter
    private Drawable errorDrawable;




    /**
     * Every setter returns this, so calls can be chained and ended with build(). Unset fields keep
     * Java defaults (null, false, 0) except those initialized below. A builder can be reused: each
     * build() yields a separate config.
     */
    public static final class Builder {
        private Drawable placeholderDrawable;
        private Drawable errorDrawable;
        private Integer placeholderResId;
        private Integer errorResId;
        private boolean circular;
        private int borderWidth;
        private ImageSize size;



        /**
         * Starts as MODE_DEFAULT (0), which matches the int default anyway.
         */
        private int transformMode = MODE_DEFAULT;

        // 动画与过渡
        private boolean crossFade;
        private boolean centerCrop;
        private boolean animate;

        // 缓存与优先级
        private MDiskCacheStrategy diskCacheStrategy = MDiskCacheStrategy.ALL;
        /**
         * Without a setPriority call, requests use HIGH rather than NORMAL; the disk cache default
         * above is ALL.
         */
        private LoadPriority priority = LoadPriority.HIGH;
        private float thumbnailRatio;
        private String cacheKey;

        // 高级控制
        private ViewTarget<? extends View, Drawable> target;
        private SizeReadyCallback sizeReadyCallback;
        private Transition transition;
        private Integer fallbackResId;
        private boolean fadeIn;

        // 尺寸与比例
        private float aspectRatio;
        /**
         * The two defaults differ: width starts at 0, height at -1.
         */
        private int maxWidth = 0;
        private int maxHeight = -1;

        // 图像效果
        private boolean rounded;
        private boolean grayscale;
        private boolean flipHorizontal;
        /**
         * Default quality is 90 unless setQuality overrides it; any int is accepted.
         */
        private int quality = 90; // 默认质量90

        // 高级调试
        private String tag;

        public Builder setPlaceholderDrawable(Drawable placeholder) {
            this.placeholderDrawable = placeholder;
            return this;
        }

        public Builder setErrorDrawable(Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder setPlaceholderResId(Integer placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setErrorResId(Integer errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setCircular(boolean circular) {
            this.circular = circular;
            return this;
        }

        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /**
         * Null is accepted and means no size was set.
         */
        public Builder setSize(ImageSize size) {
            this.size = size;
            return this;
        }


        public Builder setTransformMode(int transformMode) {
            this.transformMode = transformMode;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        /**
         * Passing null replaces the ALL default with null in the built config.
         */
        public Builder setDiskCacheStrategy(MDiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setPriority(LoadPriority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setThumbnailRatio(float thumbnailRatio) {
            this.thumbnailRatio = thumbnailRatio;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setTarget(ViewTarget<? extends View, Drawable> target) {
            this.target = target;
            return this;
        }

        public Builder setSizeReadyCallback(SizeReadyCallback callback) {
            this.sizeReadyCallback = callback;
            return this;
        }

        public Builder setTransition(Transition transition) {
            this.transition = transition;
            return this;
        }

        public Builder setFallbackResId(Integer fallbackResId) {
            this.fallbackResId = fallbackResId;
            return this;
        }

        public Builder setFadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        public Builder setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setRounded(boolean rounded) {
            this.rounded = rounded;
            return this;
        }

        public Builder setGrayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }

        public Builder setFlipHorizontal(boolean flipHorizontal) {
            this.flipHorizontal = flipHorizontal;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Builds a new config from the current builder state; calling it twice gives two distinct
         * objects with equal values.
         */
        public ImageLoderConfig build() {
            return new ImageLoderConfig(this);
        }
    }



    @Getter
    public static class ImageSize {
        private final int  width;

        private final int  height;

        public ImageSize(int x,int y){
            width=x;
            height=y;
        }
    }


}
