/*
 * Tests the TextFormats helpers. One adds the user's id and fixed query pairs to a URL, others
 * span the digits or the first quoted segment of a string, and one writes integers as Chinese
 * numerals. The URL test relies on each test starting with no user stored, so the first URL
 * carries an empty uid.
 */
package com.lanvedex.client.zhilin.util;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextFormatsTest {

    @Test
    public void authParamsJoinTheUrlsQuery() {
        // With no user stored, uid is empty and exam_id is 0. After signInSeedUser, uid becomes
        // 10001 and exam_id becomes 1.
        assertEquals("http://h/a.html?uid=&exam_id=0&type=android&version=1", TextFormats.appendAuthParams("http://h/a.html"));
        TestAppContext.signInSeedUser();
        assertEquals("http://h/a.html?uid=10001&exam_id=1&type=android&version=1", TextFormats.appendAuthParams("http://h/a.html"));
        // A URL that already has a query keeps it and gets the pairs after an &, not after a
        // second ?.
        assertEquals("http://h/a.html?flag=3&uid=10001&exam_id=1&type=android&version=1", TextFormats.appendAuthParams("http://h/a.html?flag=3"));
        assertEquals("", TextFormats.appendAuthParams(""));
    }

    /**
     * Returns the text under the first span of the given kind. If there is no such span, the [0]
     * index throws ArrayIndexOutOfBoundsException.
     */
    private static String spanned(CharSequence text, Class<?> kind) {
        Spanned spanned = (Spanned) text;
        Object span = spanned.getSpans(0, text.length(), kind)[0];
        return text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }

    @Test
    public void segmentsEndAtTheirOwnClose() {
        // Only the first number, 12, is checked: its span must end with the digits, before 题.
        assertEquals("12", spanned(TextFormats.shadeNumbers("共12题，已答3题", Color.RED), ForegroundColorSpan.class));
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        // The span covers the first quoted word with both curly quotes. It stops at that word's
        // own closing quote instead of running on to the last one.
        assertEquals("\u201C共情\u201D", spanned(TextFormats.highlightQuoted("什么是\u201C共情\u201D？是\u201C技术\u201D", click), ClickableSpan.class));
        // A string with no quotes is spanned as a whole.
        assertEquals("没有引号", spanned(TextFormats.highlightQuoted("没有引号", click), ClickableSpan.class));
    }

    @Test
    public void numbersEndingInZeroReadWithoutAFinalZero() {
        // Tens keep a leading 一 and a trailing zero is dropped (10 → 一十, 100 → 一百), while an inner
        // zero reads 零 (305 → 三百零五).
        assertEquals("一十", TextFormats.toChineseNumeral(10));
        assertEquals("二十", TextFormats.toChineseNumeral(20));
        assertEquals("一百", TextFormats.toChineseNumeral(100));
        assertEquals("三百零五", TextFormats.toChineseNumeral(305));
        assertEquals("零", TextFormats.toChineseNumeral(0));
    }
}
