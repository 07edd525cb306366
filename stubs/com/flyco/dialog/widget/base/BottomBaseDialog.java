package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

/**
 * Stand-in for FlycoDialog's bottom dialog base (com.flyco.dialog, which no registry here
 * serves): the centred BaseDialog, shown full width at the bottom of the screen; onCreateView()
 * and setUiBeforShow() as there.
 */
public abstract class BottomBaseDialog extends BaseDialog {

    public BottomBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
