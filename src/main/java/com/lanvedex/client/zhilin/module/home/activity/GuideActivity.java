/*
 * Runs the first-launch guide as a pager of full-page guide images; the last page's fragment is
 * built in its final-page mode, and a page indicator follows the selection. A drag on the last
 * page that comes to rest without settling onto another page marks the app as set up and hands
 * over to LaunchRouter. The router's Navigator callbacks here then open login, main or a fresh
 * guide and finish this screen. If the launch extras flag an update, the update screen is started
 * over the guide.
 */
package com.lanvedex.client.zhilin.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.prefs.AppSettings;
import com.lanvedex.client.zhilin.module.base.activity.BaseFullScreenActivity;
import com.lanvedex.client.zhilin.module.common.activity.UpdateActivity;
import com.lanvedex.client.zhilin.module.common.widget.BannerIndicator;
import com.lanvedex.client.zhilin.module.home.fragment.GuideFragment;
import com.lanvedex.client.zhilin.module.home.routing.LaunchRouter;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseFullScreenActivity implements LaunchRouter.Navigator {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.bi_indicator)
    BannerIndicator mIndicator;

    List<View> pageViews;

    LaunchRouter router;

    /**
     * The length of this array sets the indicator's dot count, the adapter's page count and the
     * offscreen limit, so adding an image changes all three.
     */
    Integer[] guideImages = {
            R.drawable.image_guide1,
            R.drawable.image_guide2,
            R.drawable.image_guide3
    };

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initViews();
    }

    private void initViews() {
        initPages();
        setupIndicator();
        setupPageListener();
    }

    private void setupIndicator() {
        mIndicator.setNumber(guideImages.length);
        // The indicator is hidden, but it still receives positions from the page listener.
        mIndicator.setVisibility(View.GONE);
        // apply adapter to indicate the pager
        setupPager();
    }

    private void setupPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Only the last position passes true; with three images that is position 2.
                if (position == (guideImages.length - 1)) {
                    return GuideFragment.newInstance(guideImages[position], true);
                } else {
                    return GuideFragment.newInstance(guideImages[position], false);
                }
            }
        });
        // A limit equal to the page count keeps every guide page alive while swiping.
        mViewPager.setOffscreenPageLimit(guideImages.length);
    }

    private void initPages() {
        // The router calls back into this activity, which implements Navigator.
        if (router == null) {
            router = new LaunchRouter(this);
        }

        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }

        for (Integer guideImage : guideImages) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(guideImage);
            pageViews.add(image);
        }

        // The flag is set only when LaunchActivity forwarded its version-check extras.
        // start(Context) passes none, so a restarted guide does not reopen the update screen.
        if (getIntent().getBooleanExtra(LaunchActivity.EXTRA_IS_UPDATE, false)) {
            UpdateActivity.start(this, getIntent().getExtras());
        }
    }

    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts false. A drag clears it, and settling or coming to rest sets it, so it tells
            // whether the current gesture has already moved or finished.
            boolean settled;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE: {
                        // Finishes only when a drag ends idle on the last page without a SETTLING
                        // phase. Swiping from page 1 to page 2 settles first and does not finish,
                        // while a further drag on page 2 that goes straight to IDLE does.
                        if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1
                                && !settled) {
                            finishGuide();
                        }
                        // Setting it here stops a repeated IDLE event from finishing the guide
                        // twice.
                        settled = true;
                        break;
                    }
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        settled = false;
                        break;
                    }
                    case ViewPager.SCROLL_STATE_SETTLING: {
                        settled = true;
                        break;
                    }
                }
            }
        });
    }

    public void finishGuide() {
        // Marking the app enabled turns LaunchRouter's first-launch check false, so route() picks
        // main when the user is logged in and login otherwise.
        AppSettings.getInstance().setEnabled(true);
        router.route();
    }

    @Override
    public void openLogin() {
        SmsLoginActivity.start(this);
        finish();
    }

    @Override
    public void openGuide() {
        // restart
        GuideActivity.start(this);
        finish();
    }

    @Override
    public void openMain() {
        MainActivity.start(this);
        finish();
    }
}
