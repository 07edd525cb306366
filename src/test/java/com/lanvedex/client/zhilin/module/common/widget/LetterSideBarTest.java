/*
 * Checks that each letter of the side bar is picked when touched anywhere inside the band it is
 * drawn in.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LetterSideBarTest {

    @Test
    public void touchingALetterPicksTheLetterDrawnThere() {
        LetterSideBar bar = new LetterSideBar(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 40, 560);
        List<String> touched = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(touched::add);
        // onDraw puts entry i (A = 1 ... Z = 26) in slot i + 1 of 28 slots of 20 px.
        for (int i = 1; i < LetterSideBar.LETTERS.length; i++) {
            // For i = 1 (A), slot 2 spans y 40 to 60, so the touches land at 41 and 59, one pixel
            // inside each edge; entry 0 is never touched.
            for (float y : new float[]{(i + 1) * 20 + 1, (i + 2) * 20 - 1}) {
                bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20, y, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, y, 0));
                assertEquals(LetterSideBar.LETTERS[i], touched.get(touched.size() - 1));
            }
        }
    }
}
