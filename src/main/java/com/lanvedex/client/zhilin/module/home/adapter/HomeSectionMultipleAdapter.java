/*
 * Drives the home feed list. Each item carries a type number from 1 to 8 that the constructor maps
 * to a layout, and binding switches on that number to fill the view from the item's data. It
 * checks the data's runtime class first, so data of the wrong class leaves the view untouched.
 * Types 1 and 3 host nested horizontal banner lists with page snapping that are built once and
 * kept in fields, and the head banner also gets a timer that advances it. The owner calls release
 * to stop that timer.
 */
package com.lanvedex.client.zhilin.module.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.TextFormats;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionView;
import com.lanvedex.client.zhilin.module.home.vo.HomeCardBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeCurriculumBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeHeadBannerBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeMiddleBannerBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeMultipleItem;
import com.lanvedex.client.zhilin.module.home.vo.HomeOptionBean;
import com.lanvedex.client.zhilin.module.home.widget.TagLayout;

import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeSectionMultipleAdapter extends
        BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {
    /**
     * Holds the first head-banner list that was set up. While it is non-null, later type-1 binds
     * skip setup, so the banner keeps the data it was first given.
     */
    RecyclerView headBannerRecycler;

    RecyclerView middleBannerRecycler;

    /**
     * Single background thread, used only to post the head banner's auto-advance; release shuts it
     * down.
     */
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    public HomeSectionMultipleAdapter(List<HomeMultipleItem> data) {
        super(data);
        // These type numbers must match the case labels in bindMultipleItem and the types that the
        // data items report.
        addItemType(1, R.layout.item_home_head_banner);
        addItemType(2, R.layout.item_home_option);
        addItemType(3, R.layout.item_home_middle_banner);
        addItemType(4, R.layout.item_home_head);
        addItemType(5, R.layout.item_home_curriculum);
        addItemType(6, R.layout.item_home_card);
        addItemType(7, R.layout.item_home_padd);
        addItemType(8, R.layout.item_home_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleItem item) {
        bindMultipleItem(helper, item);
    }

    protected void bindMultipleItem(BaseViewHolder helper, HomeMultipleItem item) {
        Object object = item.getData();
        switch (item.getItemType()) {
            case 1: // head banner
                // Only the check that the data is a List is made, not the element type, so the
                // cast below is unchecked.
                if (object instanceof List) {
                    final List<HomeHeadBannerBean> list = (List<HomeHeadBannerBean>) object;
                    if (headBannerRecycler == null) {
                        headBannerRecycler = helper.getView(R.id.recycler_banner);
                        final HomeHeadBannerAdapter adapter = new HomeHeadBannerAdapter(R.layout.item_banner_image, list);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                                LinearLayoutManager.HORIZONTAL, false);
                        headBannerRecycler.setLayoutManager(layoutManager);
                        headBannerRecycler.setHasFixedSize(true);
                        headBannerRecycler.setAdapter(adapter);

                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(headBannerRecycler);

                        // Starts far into the endless range so the user can also swipe backwards.
                        // With 3 banners this is position 150, and 150 % 3 = 0, so the first
                        // banner shows. An empty list gives 0, where the adapter reports no items.
                        final int startPosition = list.size() * 50;
                        headBannerRecycler.scrollToPosition(startPosition);
                        // auto-advance the banner every two seconds, on the UI thread that owns
                        // the list
                        final Runnable advance = new Runnable() {
                            int currentPosition, previousPosition, olderPosition;

                            @Override
                            public synchronized void run() {
                                if (currentPosition > 0) {
                                    olderPosition = previousPosition;
                                    previousPosition = currentPosition;
                                }
                                // When no item is fully visible, for example mid-snap, the layout
                                // manager reports -1, so the sum is 0 and the else branch falls
                                // back to the first partly visible item plus one.
                                currentPosition = layoutManager
                                        .findFirstCompletelyVisibleItemPosition() + 1;
                                if (currentPosition > 0) {
                                    headBannerRecycler.smoothScrollToPosition(currentPosition);
                                } else {
                                    currentPosition = layoutManager
                                            .findFirstVisibleItemPosition() + 1;
                                    headBannerRecycler.smoothScrollToPosition(currentPosition);
                                }
                            }
                        };
                        // The lambda runs on the scheduler thread and only posts. The first
                        // advance comes two seconds after the first bind, and runs repeat until
                        // release shuts the scheduler down.
                        scheduler.scheduleAtFixedRate(() -> headBannerRecycler.post(advance), 2000L, 2000L, TimeUnit.MILLISECONDS);
                    }
                }
                break;
            case 2: // option
                if (object instanceof HomeOptionBean) {
                    // Registers the option view for the base adapter's child-click callback; the
                    // curriculum and card cases do the same for their root views.
                    helper.addOnClickListener(R.id.item_home_option);
                    CoustomOptionView view = helper.getView(R.id.item_home_option);
                    HomeOptionBean homeOption = (HomeOptionBean) object;
                    view.setImageView(homeOption.getOptionImg());
                    view.setTextView(homeOption.getOptionName());
                }
                break;
            case 3: // middle banner
                if (object instanceof List) {
                    List<HomeMiddleBannerBean> list = (List<HomeMiddleBannerBean>) object;
                    // Set up once, like the head banner, but with no starting offset and no timer,
                    // so it starts at position 0.
                    if (middleBannerRecycler == null) {
                        middleBannerRecycler = helper.getView(R.id.recycler_banner);
                        final HomeMiddleBannerAdapter adapter = new HomeMiddleBannerAdapter(R.layout.item_banner_image, list);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                                LinearLayoutManager.HORIZONTAL, false);
                        middleBannerRecycler.setLayoutManager(layoutManager);
                        middleBannerRecycler.setHasFixedSize(true);
                        middleBannerRecycler.setAdapter(adapter);

                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(middleBannerRecycler);
                    }
                }
                break;
            case 4: // section header
                if (object instanceof String) {
                    helper.setText(R.id.tv_header, item.getData().toString());
                }
                break;
            case 5: // curriculum
                if (object instanceof HomeCurriculumBean) {
                    HomeCurriculumBean curriculum = (HomeCurriculumBean) object;
                    helper.addOnClickListener(R.id.item_home_curriculum);

                    ImageLoaderFacade.loadUrl(helper.<ImageView>getView(R.id.iv_thumbnail),
                            TextFormats.toLocalPath(curriculum.getListPicPath()));
                    helper.setText(R.id.tv_title, curriculum.getTitle());
                    // String concatenation shows a null value as the text "null" after the fixed
                    // label.
                    helper.setText(R.id.tv_lecturer, "讲师:" + curriculum.getLecturerName());
                    helper.setText(R.id.tv_price, "¥" + curriculum.getOriginalPrice());
                    TagLayout tagLayout = helper.getView(R.id.tag_layout);
                    // A reused holder drops the tags of the item it showed before; an item without
                    // labels has no tags.
                    tagLayout.removeAllViews();
                    if (curriculum.getTags() != null) {
                            tagLayout.setTags(curriculum.getTags());
                    }

                }

                break;
            case 6: // card
                if (object instanceof HomeCardBean) {
                    HomeCardBean card = (HomeCardBean) object;
                    helper.addOnClickListener(R.id.item_home_card);

                    ImageLoaderFacade.loadUrl(helper.<ImageView>getView(R.id.iv_thumbnail),
                            TextFormats.toLocalPath(card.getTitlePic()));
                    helper.setText(R.id.tv_title, card.getTitle());
                    helper.setText(R.id.tv_description, card.getIntroduction());
                    // The amount fills the format argument of the card_amount string resource.
                    helper.setText(R.id.tv_amount, mContext.getString(R.string.card_amount,
                            card.getAmount()));
                    TagLayout tagLayout = helper.getView(R.id.tag_layout);
                    // Cleared first for the same reason as in the curriculum case.
                    tagLayout.removeAllViews();
                    if (card.getTags() != null) {
                        tagLayout.setTags(card.getTags());
                    }
                }
                break;
            // Types 7 and 8, and any number not registered above, end up here; they keep the
            // layout as inflated.
            default:
                break;
        }
    }

    public void release() {
        // Shutdown stops further scheduled runs, but an advance already posted to the UI thread
        // still runs. Calling release again does nothing because of the isShutdown check.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }
}
