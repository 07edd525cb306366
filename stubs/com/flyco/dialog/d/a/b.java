package com.flyco.dialog.d.a;

import android.content.Context;
import android.view.Gravity;

/**
 * Stand-in for FlycoDialog's bottom dialog base (com.flyco.dialog, which no registry here
 * serves): the centred base a, shown full width at the bottom of the screen; b() and c() as there.
 */
public abstract class b extends a {

    public b(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
