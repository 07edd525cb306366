/*
 * Draws a horizontal row of count equal circles centred in the view, filling the one at position
 * with selectedColor and the others with unselectedColor. XML attributes supply the colors, radius
 * and spacing. setNumber sets how many dots there are, and setPosition moves the highlight and
 * redraws.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lanvedex.client.zhilin.R;

public class BannerIndicator extends View{
    private int selectedColor;
    private int unselectedColor;
    private float radius;
    private float spacing;
    private int position = 0;
    private int count;
    private Paint paint = new Paint();

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The dimension defaults are raw pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        selectedColor = array.getColor(R.styleable.BannerIndicator_indicator_selected_color, Color.RED);
        unselectedColor = array.getColor(R.styleable.BannerIndicator_indicator_unselected_color, Color.BLACK);
        radius = array.getDimension(R.styleable.BannerIndicator_indicator_radius, 10);
        spacing = array.getDimension(R.styleable.BannerIndicator_indicator_spacing, 20);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Finds the row's left edge, where the row is count diameters plus count - 1 gaps wide.
        // For width 200, radius 10, spacing 20 and count 3, the row is 100 wide and starts at 50.
        float start = getWidth() / 2 - (2 * radius * count + spacing * (count - 1)) / 2;
        canvas.save();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }
            // Dot i is centred at start plus i diameters, one radius and i gaps; with the numbers
            // above the centres fall at 60, 100 and 140.
            canvas.drawCircle(start + radius * (1 + i * 2) + i * spacing, getHeight() / 2, radius, paint);
        }
        canvas.restore();
    }

    /**
     * Does not invalidate, so a new count appears only on the next redraw, such as the one
     * setPosition triggers.
     */
    public void setNumber(int number) {
        count = number;
    }

    /**
     * Not range-checked; a position outside 0 to count - 1 highlights no dot.
     */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }
}
