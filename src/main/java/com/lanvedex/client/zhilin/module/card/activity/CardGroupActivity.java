/*
 * Lists the cards of one card package in a three-column grid and lets the user narrow the list by
 * star rating and by completion. The package comes from the launching intent and its cards are
 * fetched into allCards. Whenever the rating popup or the completion switch changes, filterCards
 * rebuilds the shown list, cards, from allCards and notifies the adapter. Tapping a card opens
 * CardsViewActivity at that card's position in the full, unfiltered list. The rating popup dims
 * the window while it is open and restores full opacity when dismissed.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.api.card.bean.response.CardsByCardPackageResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.base.helper.SpaceItemDecoration;
import com.lanvedex.client.zhilin.module.card.adapter.CardGroupListAdapter;
import com.lanvedex.client.zhilin.module.card.adapter.RatbarPopupAdapter;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.module.card.vo.RatbarPopupItemBean;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.RatbarPopup;

import java.util.ArrayList;

public class CardGroupActivity extends BaseToolbarActivity {

    private static final String extraCardPackageData = "extra_card_package_data";
    @BindView(R.id.ratbar_layout)
    LinearLayout mRatbarLayout;
    @BindView(R.id.iv_ratbar)
    ImageView mIvRatbar;
    @BindView(R.id.tv_ratbar)
    TextView mTvRatbar;
    @BindView(R.id.tv_is_complete)
    TextView mTvIsComplete;
    @BindView(R.id.sc_is_complete)
    SwitchCompat mScIsComplete;
    @BindView(R.id.recycler_card_group)
    RecyclerView mRecyclerCardGroup;

    /**
     * The package must fit in an intent extra, since it is read back with getParcelableExtra under
     * extraCardPackageData.
     */
    public static void start(Context context, CardPackageBean cardPackage) {
        Intent intent = new Intent();
        intent.setClass(context, CardGroupActivity.class);
        intent.putExtra(extraCardPackageData, cardPackage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_group);
        // initData must run before initViews. It creates ratbarItems, without which no
        // rating popup is built.
        init();
    }

    private void init() {
        initData();
        initViews();
        setupCompleteSwitch();
    }

    CardPackageBean cardPackage;

    /**
     * Without a package no request is made, the grid stays empty and no title is set.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            cardPackage = intent.getParcelableExtra(extraCardPackageData);
        }
        if (cardApi == null) {
            cardApi = new CardPackageApi();
        }
        if (cards == null) {
            cards = new ArrayList<>();
        }
        if (cardPackage != null) {
            // The grid is built only when the cards arrive. filterCards fills cards first, then
            // setupRecycler gives that same list to the adapter, and later filtering clears and
            // refills it in place.
            cardApi.loadCardsByCardPackage(cardPackage.getCardPackageId(), new SimpleObserver<CardsByCardPackageResultBean>() {
                @Override
                public void onSuccess(CardsByCardPackageResultBean cardsByCardPackageResultBean) {
                    allCards = cardsByCardPackageResultBean.getList();
                    filterCards();
                    setupRecycler();
                }
            });
        }
        // The stars are listed from five down to one, and the popup's click handler relies on this
        // order to turn a position into a rating.
        ratbarItems = new ArrayList<>(5);
        ratbarItems.add(new RatbarPopupItemBean(R.drawable.learn_card_star5));
        ratbarItems.add(new RatbarPopupItemBean(R.drawable.learn_card_star4));
        ratbarItems.add(new RatbarPopupItemBean(R.drawable.learn_card_star3));
        ratbarItems.add(new RatbarPopupItemBean(R.drawable.learn_card_star2));
        ratbarItems.add(new RatbarPopupItemBean(R.drawable.learn_card_star1));
    }

    CardGroupListAdapter cardAdapter;
    CardPackageApi cardApi;
    ArrayList<CardBean> cards;
    ArrayList<CardBean> allCards;

    /**
     * Runs once per successful load; later filter changes reuse this adapter instead of rebuilding
     * it. Both spacing arguments are 4 dp.
     */
    private void setupRecycler() {
        if (cards != null) {
            cardAdapter = new CardGroupListAdapter(R.layout.item_card_group_view, cards);
            mRecyclerCardGroup.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerCardGroup.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 4.0f), DensityUtils.dp2px(this, 4.0f)));
            mRecyclerCardGroup.setAdapter(cardAdapter);
            cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position counts within the filtered list, so indexOf maps the card back to
                    // its place in allCards, which is what the viewer opens at. For example, with
                    // only 3-star cards shown, the first tile may be index 6 of allCards.
                    CardBean cardBean = cards.get(position);
                    CardsViewActivity.startAtIndex(CardGroupActivity.this, allCards.indexOf(cardBean));
                }
            });
        }
    }

    private void initViews() {
        if (cardPackage != null) {
            setTitle(cardPackage.getCardPackageName());
        }
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));
        setupRatbarPopup();
    }

    PopupWindow ratbarPopup;
    RatbarPopupAdapter ratbarAdapter;
    ArrayList<RatbarPopupItemBean> ratbarItems;

    /**
     * The popup is built once here. Without ratbarItems it stays null and showRatbarPopup does
     * nothing.
     */
    private void setupRatbarPopup() {
        if (ratbarItems != null) {
            ratbarAdapter = new RatbarPopupAdapter(R.layout.item_ratbar_popup_layout, ratbarItems);
            ratbarPopup = RatbarPopup.createRatbarPopup(this, ratbarAdapter);
            ratbarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            ratbarAdapter.addHeaderView(createAllItem());
            ratbarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position 0 gives 5 - 0 = 5 stars and position 4 gives 1 star. Positions
                    // outside the list are ignored.
                    if (position >= 0 && position < ratbarItems.size()) {
                        // Items are listed from five stars down to one
                        ratbarFilter = ratbarItems.size() - position;
                        showRatbarIcon(ratbarItems.get(position).getDrawbleRes());
                        filterCards();
                        ratbarPopup.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Header row that clears the rating filter by setting ratbarFilter to 0, and shows its own
     * text in place of the star icon.
     */
    private View createAllItem() {
        TextView allItem = new TextView(this);
        allItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        allItem.setText(R.string.all_card);
        allItem.setTextColor(ContextCompat.getColor(this, R.color.color_636363));
        allItem.setTextSize(15.0f);
        allItem.setGravity(Gravity.CENTER);
        allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardGroupActivity.this.ratbarFilter = 0;
                showRatbarText(allItem.getText().toString());
                filterCards();
                ratbarPopup.dismiss();
            }
        });
        return allItem;
    }

    /**
     * Drops the popup 10 dp below the rating text and halves the window alpha; the dismiss
     * listener sets it back to 1.
     */
    private void showRatbarPopup() {
        if (ratbarPopup != null) {
            ratbarPopup.showAsDropDown(mTvRatbar, DensityUtils.dp2px(this, 0.0f), DensityUtils.dp2px(this, 10.0f));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    @OnClick(R.id.ratbar_layout)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ratbar_layout:
                showRatbarPopup();
                break;
        }
    }

    /**
     * With the switch on only unfinished cards show, and with it off all cards show. Every change
     * refilters at once.
     */
    private void setupCompleteSwitch() {
        mScIsComplete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //筛选未完成
                    mTvIsComplete.setText(R.string.no_learn_complate);
                    showComplete = false;
                } else {
                    mTvIsComplete.setText(R.string.card_all);
                    showComplete = true;
                }
                filterCards();
            }
        });
    }

    /**
     * When true, completion does not filter the list; when false, completed cards are hidden.
     */
    boolean showComplete = true;

    private void showRatbarText(CharSequence text) {
        mTvRatbar.setVisibility(View.VISIBLE);
        mTvRatbar.setText(text);
        mIvRatbar.setVisibility(View.GONE);
    }

    private void showRatbarIcon(@DrawableRes int resId) {
        mIvRatbar.setVisibility(View.VISIBLE);
        mIvRatbar.setImageResource(resId);
        mTvRatbar.setVisibility(View.GONE);
    }

    // 0 means no rating filter
    int ratbarFilter = 0;

    /**
     * A card passes when it matches the chosen rating, or no rating is chosen, and when completed
     * cards are allowed or it is not completed. For example, ratbarFilter 3 with the switch on
     * keeps only unfinished 3-star cards. The same list object is refilled, and before the grid
     * exists there is no adapter to notify.
     */
    private void filterCards() {
        if (allCards != null) {
            if (cards == null) {
                cards = new ArrayList<>();
            } else {
                cards.clear();
            }
            for (CardBean card : allCards) {
                boolean isComplate = card.isComplate();
                if (ratbarFilter == 0 || ratbarFilter == card.getRatbar()) {
                    if (showComplete || !isComplate) {
                        cards.add(card);
                    }
                }
            }
            if (cardAdapter != null) {
                cardAdapter.notifyDataSetChanged();
            }
        }
    }
}
