/*
 * Binds the detail screen's views into the activity's fields by id and routes submit-button clicks
 * to the activity's onClick through a debouncing listener. unbind reverses the binding and clears
 * every field. The required lookups throw when the layout lacks one of the ids, so a missing view
 * fails at bind time rather than later.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CardPackageDetailActivity_ViewBinding implements Unbinder {
    private CardPackageDetailActivity target;

    /**
     * Kept so unbind can remove the click listener that holds the target.
     */
    private View submitView;

    @UiThread
    public CardPackageDetailActivity_ViewBinding(CardPackageDetailActivity target) {
        // When only the activity is given, the window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardPackageDetailActivity_ViewBinding(final CardPackageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_card_package_backgroud, "field 'mBackgroud'", ImageView.class);
        target.mCardPackageTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_package_title, "field 'mCardPackageTitle'", TextView.class);
        target.mCardPackageSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_package_subtitle, "field 'mCardPackageSubTitle'", TextView.class);
        target.mTeachingMaterial = Utils.findRequiredViewAsType(source, R.id.tv_package_teaching_material, "field 'mTeachingMaterial'", TextView.class);
        target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_package_introduce, "field 'mIntroduce'", TextView.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.tv_package_year, "field 'mYear'", TextView.class);
        target.mTarget = Utils.findRequiredViewAsType(source, R.id.tv_package_target, "field 'mTarget'", TextView.class);
        // The view is found once and then cast, so the field and the click listener refer to the
        // same button.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
        submitView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not start
        // two claims or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardPackageDetailActivity target = this.target;
        // A second unbind call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroud = null;
        target.mCardPackageTitle = null;
        target.mCardPackageSubTitle = null;
        target.mTeachingMaterial = null;
        target.mIntroduce = null;
        target.mYear = null;
        target.mTarget = null;
        target.mSubmitBtn = null;

        // Detaching the listener drops the anonymous class's reference to the old activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
