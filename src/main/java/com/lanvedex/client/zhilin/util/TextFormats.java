/*
 * Formats text for display: phone numbers grouped with spaces, server-side C: paths turned into
 * URLs, zero-padded numbers, Chinese numerals, and query strings that carry the session's user id.
 * The span helpers first find a range with findRange or findBounds. They then cut the text into a
 * before, middle and after piece and style only the middle one through SpanUtils.
 */
package com.lanvedex.client.zhilin.util;

import android.text.TextUtils;
import android.text.style.ClickableSpan;

import com.lanvedex.client.zhilin.storage.UserSession;

import indi.toaok.utils.core.SpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormats {

    /**
     * Puts a space after the first 3 characters and after every 4 after that. For example,
     * 13812345678 gives 138 1234 5678, and spaces already at those positions are kept.
     */
    public static String formatWithSpaces(String phoneNumber) {
        char separator = ' ';
        return TextFormats.insertSeparators(phoneNumber, 3, 4, separator);
    }

    public static String toLocalPath(String imagePath) {
        // Every "C:" in the string becomes the site URL and every backslash becomes a slash. Paths
        // that do not start with "C:" are returned unchanged.
        if (imagePath.startsWith("C:")) {
            return imagePath.replace("C:", ServerUrls.siteUrl()).replace("\\", "/");
        } else {
            return imagePath;
        }
    }

    /**
     * Works like toLocalPath but uses serverUrl, which currently holds the same base value.
     */
    public static String toAlternatePath(String url) {
        if (url.startsWith("C:")) {
            return url.replace("C:", ServerUrls.serverUrl()).replace("\\", "/");
        } else {
            return url;
        }
    }

    /**
     * Adds zeros in front until the string reaches the given number of digits. For example,
     * padNumber(7, 3) gives 007, and a value that already has that many digits or more gets no
     * padding.
     */
    public static String padNumber(int value, int digits) {
        StringBuffer sb = new StringBuffer();
        String originNum = String.valueOf(value);
        for (int i = 0; i < digits - originNum.length(); i++) {
            sb.append("0");
        }
        return sb.append(originNum).toString();
    }


    /**
     * Splits at the Chinese list comma 、. As with any String.split, trailing empty pieces are
     * dropped, so 甲、乙、 gives two items.
     */
    public static String[] splitByDunhao(String text) {
        String split = "、";
        return text.split(split);
    }

    public static CharSequence highlightQuoted(String text, ClickableSpan clickableSpan) {
        // Matches straight or curly double quotes. The +1 puts the closing quote inside the
        // clickable range; without one the range runs to the end of the text.
        String regex = "[\u201C\u201D\"]";
        int[] range = TextFormats.findRange(text, regex, regex);
        return TextFormats.clickSegment(range[0], Math.min(range[1] + 1, text.length()), clickableSpan, text);
    }

    public static CharSequence resizeNumbers(String text, int size) {
        // The text is cut into three pieces at the bounds, and only the middle piece, the first
        // run of digits, '/' or '%', gets the font size.
        int[] bounds = TextFormats.findBounds(text, "0-9/%");
        return TextFormats.sizeSegment(bounds[0], bounds[1], size, text);
    }

    public static CharSequence shadeNumbers(String text, int color) {
        // Colours the same middle piece that resizeNumbers would resize.
        int[] bounds = TextFormats.findBounds(text, "0-9/%");
        return TextFormats.colorSegment(bounds[0], bounds[1], color, text);
    }

    public static CharSequence scaleNumbers(String text, int color, int dimension) {
        int[] bounds = TextFormats.findBounds(text, "0-9/%");
        return TextFormats.sizeAndColorSegment(bounds[0], bounds[1], color, dimension, text);
    }



    /**
     * start is where the first left match appears, or 0 if there is none. end is where the first
     * right match after that left match starts (from start itself when there is none). If there is
     * no right match, end is the text length.
     */
    public static int[] findRange(String text, String regexStart, String regexEnd) {
        Pattern patternLeft = Pattern.compile(regexStart);
        Matcher matcherLeft = patternLeft.matcher(text);
        int start = 0;
        boolean leftFound = matcherLeft.find();
        if (leftFound) {
            // For the single-character patterns used here, the first occurrence of the matched
            // text is the match position itself.
            start = text.indexOf(matcherLeft.group());
        }

        String partialText = text.substring(start);

        int end = 0;
        Pattern patternRight = Pattern.compile(regexEnd);
        Matcher rightMatcher = patternRight.matcher(partialText);
        // After a left match, the search starts at offset 1 so the left match cannot also end the
        // range. For example, with say "hi" now, start is 4, the closing quote is found at 3 in
        // the rest, and end is 7.
        if (rightMatcher.find(leftFound ? 1 : 0)) {
            end = rightMatcher.start() + start;
        } else {
            end = partialText.length() + start;
        }
        return new int[]{start, end};
    }


    /**
     * Range of the first run of the given characters. For example, 共12/30题 gives [1, 6], which
     * covers 12/30. With no such character the start is 0 and the end is the first non-matching
     * character, so the middle piece is empty unless the text begins with a run.
     */
    public static int[] findBounds(String text, String regexChar) {
        String notRegexChar = "[^" + regexChar + "]";
        String inRegexChar = "[" + regexChar + "]";
        return TextFormats.findRange(text, inRegexChar, notRegexChar);
    }


    /**
     * Separators belong at beginIndex, then every every+1 characters after it. A separator found
     * anywhere else is deleted, and the scan restarts from index 0 (i becomes -1 before i++) with
     * the count reset, so stray spaces are removed before regrouping.
     */
    private static String insertSeparators(String target, int beginIndex, int every, char separator) {
        StringBuilder targetBuilder = new StringBuilder(target);
        int frequency = 0;
        for (int i = 0; i < targetBuilder.length(); i++) {
            if (i == beginIndex + (frequency * every) + frequency) {
                if (!(separator == targetBuilder.charAt(i))) {
                    targetBuilder.insert(i, separator);
                }
                frequency++;
                continue;
            }
            if (separator == targetBuilder.charAt(i)) {
                targetBuilder.deleteCharAt(i);
                i = -1;
                frequency = 0;
            }
        }
        return targetBuilder.toString();
    }

    /**
     * Arguments in order are the user id, the login status sent as exam_id, and the version.
     */
    static final String queryTemplate = "uid=%1$s&exam_id=%2$s&type=android&version=%3$s";

    public static String appendAuthParams(String url) {
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                // A URL that already has a query gets & and any other gets ?. The replace strips
                // every dot from the appended part only. Null or empty URLs come back unchanged.
                result = url + String.format("&" + queryTemplate, UserSession.getInstance().getUid(), UserSession.getInstance().getLoginStatus(), 1).replace(".", "");
            } else {
                result = url + String.format("?" + queryTemplate, UserSession.getInstance().getUid(), UserSession.getInstance().getLoginStatus(), 1).replace(".", "");
            }
        }
        return result;
    }

    /**
     * Reads each digit as a Chinese numeral followed by its place name. For example, 105 gives 一百,
     * then 零 for the 0 because 05 is not all zeros, then 五, making 一百零五. 100 gives 一百. bitMap
     * covers numbers of up to 12 digits. Each partial result is printed to standard output.
     */
    public static String toChineseDigits(String value) {
        String[] numberMap = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] bitMap = new String[]{"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int length = value.length();
        for (int i = 0; i < length; i++) {
            // Subtracting '0' gives the digit's value, which is then turned into a string and
            // parsed back into an Integer.
            String strIndex = value.charAt(i) - '0' + "";
            Integer index = Integer.valueOf(strIndex);
            if (i == length - 1 || index == 0) {
                // Zeros that end the number are not read ("100" gives "一百"), unless it is 0.
                if (index != 0 || length == 1 || !value.substring(i).matches("0+")) {
                    result = result + numberMap[index];
                }
            } else {
                result = result + numberMap[index] + bitMap[length - 2 - i];
            }
            System.out.println("  " + result);
        }
        return result;
    }


    /**
     * Pads to two digits, so 5 gives 05 while 12 and 123 are left as they are.
     */
    public static String padTo2Digits(int value) {
        int digitsToPad = 2;
        return padNumber(value, digitsToPad);
    }

    public static String toChineseNumeral(int value) {
        return toChineseDigits(String.valueOf(value));
    }

    /**
     * Requires 0 ≤ start ≤ end ≤ text length, or substring throws. The click span is set right
     * after the middle piece, so only that piece is clickable.
     */
    public static CharSequence clickSegment(int start, int end, ClickableSpan clickableSpan, String text){
        return new SpanUtils().append(text.substring(0, start))
                .append(text.substring(start , end))
                .setClickSpan(clickableSpan)
                .append(text.substring(end ))
                .create();
    }

    public static CharSequence colorSegment(int start, int end, int color, String text) {
        return new SpanUtils().append(text.substring(0, start))
                .append(text.substring(start , end))
                .setForegroundColor(color)
                .append(text.substring(end ))
                .create();
    }


    public static CharSequence sizeAndColorSegment(int start, int end, int color, int dimension, String text) {
        return new SpanUtils().append(text.substring(0, start))
                .append(text.substring(start , end))
                .setFontSize(dimension, true)
                .setForegroundColor(color)
                .append(text.substring(end ))
                .create();
    }

    public static CharSequence sizeSegment(int start, int end, int size, String text) {
        return new SpanUtils().append(text.substring(0, start))
                .append(text.substring(start , end))
                .setFontSize(size, true)
                .append(text.substring(end ))
                .create();
    }
}
