package indi.toaok.utils.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import indi.toaok.utils.Utils;

/**
 * Bitmap helpers. toRoundBitmap, genRoundIcon and both toRoundCorner forms round the corners of a
 * copy of the bitmap; a radius of half the shorter side or more gives a circle (for a square).
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Draws the drawable resource (bitmap or vector/adaptive) into a new bitmap of its intrinsic
     * size.
     */
    public static Bitmap getBitmap(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), resId);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(Utils.getContext().getResources(), bitmap);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return toDrawable(bitmap);
    }

    public static Bitmap toRoundCorner(Bitmap src, float radius) {
        return toRoundCorner(src, radius, 0, 0);
    }

    public static Bitmap toRoundBitmap(Bitmap src, float radius, int borderSize, int borderColor) {
        return toRoundCorner(src, radius, borderSize, borderColor);
    }

    public static Bitmap genRoundIcon(Bitmap src, float radius, int borderSize, int borderColor) {
        return toRoundCorner(src, radius, borderSize, borderColor);
    }

    /**
     * Rounds the corners with the given radius in px and, when borderSize is above 0, draws a
     * border of that width and colour along the rounded edge.
     */
    public static Bitmap toRoundCorner(Bitmap src, float radius, int borderSize, int borderColor) {
        if (src == null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        float r = Math.min(radius, Math.min(w, h) / 2f);
        Bitmap ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        if (borderSize > 0) {
            paint.setShader(null);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderSize);
            float half = borderSize / 2f;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, Math.max(0, r - half), Math.max(0, r - half), paint);
        }
        return ret;
    }
}
