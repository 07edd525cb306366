package indi.toaok.utils.core;

import android.graphics.Bitmap;

/**
 * Bitmap helper: cropToCircle(bitmap) crops the centre square of the bitmap to a circle.
 */
public final class CircleCropUtils {

    private CircleCropUtils() {
    }

    public static Bitmap cropToCircle(Bitmap src) {
        if (src == null) return null;
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        return ImageUtils.toRoundCorner(square, size / 2f);
    }
}
