/*
 * Connects MineFragment to its inflated view. The constructor looks up four views and stores them
 * in the fragment's fields. It then finds eight tappable views and gives each a debouncing
 * listener that calls the fragment's single onClick, which switches on the view id. Each tappable
 * view is also kept in its own field so that unbind can detach its listener; unbind nulls the
 * fragment's fields and these references, and a second call throws.
 */
package com.lanvedex.client.zhilin.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View viewAboutUs;
    private View viewFeedback;
    private View viewContactUs;
    private View viewMyError;
    private View viewMyScore;
    private View viewMyCurriculum;
    private View viewMyCard;
    private View viewHeadLayout;

    /**
     * Lookups run against source, the fragment's root view; a required id that is absent or of
     * another type stops binding with an exception.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // These four are the fields that showUserInfo and setupVideoList use, so they are non-null
        // only between this constructor and unbind.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mUserName'", TextView.class);
        target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_brief_introduction, "field 'mIntroduction'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mVideoHistroy = Utils.findRequiredViewAsType(source, R.id.video_histroy, "field 'mVideoHistroy'", RecyclerView.class);
        // The description string names the target method in the exception message if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.head_layout, "method 'onClick'");
        viewHeadLayout = view;
        // Debouncing drops rapid repeat taps, so one tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each following block repeats the same pattern; their order decides only which missing id
        // is reported first.
        view = Utils.findRequiredView(source, R.id.cov_my_card, "method 'onClick'");
        viewMyCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_my_curriculum, "method 'onClick'");
        viewMyCurriculum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_my_score, "method 'onClick'");
        viewMyScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_my_error, "method 'onClick'");
        viewMyError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_contact_us, "method 'onClick'");
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_feedback, "method 'onClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_about_us, "method 'onClick'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so that the field can be cleared before the fragment's
        // fields are nulled through it.
        MineFragment target = this.target;
        // A second call throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this runs, the mUserName check in loadUserInfo sees null and skips drawing.
        target.mUserName = null;
        target.mIntroduction = null;
        target.mAvatar = null;
        target.mVideoHistroy = null;

        // Removing each listener drops the path from these views back to the fragment through the
        // anonymous listeners.
        viewHeadLayout.setOnClickListener(null);
        viewHeadLayout = null;
        viewMyCard.setOnClickListener(null);
        viewMyCard = null;
        viewMyCurriculum.setOnClickListener(null);
        viewMyCurriculum = null;
        viewMyScore.setOnClickListener(null);
        viewMyScore = null;
        viewMyError.setOnClickListener(null);
        viewMyError = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
    }
}
