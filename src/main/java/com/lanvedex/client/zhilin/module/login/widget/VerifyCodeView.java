/*
 * Splits a six-character code across six single-character boxes and moves focus as the user types
 * or deletes. One shared TextWatcher advances focus after each entry and then jumps to the first
 * empty box; once every box holds text it hides the keyboard and hands the joined code to
 * inputFinishListener. The key listener turns a delete on an empty box into a step back that
 * clears the previous box. setText fills the boxes through the same watcher, so a full code set
 * from code reaches the finish callback just as typing does.
 */
package com.lanvedex.client.zhilin.module.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanvedex.client.zhilin.R;

import indi.toaok.utils.core.KeyboardUtils;

public class VerifyCodeView extends RelativeLayout implements View.OnKeyListener {

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    InputFinishListener inputFinishListener;

    /**
     * Keys 0 to 5 are put in order, so a box's key and its index in the array are the same number,
     * which onKey relies on.
     */
    SparseArray<EditText> editTexts = new SparseArray<>();
    /**
     * Index of the box expected to hold focus; typing moves it forward and onKey resets it from
     * the box that got the key.
     */
    int currentIndex;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_verify_code, this, true);

        EditText et1 = findViewById(R.id.et_num_1);
        EditText et2 = findViewById(R.id.et_num_2);
        EditText et3 = findViewById(R.id.et_num_3);
        EditText et4 = findViewById(R.id.et_num_4);
        EditText et5 = findViewById(R.id.et_num_5);
        EditText et6 = findViewById(R.id.et_num_6);

        et1.requestFocus();

        editTexts.put(0, et1);
        editTexts.put(1, et2);
        editTexts.put(2, et3);
        editTexts.put(3, et4);
        editTexts.put(4, et5);
        editTexts.put(5, et6);

        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            // Every box shares one watcher, so its callbacks cannot tell which box changed and go
            // by currentIndex and the box contents instead.
            editText.addTextChangedListener(textWatcher);
            editText.setOnKeyListener(this::onKey);
        }
    }

    public InputFinishListener getInputFinishListener() {
        return inputFinishListener;
    }

    public void setInputFinishListener(InputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Text arrived at offset 0 with at least one character, i.e. the box received input;
            // emptying a box reports count 0 and does not advance.
            if (start == 0 && count >= 1) {
                // At the last box focus stays where it is.
                if (currentIndex == editTexts.size() - 1) {
                    return;
                }
                currentIndex++;
                editTexts.get(currentIndex).requestFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                // Overrides the focus set above when an earlier box is still empty, e.g. box 1
                // filled while box 0 is empty sends focus back to box 0.
                focusFirstEmpty();
                notifyFinishIfComplete();
            }
        }
    };


    private void focusFirstEmpty() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText.getText().length() < 1) {
                editText.requestFocus();
                return;
            }
        }
    }

    /**
     * Stops at the first empty box, so a partial code is never reported; the joined string goes
     * out only when all six boxes hold text.
     */
    private void notifyFinishIfComplete() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFinish = true;
        for (int i = 0; i < editTexts.size(); i++) {
            String current = editTexts.get(i).getText().toString();
            if (current.length() == 0) {
                isFinish = false;
                break;
            } else {
                stringBuilder.append(current);
            }
        }
        if (isFinish) {
            KeyboardUtils.hideSoftInput(this);
            if (inputFinishListener != null) {
                inputFinishListener.onFinish(stringBuilder.toString());
            }
        }
    }

    public void setText(String code) {
        // A code of any other length clears every box instead of filling some. Each setText goes
        // through the watcher, so when the boxes start empty, filling the sixth completes the code
        // and fires onFinish.
        if (code.length() == editTexts.size()) {
            for (int i = 0; i < editTexts.size(); i++) {
                EditText editText = editTexts.get(i);
                if (editText != null) {
                    editText.setText(code.charAt(i) + "");
                }
            }
        } else {
            clear();
        }
    }

    public void clear() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText != null) {
                editText.setText("");
            }
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setEnabled(enabled);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText editText = (EditText) v;
        // Acts only when the box is already empty; a box with text deletes its own character
        // normally, because false is returned below.
        if (keyCode == KeyEvent.KEYCODE_DEL && editText.getText().length() == 0) {
            // The box that took the key is where the user is, whatever the typing before did.
            currentIndex = editTexts.indexOfValue(editText);
            int action = event.getAction();
            // The listener sees both the down and the up event of a press; only the down event
            // steps back, so one press moves one box.
            if (currentIndex != 0 && action == KeyEvent.ACTION_DOWN) {
                currentIndex--;
                editTexts.get(currentIndex).requestFocus();
                // Clearing the previous box makes one press remove the character before the
                // cursor, as in a single text field.
                editTexts.get(currentIndex).setText("");
            }
        }

        return false;
    }

    public interface InputFinishListener {
        void onFinish(String inputContent);
    }

}
