/*
 * Builds and shows a scrolling home page from one server response. loadHomeData fetches the page,
 * and buildItems turns the response into a flat list of typed items: slides, fixed menu options,
 * activities, a course section and a card section. A four-column grid RecyclerView displays that
 * list, with each item choosing its own span. The request starts in onCreate and the adapter is
 * made in onViewCreated, so the response may arrive before or after the adapter exists. A local
 * broadcast reloads the whole page, and item child clicks open the matching screen.
 */
package com.lanvedex.client.zhilin.module.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.home.HomeApi;
import com.lanvedex.client.zhilin.api.home.bean.response.HomeResultBean;
import com.lanvedex.client.zhilin.http.rx.BaseObserver;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivity;
import com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivity;
import com.lanvedex.client.zhilin.module.common.activity.SignActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebViewActivity;
import com.lanvedex.client.zhilin.module.exercise.activity.ExerciseActivity;
import com.lanvedex.client.zhilin.module.home.adapter.HomeSectionMultipleAdapter;
import com.lanvedex.client.zhilin.module.home.vo.HomeCardBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeCurriculumBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeMultipleItem;
import com.lanvedex.client.zhilin.module.home.vo.HomeOptionBean;
import com.lanvedex.client.zhilin.module.home.vo.LabelBean;
import com.lanvedex.client.zhilin.module.home.vo.Tag;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.ServerUrls;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseNormalFragment {

    private static final String EXTRA_DES = "des";
    @BindView(R.id.recycler_home)
    RecyclerView mRecyclerSection;

    HomeApi homeApi;
    /**
     * Created once in loadHomeData and afterwards only cleared and refilled, never replaced,
     * because setupRecyclerView hands this same list object to the adapter.
     */
    List<HomeMultipleItem> items;
    HomeSectionMultipleAdapter adapter;

    /**
     * Each matching local broadcast refetches and rebuilds the entire home page, not just the card
     * section.
     */
    BroadcastReceiver cardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadHomeData();
        }
    };

    public static MainFragment newInstance(int des) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_DES, des);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before any view exists. If the response lands first, items is already filled
        // when setupRecyclerView builds the adapter; if it lands later, onSuccess notifies the
        // existing adapter.
        loadHomeData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        registerCardReceiver();
        initRecyclerView();
    }

    private void loadHomeData() {
        // Both lazy checks matter because this runs again for every broadcast, and a new list here
        // would no longer be the one given to the adapter.
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        homeApi.getHomePage(new SimpleObserver<HomeResultBean>(getActivity(), new BaseObserver.Options().setLoading(true)) {
            @Override
            public void onSuccess(HomeResultBean homeResultBean) {
                // A null or unsuccessful response leaves the previous items and screen as they
                // were.
                if (homeResultBean == null || !homeResultBean.isSuccess()) {
                    return;
                }
                homeResultBean.getPicSowingList();
                buildItems(homeResultBean);
                // adapter is still null when the response arrives before onViewCreated; the filled
                // list is then picked up when setupRecyclerView creates the adapter.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Checking the footer count keeps repeated reloads from stacking extra
                    // footers.
                    if (items.size() > 0 && adapter.getFooterLayoutCount() == 0) {
                        adapter.setFooterView(getLayoutInflater().inflate(R.layout.layout_recycler_footer,
                                (ViewGroup) mRecyclerSection.getParent(), false));
                    }
                }
            }
        });
    }

    /**
     * Rebuilds items in a fixed order: an optional slide item, four option items, a type 7 item,
     * the activity item, another type 7 item, the course section, a type 7 item and the card
     * section. With slides, two courses and one card, the item types read 1, 2, 2, 2, 2, 7, 3, 7,
     * 4, 5, 8, 5, 7, 4, 6.
     */
    private void buildItems(HomeResultBean homeResultBean) {
        if (items == null) return;
        items.clear();

        //初始化幻灯
        if (homeResultBean.getPicSowingList() != null && homeResultBean.getPicSowingList().size() > 0) {
            HomeMultipleItem slide = new HomeMultipleItem(1, homeResultBean.getPicSowingList());
            items.add(slide);
        }
        //默认选项
        HomeOptionBean baoming = new HomeOptionBean();
        // The first two options open WebViewActivity with a URL and title passed as extras. The
        // exercise and sign options carry no Bundle, so they start with no extras.
        baoming.setOptionName(getString(R.string.take_class_option));
        baoming.setOptionImg(R.drawable.icon_take_class);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", ServerUrls.enrollListUrl());
        bundle.putString("EXTRA_TITLE", getString(R.string.take_class_option));
        baoming.setArgs(bundle);
        baoming.setClazz(WebViewActivity.class);

        HomeOptionBean kecheng = new HomeOptionBean();
        kecheng.setOptionName(getString(R.string.curriculum_option));
        kecheng.setOptionImg(R.drawable.icon_curriculum);
        kecheng.setClazz(WebViewActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("EXTRA_URL", ServerUrls.courseListUrl());
        bundle1.putString("EXTRA_TITLE", getString(R.string.home_curriculum));
        kecheng.setArgs(bundle1);

        HomeOptionBean lianxi = new HomeOptionBean();
        lianxi.setOptionName(getString(R.string.exercise_option));
        lianxi.setOptionImg(R.drawable.icon_exercise);
        lianxi.setClazz(ExerciseActivity.class);

        HomeOptionBean qiandao = new HomeOptionBean();
        qiandao.setOptionName(getString(R.string.sign_option));
        qiandao.setOptionImg(R.drawable.icon_sign);
        qiandao.setClazz(SignActivity.class);

        items.add(new HomeMultipleItem(2
                , 1, baoming));
        items.add(new HomeMultipleItem(2
                , 1, kecheng));
        items.add(new HomeMultipleItem(2
                , 1, lianxi));
        items.add(new HomeMultipleItem(2
                , 1, qiandao));
        items.add(new HomeMultipleItem(7));
        //活动列表
        List activityList = homeResultBean.getActivityList();
        // Unlike slides, courses and cards, the activity item is added even when the list is null
        // or empty.
        items.add(new HomeMultipleItem(3, activityList));
        items.add(new HomeMultipleItem(7));
        //课程
        if (homeResultBean.getCourseList() != null && homeResultBean.getCourseList().size() > 0) {
            // Each course's labels become Tag objects in the same order. A bean with no labels is
            // not given tags here, so it keeps whatever tags it already had.
            items.add(new HomeMultipleItem(4, "精选好课"));
            for (HomeCurriculumBean bean : homeResultBean.getCourseList()) {
                if (bean.getLabel().size() > 0) {
                    Tag[] tags = new Tag[bean.getLabel().size()];
                    for (int i = 0; i < bean.getLabel().size(); i++) {
                        LabelBean labelBean = bean.getLabel().get(i);
                        Tag tag = new Tag();
                        tag.setTagText(labelBean.getLName());
                        // Each label color must be a string Color.parseColor accepts, such as
                        // #RRGGBB or #AARRGGBB; anything else throws IllegalArgumentException out
                        // of this method.
                        tag.setTagBackgroundColor(Color.parseColor(labelBean.getLColor()));
                        tags[i] = tag;
                    }
                    bean.setTags(tags);
                }
                items.add(new HomeMultipleItem(5, bean));
                // A type 8 item goes after every course except the last, so with three courses the
                // section reads 5, 8, 5, 8, 5.
                if (homeResultBean.getCourseList().indexOf(bean) < homeResultBean.getCourseList().size() - 1) {
                    items.add(new HomeMultipleItem(8));
                }
            }

        }
        items.add(new HomeMultipleItem(7));
        //卡包
        if (homeResultBean.getCardList() != null && homeResultBean.getCardList().size() > 0) {
            // Cards get the same label-to-tag conversion as courses, but no type 8 items between
            // them.
            items.add(new HomeMultipleItem(4, "精选卡包"));
            for (HomeCardBean bean : homeResultBean.getCardList()) {
                if (bean.getLabel().size() > 0) {
                    Tag[] tags = new Tag[bean.getLabel().size()];
                    for (int i = 0; i < bean.getLabel().size(); i++) {
                        LabelBean labelBean = bean.getLabel().get(i);
                        Tag tag = new Tag();
                        tag.setTagText(labelBean.getLName());
                        tag.setTagBackgroundColor(Color.parseColor(labelBean.getLColor()));
                        tags[i] = tag;
                    }
                    bean.setTags(tags);
                }
                items.add(new HomeMultipleItem(6, bean));
            }
        }
    }

    private void registerCardReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvedex.client.zhilin.user_get_card");
        // Registered when the view is set up and unregistered in onDestroy; a view made again
        // replaces the registration of the one before.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cardReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(cardReceiver, intentFilter);
    }

    private void initRecyclerView() {
        setupRecyclerView();
    }

    /**
     * The adapter wraps the items list created by loadHomeData, which onCreate started before this
     * view existed.
     */
    private void setupRecyclerView() {
        if (items != null) {
            adapter = new HomeSectionMultipleAdapter(items);
            adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
            adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // Span sizes come from each item, out of the 4 columns set below; an item
                    // returning 4 fills a whole row.
                    return adapter.getData().get(position).getSpanSize();
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

            mRecyclerSection.setLayoutManager(gridLayoutManager);
            mRecyclerSection.setAdapter(adapter);
            mRecyclerSection.setHasFixedSize(true);
            // The cache size is taken from the list size at this moment, so it is 0 if the
            // response has not arrived yet.
            mRecyclerSection.setItemViewCacheSize(items.size());
        }
    }

    /**
     * Dispatches on the id of the clicked child view and checks the item's data type before
     * casting, so a click whose item holds other data does nothing.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HomeMultipleItem item = (HomeMultipleItem) adapter.getData().get(position);
        Logger.info("view id=" + view.getId() + " view tag=" + view.getTag());
        switch (view.getId()) {
            case R.id.item_home_card:
                if (item.getData() instanceof HomeCardBean) {
                    HomeCardBean bean = (HomeCardBean) item.getData();
                    // Cards with sub-packages open the sub-package list with both id and name;
                    // others open the detail screen with the id only.
                    if (bean.isHaveCardPackage()) {
                        SubCardPackageActivity.start(getContext(), String.valueOf(bean.getId()), bean.getName());
                    } else {
                        CardPackageDetailActivity.start(getContext(), String.valueOf(bean.getId()));
                    }
                }
                break;
            case R.id.item_home_curriculum:
                if (item.getData() instanceof HomeCurriculumBean) {
                    HomeCurriculumBean bean = (HomeCurriculumBean) item.getData();
                    WebPlayerActivity.startWithUrl(getContext(), ServerUrls.detailUrl(String.valueOf(bean.getId())));
                }
                break;
            case R.id.item_home_option:
                if (item.getData() instanceof HomeOptionBean) {
                    HomeOptionBean bean = (HomeOptionBean) item.getData();
                    // An option without a target class is ignored; args, when present, are copied
                    // into the intent as extras.
                    if (bean.getClazz() != null) {
                        Intent intent = new Intent(getContext(), bean.getClazz());
                        if (bean.getArgs() != null) {
                            intent.putExtras(bean.getArgs());
                        }
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Releases the adapter and unregisters the receiver, so broadcasts no longer trigger
     * loadHomeData after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cardReceiver);
    }
}
