package indi.toaok.imageloder.core.factory;

import indi.toaok.imageloder.core.ImageLoader;
import indi.toaok.imageloder.core.glide.GlideImageLoader;

/**
 * Hands out the image loader the app uses: one Glide-backed loader for the whole process.
 */
public class ImageLoaderFactory {

    private static final ImageLoader LOADER = new GlideImageLoader();

    public static ImageLoader getLoader() {
        return LOADER;
    }
}
