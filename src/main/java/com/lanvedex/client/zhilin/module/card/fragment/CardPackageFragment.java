/*
 * Shows the user's purchased card packages in a list. It starts loading them in onCreate and fills
 * one shared items list with an optional history head row followed by one row per package. Once
 * the view exists, an adapter is built over that same list and a local receiver is registered. Its
 * broadcasts either refresh the head row from the cache or reload the whole list. Taps on a row
 * open the cards view, the sub-package list or the package detail, depending on the row.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.api.card.bean.response.CardPackageResultBean;
import com.lanvedex.client.zhilin.manager.card.CardPackageCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.model.vo.CardPackageHistory;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivity;
import com.lanvedex.client.zhilin.module.card.activity.CardsViewActivity;
import com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivity;
import com.lanvedex.client.zhilin.module.card.adapter.CardPackageListAdapter;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageItemBean;

import java.util.ArrayList;
import java.util.List;

/** * description:卡包列表页 */
public class CardPackageFragment extends BaseNormalFragment {
    private static final String ARG_INDEX_KEY = "des";

    /**
     * Puts indexKey in the arguments under ARG_INDEX_KEY, so the value comes back with the
     * fragment when it is recreated.
     */
    public static CardPackageFragment newInstance(int indexKey) {
        CardPackageFragment cardPackageFragment = new CardPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX_KEY, indexKey);
        cardPackageFragment.setArguments(bundle);
        return cardPackageFragment;
    }

    @BindView(R.id.recycler_card_package_list)
    RecyclerView mRecyclerCardList;

    CardPackageApi cardPackageApi;

    /**
     * This is the one list behind the adapter. loadCardPackages creates it, showCardPackages fills
     * it and the receiver edits it. Because the adapter wraps this same instance, each change
     * needs only notifyDataSetChanged.
     */
    List<CardPackageItemBean> items;
    CardPackageListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_package;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the view exists. If the answer comes first, showCardPackages
        // fills items with no adapter to notify, and setupRecyclerView later wraps the already
        // filled list.
        loadCardPackages();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
    }

    private void initPage() {
        initRecyclerView();
        registerCardReceiver();
    }

    private void loadCardPackages() {
        // An existing list is kept, so a reload after a broadcast refills the list the adapter
        // holds instead of replacing it.
        if (items == null) {
            items = new ArrayList<>();
        }

        if (cardPackageApi == null) {
            cardPackageApi = new CardPackageApi();
        }
        cardPackageApi.loadPurchasedCardPackages(new SimpleObserver<CardPackageResultBean>() {
            @Override
            public void onSuccess(CardPackageResultBean model) {
                showCardPackages(model);
            }
        });
    }

    private void showCardPackages(CardPackageResultBean model) {
        // A result with no list leaves the current rows as they were.
        if (items != null && model.getList() != null) {
            items.clear();
            //插入最近的练习历史
            CardPackageHistory history = CardPackageCache.getInstance().getLatestHistory();
            // The head row comes first. With a history and two packages the rows are the head at 0
            // and the packages at 1 and 2, in the order of the result.
            if(history!=null){
                items.add(new CardPackageItemBean(CardPackageItemBean.CURRENT_CARD_ITEM, history));
            }
            //真实数据
            for (int i = 0; i < model.getList().size(); i++) {
                CardPackageBean cardPackageBean = model.getList().get(i);
                items.add(new CardPackageItemBean(CardPackageItemBean.CARD_ITEM, cardPackageBean));
            }
            // adapter is still null when the answer arrives before onViewCreated.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecyclerView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // items was created in onCreate, which runs before onViewCreated.
        if (items != null) {
            adapter = new CardPackageListAdapter(items);
            mRecyclerCardList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Tells the RecyclerView that its own size does not change with the adapter's content.
            mRecyclerCardList.setHasFixedSize(true);
            mRecyclerCardList.setAdapter(adapter);
            // Child clicks come from the ids registered with addOnClickListener in the adapter's
            // bindItem.
            adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes items directly, since the adapter shows that same list and no header is
        // added here.
        CardPackageItemBean item = items.get(position);
        CardPackageBean cardPackageBean = item.getCardPackageBean();
        switch (item.getItemType()) {
            case CardPackageItemBean.CURRENT_CARD_ITEM:
                // Only a history object carries a saved position, so the cards view reopens at
                // that card.
                if (cardPackageBean instanceof CardPackageHistory) {
                    CardsViewActivity.start(getContext(), cardPackageBean, ((CardPackageHistory) cardPackageBean).getPosition());
                }
                break;
            case CardPackageItemBean.CARD_ITEM:
                if (cardPackageBean != null) {
                    //判断是否有子卡包
                    if (cardPackageBean.isHaveCardPackage() == true) {
                        SubCardPackageActivity.start(getContext(), cardPackageBean.getCardPackageId()
                            ,cardPackageBean.getCardPackageName());
                    } else {
                        CardPackageDetailActivity.start(getContext(), cardPackageBean.getCardPackageId());
                    }
                }
                break;
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // These actions arrive only through LocalBroadcastManager, registered in
            // registerCardReceiver.
            switch (intent.getAction()) {
                case "com.lanvedex.client.zhilin.card_history":
                    // Refreshes the head row from the cache. If row 0 is already a head it is
                    // replaced; otherwise a new head is put in front and the package rows shift
                    // down by one. An empty list is left alone, so no head row is made before
                    // packages have loaded.
                    if (items != null && !items.isEmpty()) {
                        if (items.get(0).getItemType() == CardPackageItemBean.CURRENT_CARD_ITEM) {
                            items.set(0, new CardPackageItemBean(CardPackageItemBean.CURRENT_CARD_ITEM, CardPackageCache.getInstance().getLatestHistory()));
                        } else {
                            items.add(0, new CardPackageItemBean(CardPackageItemBean.CURRENT_CARD_ITEM, CardPackageCache.getInstance().getLatestHistory()));
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Reloads everything from the server, and that rebuilds the head row from the
                // cache as well.
                case "com.lanvedex.client.zhilin.user_get_card":
                    loadCardPackages();
                    break;
            }
        }
    };

    private void registerCardReceiver() {
        IntentFilter filter = new IntentFilter();
        //卡包信息
        filter.addAction("com.lanvedex.client.zhilin.card_history");
        //刷新卡包列表
        filter.addAction("com.lanvedex.client.zhilin.user_get_card");
        // A view made again replaces the registration of the one before.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made each time the view is created.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }
}
