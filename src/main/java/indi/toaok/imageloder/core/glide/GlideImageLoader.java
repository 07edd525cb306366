/*
 * Adapts the ImageLoader calls to Glide request chains. Each public method builds a
 * RequestBuilder<Drawable> from Glide.with(view or context), adds options, and ends with
 * into(view), into(target) or preload(). Methods that take an ImageCallback pass the builder
 * through start. start reports onStart at once and attaches a listener that turns the loaded
 * Drawable into a Bitmap with toBitmap and hands it to onSuccess, on the Handler's thread when a
 * Handler is given. The class holds no fields, so one instance can serve every view.
 */
package indi.toaok.imageloder.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

import indi.toaok.imageloder.core.ImageCallback;
import indi.toaok.imageloder.core.ImageLoader;
import indi.toaok.imageloder.core.ImageLoderConfig;

/**
 * ImageLoader on Glide. url may be a web address or a local file path.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadUrl(ImageView imageView, String url) {
        // Glide.with(imageView) ties the request to the lifecycle of the screen holding the view,
        // and into(imageView) cancels any earlier request still running for the same view.
        Glide.with(imageView).load(url).into(imageView);
    }

    @Override
    public void loadResource(ImageView imageView, Integer resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * The image at placeholderUrl shows until the main image is ready.
     */
    @Override
    public void loadWithPlaceholder(ImageView imageView, String url, String placeholderUrl) {
        // The placeholder runs as a thumbnail request in parallel with the main one, so it is
        // shown only if it finishes first; once the main image arrives it replaces the thumbnail.
        Glide.with(imageView).load(url).thumbnail(Glide.with(imageView).load(placeholderUrl)).into(imageView);
    }

    @Override
    public void loadThumbnail(ImageView imageView, String url, float thumbnailRatio) {
        // A null callback makes start return the builder unchanged, so no listener is attached.
        loadThumbnailWithCallback(imageView, url, thumbnailRatio, null);
    }

    /**
     * A copy scaled by thumbnailRatio shows first. Glide takes ratios in (0, 1] only; any other
     * value loads the image without a thumbnail.
     */
    @Override
    public void loadThumbnailWithCallback(ImageView imageView, String url, float thumbnailRatio, ImageCallback callback) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url);
        // With 0.25 a quarter-size copy is decoded and shown first; 0, a negative value or 1.5
        // skip the thumbnail call and only the full image loads.
        if (thumbnailRatio > 0 && thumbnailRatio <= 1) builder = builder.thumbnail(thumbnailRatio);
        // start wraps the builder before into launches the request, so onStart is reported before
        // loading begins and the listener is in place for the result.
        start(builder, null, callback).into(imageView);
    }

    @Override
    public void loadAsCircle(ImageView imageView, String url) {
        loadCircle(imageView, url);
    }

    @Override
    public void loadCircle(ImageView imageView, String url) {
        // circleCropTransform centre-crops the image to a square and masks it to a circle.
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Loads into Glide's caches only, under cacheKey when one is given.
     */
    @Override
    public void load(Context context, Handler handler, String url, String cacheKey, String tag, boolean setResourceCallback) {
        // A null callback means nothing is reported; the image only lands in Glide's caches.
        loadWithCallback(context, handler, url, cacheKey, tag, setResourceCallback, null);
    }

    @Override
    public void loadWithCallback(Context context, Handler handler, String url, String cacheKey, String tag, boolean setResourceCallback, ImageCallback callback) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        // The signature becomes part of Glide's cache key, so the same url under a different
        // cacheKey is fetched and cached again, and a later load hits this entry only if it
        // applies the same signature.
        if (cacheKey != null) builder = builder.apply(RequestOptions.signatureOf(new ObjectKey(cacheKey)));
        // preload decodes the image with no view to show it in, filling the memory and disk
        // caches; the handler is used only for callback delivery.
        start(builder, handler, callback).preload();
    }

    /**
     * Applies the config's options that Glide has a counterpart for. A rounded config rounds the
     * corners with borderWidth px as the radius; size, or maxWidth and maxHeight when both are
     * above 0, fixes the decoded size. The image goes into the config's target when it has one.
     */
    @Override
    public void loadWithConfig(ImageView imageView, String url, ImageLoderConfig config, ImageCallback callback) {
        // Strategy, priority and encode quality are always set from the config; every later option
        // is added only when the config carries it.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(config.getDiskCacheStrategy().getStrategy())
                .priority(config.getPriority().getPriority())
                .encodeQuality(config.getQuality());
        // When the config has both a drawable and a resource id, the drawable is used; the error
        // image follows the same order.
        if (config.getPlaceholderDrawable() != null) options = options.placeholder(config.getPlaceholderDrawable());
        else if (config.getPlaceholderResId() != null) options = options.placeholder(config.getPlaceholderResId());
        if (config.getErrorDrawable() != null) options = options.error(config.getErrorDrawable());
        else if (config.getErrorResId() != null) options = options.error(config.getErrorResId());
        if (config.getFallbackResId() != null) options = options.fallback(config.getFallbackResId());
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        // centerCrop overrides MODE_FIT. The crop or fit step is added before the circle or
        // rounding step, so MultiTransformation scales the image first and then shapes the scaled
        // result, e.g. CenterCrop then CircleCrop.
        if (config.isCenterCrop() || config.getTransformMode() == ImageLoderConfig.MODE_CROP) transforms.add(new CenterCrop());
        else if (config.getTransformMode() == ImageLoderConfig.MODE_FIT) transforms.add(new FitCenter());
        // Circular wins over rounded. A borderWidth of 0 or below becomes a 1 px radius.
        if (config.isCircular()) transforms.add(new CircleCrop());
        else if (config.isRounded()) transforms.add(new RoundedCorners(Math.max(1, config.getBorderWidth())));
        // Nothing is added when the list is empty, so the options keep Glide's default handling.
        if (!transforms.isEmpty()) options = options.transform(new MultiTransformation<>(transforms));
        // size wins over the max pair; maxWidth 400 with maxHeight 0 sets no override, and Glide
        // sizes the image to the target.
        if (config.getSize() != null) options = options.override(config.getSize().getWidth(), config.getSize().getHeight());
        else if (config.getMaxWidth() > 0 && config.getMaxHeight() > 0) options = options.override(config.getMaxWidth(), config.getMaxHeight());
        // As in loadWithCallback, the cache key becomes the request signature.
        if (config.getCacheKey() != null) options = options.signature(new ObjectKey(config.getCacheKey()));
        // dontAnimate is set only when all three flags are off; with only animate set, neither
        // dontAnimate nor a cross fade is applied.
        if (!config.isAnimate() && !config.isFadeIn() && !config.isCrossFade()) options = options.dontAnimate();

        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url).apply(options);
        // Either fade flag gives a cross fade from the placeholder to the image.
        if (config.isFadeIn() || config.isCrossFade()) builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        float ratio = config.getThumbnailRatio();
        // Same range as loadThumbnailWithCallback: only a ratio in (0, 1] adds a thumbnail.
        if (ratio > 0 && ratio <= 1) builder = builder.thumbnail(ratio);
        // The listener must be attached before into starts the request.
        builder = start(builder, null, callback);
        // A config target receives the image instead of imageView; imageView still scopes the
        // request's lifecycle through Glide.with.
        if (config.getTarget() != null) builder.into(config.getTarget());
        else builder.into(imageView);
    }

    /**
     * Reports onStart now and onSuccess with the loaded image, through handler when one is given.
     */
    private static RequestBuilder<Drawable> start(RequestBuilder<Drawable> builder, @Nullable final Handler handler, @Nullable final ImageCallback callback) {
        // Without a callback there is no onStart and no listener.
        if (callback == null) return builder;
        // With a handler, onStart is queued on its thread; without one, it runs at once on the
        // caller's thread.
        post(handler, callback::onStart);
        return builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error or fallback drawable; the
                // callback receives no call on failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The Bitmap is built on the thread Glide calls back on before posting, so the
                // handler's thread only receives a finished bitmap.
                final Bitmap bitmap = toBitmap(resource);
                post(handler, () -> callback.onSuccess(bitmap));
                // Returning false lets Glide still deliver the drawable to its target as usual.
                return false;
            }
        });
    }

    private static void post(Handler handler, Runnable runnable) {
        // Without a handler the runnable runs inline on the current thread.
        if (handler != null) handler.post(runnable);
        else runnable.run();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable gives back its own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables with no intrinsic size report -1; clamping to 1 keeps createBitmap's
        // dimensions positive.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Drawing a new mutated drawable from the constant state keeps setBounds from changing the
        // bounds of the drawable on screen; without a constant state the original drawable is
        // drawn and its bounds change.
        Drawable copy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
        copy.setBounds(0, 0, w, h);
        copy.draw(new Canvas(bitmap));
        return bitmap;
    }
}
