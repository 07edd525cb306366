/*
 * Keeps an input grouped as three characters, a space, four characters, a space, then every
 * remaining character, and keeps the cursor in step. beforeTextChanged classifies each edit as
 * insert, delete or whole-text replacement and predicts the cursor position, stepping it over the
 * spots where a space sits. afterTextChanged strips spaces, rebuilds the grouping and writes it
 * back when it differs. That write-back is itself a whole-text replacement, so it re-enters the
 * watcher in skip mode, which rewrites nothing.
 */
package com.lanvedex.client.zhilin.module.login.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats the bound input into groups of 3, 4 and 4 characters separated by spaces.
 */
public class GroupSpacingWatcher implements TextWatcher {


    private static final int MODE_INSERT = 0;
    private static final int MODE_DELETE = 1;
    private static final int MODE_SKIP = 2;

    private int changeMode;
    private int cursorPosition;
    private EditText editText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Whole-text replacement, including this watcher's own setText. E.g. typing 4 after "123":
        // the outer pass predicts cursor 4, setText("123 4") arrives here with after 5, so the
        // cursor moves to 5, after the 4.
        if (s.length() == count && start == 0 && count != 0) {
            changeMode = MODE_SKIP;
            if (cursorPosition == 4 && after > 4) cursorPosition++;
            if (cursorPosition == 9 && after > 9) cursorPosition++;
        } else if (after == 0) {
            // E.g. deleting the 4 from "123 4" gives start 4, stepped back to 3; the text is
            // rebuilt as "123", dropping the trailing space, and the cursor lands at 3.
            changeMode = MODE_DELETE;
            cursorPosition = start;
            if (cursorPosition == 4 && s.length() >= 4) cursorPosition--;
            if (cursorPosition == 9 && s.length() >= 9) cursorPosition--;
        } else {
            changeMode = MODE_INSERT;
            cursorPosition = start + after;
            if (cursorPosition == 4 && s.length() >= 4) cursorPosition++;
            if (cursorPosition == 9 && s.length() >= 9) cursorPosition++;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String phone = text.replace(" ", "");
        int length = phone.length();
        StringBuilder builder = new StringBuilder();
        if (changeMode == MODE_INSERT) {
            // With fewer than three characters no space is needed, so text and cursor are left as
            // typed.
            if (length < 3) return;
            builder.append(phone.substring(0, 3));
            builder.append(" ");
            if (length < 7) {
                builder.append(phone.substring(3, length));
            } else {
                builder.append(phone.substring(3, 7)).append(" ");
                builder.append(phone.substring(7, length));
            }
        } else if (changeMode == MODE_DELETE) {
            if (length <= 3) {
                builder.append(phone);
            } else if (length <= 7) {
                builder.append(phone.substring(0, 3)).append(" ");
                builder.append(phone.substring(3, length));
            } else {
                builder.append(phone.substring(0, 3)).append(" ");
                builder.append(phone.substring(3, 7)).append(" ");
                builder.append(phone.substring(7, length));
            }
        }
        if (builder.length() != 0 && !builder.toString().equals(text) && editText != null) {
            editText.setText(builder);
        }
        // cursorPosition may already have been moved by the nested call that setText made above.
        // It is kept inside the text, which a replacement of the whole text may have shortened.
        if (length != 0 && editText != null) {
            editText.setSelection(Math.min(cursorPosition, editText.length()));
        }
    }

    public void bind(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
    }
}
