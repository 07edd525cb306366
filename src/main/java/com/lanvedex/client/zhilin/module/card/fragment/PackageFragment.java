/*
 * Shows the card packages as a list and opens a screen for the tapped package. Loading starts in
 * onCreate, before the view exists, and fills the shared itemList when the request succeeds. The
 * RecyclerView adapter is built over that same list in onViewCreated. Because both steps share one
 * list, the order does not matter: a late response refreshes the adapter, and an early one is
 * already in the list when the adapter is made.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.api.card.bean.response.CardPackageResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivity;
import com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivity;
import com.lanvedex.client.zhilin.module.card.adapter.CardPackageListAdapter;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageItemBean;

import java.util.ArrayList;
import java.util.List;

public class PackageFragment extends BaseNormalFragment {

    @BindView(R.id.recycler_card_package_list)
    RecyclerView mRecyclerCardList;

    /**
     * Created once and reused, and the adapter holds this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<CardPackageItemBean> itemList;
    CardPackageListAdapter adapter;
    CardPackageApi cardPackageApi;


    public static PackageFragment newInstance() {
        PackageFragment fragment = new PackageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_package;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        //初始化Recycler
        initRecycler();

        afterInit();
    }

    private void loadData(){
        // Created here because onCreate runs before onViewCreated, so the list already exists when
        // setupAdapter checks it.
        if(itemList == null){
            itemList = new ArrayList<>();
        }

        if(cardPackageApi == null){
            cardPackageApi = new CardPackageApi();
        }
        cardPackageApi.loadCardPackages(new SimpleObserver<CardPackageResultBean>() {
            @Override
            public void onSuccess(CardPackageResultBean cardPackageResultBean) {
                showCardPackages(cardPackageResultBean);
            }
        });
    }

    private void showCardPackages(CardPackageResultBean cardPackageResultBean){
        // The old items are cleared only when the response carries a list, so a response without
        // one leaves the earlier items shown.
        if(itemList != null && cardPackageResultBean.getList() != null){
            itemList.clear();
            for(int i = 0; i < cardPackageResultBean.getList().size(); i++){
                CardPackageBean cardPackageBean = cardPackageResultBean.getList().get(i);
                itemList.add(new CardPackageItemBean(CardPackageItemBean.CARD_ITEM, cardPackageBean));
            }
        }
        // The adapter is still null if the response arrives before onViewCreated; the items are
        // then already in itemList when setupAdapter wraps it.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecycler(){
        setupAdapter();
    }

    /**
     * 初始化列表
     */
    private void setupAdapter(){
        if(itemList == null){
            return;
        }

        adapter = new CardPackageListAdapter(itemList);
        mRecyclerCardList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerCardList.setHasFixedSize(true);
        mRecyclerCardList.setAdapter(adapter);
        // Only clicks on child views inside a row come through this listener, not clicks on the
        // row itself.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * 列表点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows of another type, or without a package bean, are ignored. A package that has
        // sub-packages opens the sub-package list with its id and name, and any other package
        // opens its detail screen by id.
        CardPackageItemBean item = itemList.get(position);
        CardPackageBean cardPackageBean = item.getCardPackageBean();
        if(item.getItemType() == CardPackageItemBean.CARD_ITEM && cardPackageBean != null){
            if(cardPackageBean.isHaveCardPackage()){
                SubCardPackageActivity.start(getContext(), cardPackageBean.getCardPackageId(), cardPackageBean.getCardPackageName());
            }else{
                CardPackageDetailActivity.start(getContext(), cardPackageBean.getCardPackageId());
            }
        }
    }

    private void afterInit() {

    }
}
