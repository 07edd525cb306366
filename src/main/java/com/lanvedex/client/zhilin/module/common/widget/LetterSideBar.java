/*
 * A vertical index bar that draws a two-line header and the letters A to Z from top to bottom and
 * reports the entry under the finger. onDraw splits the height into equal slots and paints each
 * entry, the selected one in selectedTextColor and bold. dispatchTouchEvent maps the touch's y
 * back to an entry with the same slot arithmetic, notifies the listener, shows the entry in the
 * optional overlay TextView and redraws. Lifting the finger clears the selection and hides the
 * overlay.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;

public class LetterSideBar extends View {
    /**
     * A mutable static with 27 entries; onDraw and dispatchTouchEvent both size their slots from
     * its length, so changing it changes the layout of every bar.
     */
    public static String[] LETTERS = {"字母\n排序", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private int itemHeight;
    private TextView overlayText;

    /**
     * -1 means nothing is selected; no entry has that index, so no entry is highlighted.
     */
    private int selectedIndex = -1;

    private TextPaint paint = new TextPaint();

    /**
     * Number of slots reserved ahead of the first entry; drawing and touch mapping both add it to
     * the entry count.
     */
    int offset = 1;
    private int normalTextColor;
    private int selectedTextColor;
    private int textSize;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LetterSideBar);
        normalTextColor = array.getColor(R.styleable.LetterSideBar_letter_normal_color, Color.BLACK);
        selectedTextColor = array.getColor(R.styleable.LetterSideBar_letter_selected_color, Color.RED);
        // The default of 30 is in raw pixels.
        textSize = (int) array.getDimension(R.styleable.LetterSideBar_android_textSize, 30);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division leaves any extra pixels at the bottom; for a height of 560, each slot
        // is 560 / 28 = 20 pixels.
        itemHeight = height / (LETTERS.length + offset);

        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];

            // All paint settings are applied again for each entry because the reset at the end of
            // the loop wipes them, which also clears the bold set on the selected entry.
            paint.setColor(normalTextColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            if (i == selectedIndex) {
                paint.setColor(selectedTextColor);
                paint.setFakeBoldText(true);
            }

            // Centres each letter horizontally by its measured width.
            float xPos = width / 2 - paint.measureText(letter) / 2;
            // drawText takes a baseline, so the letter's baseline falls at the bottom of its slot;
            // with 20-pixel slots, entry 1 gets 20 * 2 + 20 = 60, the bottom of slot 2.
            float yPos = itemHeight * (i + offset) + itemHeight;

            // The header contains a line break that drawText would not honour, so it is laid out
            // with a StaticLayout at the view's width and drawn from the canvas origin, ignoring
            // xPos and yPos.
            if (i == 0) {
                new StaticLayout(letter, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, -1, false).draw(canvas);
            } else {
                canvas.drawText(letter, xPos, yPos, paint);
            }
            // Clears the selected entry's color and bold so they do not carry over to the next
            // entry.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        // Kept so the listener fires only when the finger moves onto a different entry.
        int oldIndex = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // The touch index uses onDraw's slots, where entry i sits in slot i + offset. For example,
        // y 100 on height 560 is slot 100 / 560 * 28 = 5, which selects "D".
        int index = (int) (y / getHeight() * (LETTERS.length + offset)) - offset;

        switch (action) {
            // Releasing clears the highlight and hides the overlay but does not notify the
            // listener.
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();

                if (overlayText != null) {
                    overlayText.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                if (oldIndex != index) {
                    // Touches above the first entry or below the last give an out-of-range index
                    // and are ignored, so the previous selection stays; for example, y 10 on
                    // height 560 gives slot 0 and index -1.
                    if (index >= 0 && index < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[index]);
                        }

                        if (overlayText != null) {
                            overlayText.setText(LETTERS[index]);
                            overlayText.setVisibility(VISIBLE);
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view, even
        // after the finger leaves the bar.
        return true;
    }

    /**
     * Optional overlay that shows the touched entry; without it the bar still reports touches and
     * just skips the display.
     */
    public void setTextView(TextView overlayText) {
        this.overlayText = overlayText;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
