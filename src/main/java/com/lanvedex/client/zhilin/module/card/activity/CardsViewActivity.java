/*
 * Pages through the cards of one package, one fragment per card, with a progress bar showing the
 * position. init parses the intent for the package and start index, requests the cards, and sets
 * up the toolbar and pager. When the cards arrive, showCards sets the progress maximum, builds the
 * adapter once and jumps to currentIndex. A later intent goes to onNewIntent, which re-parses the
 * index, may step one card forward, and moves the pager without reloading. Page selection updates
 * currentIndex, and onPause saves the package and that index as history.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.api.card.bean.response.CardsByCardPackageResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.card.fragment.CardViewFragment;
import com.lanvedex.client.zhilin.module.card.service.SaveCardHistoryService;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.module.common.adapter.ViewPagerAdapter;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.DensityUtils;

import java.util.ArrayList;

/**
 * 功能：卡包视图
 */

public class CardsViewActivity extends BaseToolbarActivity {

    private static final String EXTRA_CARD_PACKAGE_DATA = "extra_card_package_data";
    private static final String EXTRA_CURRENT_INDEX = "extra_current_index";
    private static final String EXTRA_IS_TO_NEXT = "extra_is_to_next";

    /**
     * These are computed once, when the class loads, from the application context; zeroDimen is 0
     * px at any density.
     */
    public static int zeroDimen = DensityUtils.dp2px(AppContext.getContext(), 0.0F);
    public static int twelveDimen = DensityUtils.dp2px(AppContext.getContext(), 12.0F);

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.study_progress)
    ProgressBar mStudyProgress;
    CardPackageApi cardApi;
    CardPackageBean cardPackage;
    ArrayList<CardBean> cardList;
    /**
     * The zero-based card position. The intent sets it, page selection updates it, and saveHistory
     * persists it.
     */
    int currentIndex = 0;

    public static void start(Context context, CardPackageBean cardPackageBean) {
        start(context, cardPackageBean, 0);
    }

    public static void start(Context context, CardPackageBean cardPackageBean, int currentIndex) {
        Intent intent = new Intent();
        intent.setClass(context, CardsViewActivity.class);

        intent.putExtra(EXTRA_CARD_PACKAGE_DATA, cardPackageBean);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);

        context.startActivity(intent);
    }

    /**
     * Sends only the index. parseIntent keeps the package it already holds because it reads the
     * package extra only while that field is null.
     */
    public static void startAtIndex(Context context, int currentIndex) {
        Intent intent = new Intent();
        intent.setClass(context, CardsViewActivity.class);

        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);

        context.startActivity(intent);
    }

    public static void startAtIndexWithDirection(Context context, int currentIndex, boolean isToNext) {
        Intent intent = new Intent();
        intent.setClass(context, CardsViewActivity.class);

        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_IS_TO_NEXT, isToNext);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_view);

        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the index is re-read here and no new card request is made, because loadCards is not
        // called again.
        super.onNewIntent(intent);
        parseIntent(intent);
        showCards();
    }

    private void init() {
        // The intent must be parsed first so setupToolbar() can use the package name as title.
        loadInitialData();
        setupToolbar();
        setupViewPager();
    }

    private void setupToolbar() {
        if (cardPackage != null) {
            setTitle(cardPackage.getCardPackageName());
        }
        toolbarDelegate.setRightImage(R.drawable.learn_group);
    }

    private void loadInitialData() {
        parseIntent(getIntent());
        loadCards();
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            // Once set, the package is never replaced by later intents, even one that carries a
            // different package.
            if (cardPackage == null) {
                cardPackage = intent.getParcelableExtra(EXTRA_CARD_PACKAGE_DATA);
            }
            currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0);
            boolean isNextCard = intent.getBooleanExtra(EXTRA_IS_TO_NEXT, false);
            // Example: index 3 with isToNext and 10 cards loaded becomes 4; the last card stays.
            // Before the list arrives no step is taken.
            if (isNextCard && cardList != null && currentIndex < cardList.size() - 1) {
                currentIndex += 1;
            }
        }
    }

    private void loadCards() {
        // The null check on cardApi means cards are requested at most once per activity, and only
        // when a package was given.
        if (cardApi == null) {
            cardApi = new CardPackageApi();
            if (cardPackage != null) {
                cardApi.loadCardsByCardPackage(cardPackage.getCardPackageId(), new SimpleObserver<CardsByCardPackageResultBean>() {

                    @Override
                    public void onSuccess(CardsByCardPackageResultBean resultBean) {
                        CardsViewActivity.this.cardList = resultBean.getList();
                        showCards();
                    }
                });
            }
        }
    }

    private void setupViewPager() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Progress is one-based: selecting page 0 shows progress 1.
                currentIndex = position;
                mStudyProgress.setProgress(currentIndex + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolbarDelegate.setRightClickListener(this::openCardGroup);
    }

    private void openCardGroup(View v) {
        CardGroupActivity.start(this, cardPackage);
    }

    /**
     * 显示卡片
     */
    private void showCards() {
        // Before the card list arrives there is nothing to page through, so neither the progress
        // bar nor the pager changes.
        if (cardList == null) {
            return;
        }

        // For example, with 10 cards at index 3 the bar gets maximum 10 and progress 4.
        updateProgressMax(cardList.size());

        // 首次显示
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdapter<CardViewFragment>(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    // Each fragment is built from the live cardList at its position, and getCount
                    // reads the same list's size.
                    return CardViewFragment.newInstance(cardList.get(position), position);
                }

                @Override
                public int getCount() {
                    return cardList.size();
                }

            };
            mViewPager.setAdapter(pagerAdapter);
        }

        // Passing false jumps straight to the page without the scroll animation.
        mViewPager.setCurrentItem(currentIndex, false);
    }

    ViewPagerAdapter<CardViewFragment> pagerAdapter;

    /**
     * 更新进度
     *
     * @param size 卡片总数
     */
    private void updateProgressMax(int size) {
        mStudyProgress.setMax(size);
        mStudyProgress.setProgress(currentIndex + 1);
    }

    @Override
    protected void onPause() {
        // History is saved before super.onPause, each time the screen leaves the foreground.
        saveHistory();
        super.onPause();
    }

    public void saveHistory() {
        SaveCardHistoryService.saveHistory(this, cardPackage, currentIndex);
    }
}
