/*
 * Connects EditTextActivity's label and input fields to their views under source and throws if
 * either id is missing or has the wrong type. No click listener is attached, so unbind only nulls
 * the two fields and refuses a second call.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class EditTextActivity_ViewBinding implements Unbinder {
    private EditTextActivity target;

    @UiThread
    public EditTextActivity_ViewBinding(EditTextActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
        this.target = target;

        target.mLableText = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'mLableText'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLableText = null;
        target.mEditText = null;
    }
}
