/*
 * Lists the sub-packages of one package in a two-column grid and opens the card viewer when an
 * item's child view is tapped. loadData reads the id and title and creates an empty list, then
 * requests the sub-packages. setupToolbar sets the title and builds the adapter around that same
 * list. The response refills the list in place and notifies the adapter. Because the adapter and
 * showList share one list instance, replacing the list instead of mutating it would leave the grid
 * stale.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.api.card.bean.response.SubCardPackageListResultBean;
import com.lanvedex.client.zhilin.manager.card.CardPackageCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.card.adapter.SubCardPackageAdapter;
import com.lanvedex.client.zhilin.module.card.vo.SubCardPackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：子包 二级活页
 */

public class SubCardPackageActivity extends BaseToolbarActivity {

    private static final String EXTRA_CARD_PACKAGE_ID = "extra_card_package_id";
    private static final String EXTRA_CARD_PACKAGE_TITLE = "extra_card_package_title";

    @BindView(R.id.recycler_sub_card_package_list)
    RecyclerView mRecyclerCardList;

    SubCardPackageAdapter adapter;
    /**
     * Created in loadData and handed to the adapter. showList only clears and refills it, so the
     * adapter keeps seeing the same object.
     */
    List<SubCardPackageBean> cardPackages;
    CardPackageApi cardApi;
    String cardPackageId;
    String cardPackageTitle;

    public static void start(Context context, String packageId, String cardTitle) {
        Intent intent = new Intent();
        intent.setClass(context, SubCardPackageActivity.class);
        intent.putExtra(EXTRA_CARD_PACKAGE_ID, packageId);
        intent.putExtra(EXTRA_CARD_PACKAGE_TITLE, cardTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_card_package_list);

        init();
    }

    private void init() {
        loadData();
        setupToolbar();
        initListeners();
    }

    private void setupToolbar() {
        // Falls back to the card_list string resource when the title extra is missing or empty.
        if (TextUtils.isEmpty(cardPackageTitle)) {
            setTitle(R.string.card_list);
        } else {
            setTitle(cardPackageTitle);
        }

        setupAdapter();
    }

    private void setupAdapter() {
        // loadData always creates the list before this runs, so the adapter is built even while
        // the list is still empty.
        if (cardPackages != null) {
            adapter = new SubCardPackageAdapter(
                    R.layout.item_sub_card_package_view,
                    cardPackages);
            // Two columns per row; setHasFixedSize tells the RecyclerView its size does not depend
            // on the adapter contents.
            mRecyclerCardList.setLayoutManager(new GridLayoutManager(this, 2));
            mRecyclerCardList.setHasFixedSize(true);
            mRecyclerCardList.setAdapter(adapter);

            // This listener fires for child views the adapter registers as clickable, not for taps
            // on the whole item.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // 查看子包
                    SubCardPackageBean cardPackage = cardPackages.get(position);
                    // History is looked up by the tapped sub-package's own id.
                    int historyIndex = CardPackageCache.getInstance().findHistoryPosition(cardPackage.getCardPackageId());
                    // A negative history position is clamped to 0, so the viewer opens at the first
                    // card.
                    historyIndex = historyIndex < 0 ? 0 : historyIndex;
                    // Example: a saved position of 5 opens the viewer at the sixth card, and no
                    // history opens it at the first.
                    CardsViewActivity.start(SubCardPackageActivity.this, cardPackage, historyIndex);
                }
            });
        }
    }

    private void loadData() {
        if (getIntent() != null) {
            cardPackageId = getIntent().getStringExtra(EXTRA_CARD_PACKAGE_ID);
            cardPackageTitle = getIntent().getStringExtra(EXTRA_CARD_PACKAGE_TITLE);
        }

        cardPackages = new ArrayList<>();

        cardApi = new CardPackageApi();
        // Without an id no request is sent and the grid stays empty.
        if (!TextUtils.isEmpty(cardPackageId)) {
            cardApi.loadSubCardPackages(cardPackageId, new SimpleObserver<SubCardPackageListResultBean>() {

                @Override
                public void onSuccess(SubCardPackageListResultBean resultBean) {
                    showList(resultBean);
                }
            });
        }
    }

    private void showList(SubCardPackageListResultBean resultBean) {
        if (cardPackages == null) {
            cardPackages = new ArrayList<>();
        }
        // Clear then addAll replaces the contents: a response of 4 items after one of 6 leaves
        // exactly 4.
        cardPackages.clear();
        cardPackages.addAll(resultBean.getList());

        // The adapter is built synchronously in init, so it normally exists when the asynchronous
        // response arrives; the guard skips notifying otherwise.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initListeners() {
    }

}
