/*
 * Shows the user's exercise progress: an avatar, three progress bars for percent completed, levels
 * reached and best accuracy, and a four-column grid of level tiles. onCreate starts the
 * rank-progress request. Its result fills rankBean, derives the progress numbers and rebuilds
 * levelItems. onViewCreated binds the views, creates the adapter over that same levelItems list
 * and registers a local broadcast receiver. The receiver fetches progress again after an exercise
 * result and reloads the avatar when it changes. Tapping a completed or open tile shows the level
 * dialog; locked tiles do nothing.
 */
package com.lanvedex.client.zhilin.module.exercise.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.api.exercise.bean.response.RankProgressResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.exercise.adapter.LevelListAdapter;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelItemBean;
import com.lanvedex.client.zhilin.module.exercise.vo.RankLevelBean;
import com.lanvedex.client.zhilin.module.exercise.widget.ExerciseDialog;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;
import indi.toaok.imageloder.core.ImageLoderConfig;
import indi.toaok.utils.core.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseFragment extends BaseNormalFragment {
    private static final String ARG_POSITION = "des";

    /**
     * One list instance is shared with LevelListAdapter. populateLevels clears and refills it
     * instead of replacing it, so the adapter keeps seeing the current items.
     */
    List<LevelItemBean> levelItems;
    RankLevelBean rankBean;
    /**
     * The progress numbers start at 0 and are shown as they are until the first successful
     * response.
     */
    int maxLevel;
    int currentLevel;
    int completedPercent;
    int maxAccuracy;
    ExerciseDialog levelDialog;
    LevelListAdapter levelAdapter;
    ExerciseApi exerciseApi;


    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.completed_progress)
    ProgressBar mCompletedProgress;
    @BindView(R.id.tv_completed)
    TextView mCompletedText;
    @BindView(R.id.maximum_accuracy_progress)
    ProgressBar mMaximumAccuracyProgress;
    @BindView(R.id.tv_maximum_accuracy)
    TextView mMaximumAccuracyText;
    @BindView(R.id.tv_progress)
    TextView mProgressText;
    @BindView(R.id.speed_progress)
    ProgressBar mSpeedProgress;
    @BindView(R.id.tv_ranking)
    TextView mRanking;
    @BindView(R.id.recycler_level)
    RecyclerView mRecyclerLevel;

    public static ExerciseFragment newInstance(int position) {
        ExerciseFragment fragment = new ExerciseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before any view exists; populateLevels notifies the adapter only if
        // setupLevelList has already created it.
        initState();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        setupViews();
        registerProgressReceiver();
    }

    private void initState() {
        if (levelItems == null) {
            levelItems = new ArrayList<>();
        }
        if (rankBean == null) {
            rankBean = new RankLevelBean();
        }
        fetchRankProgress();
    }

    private void fetchRankProgress() {
        if (exerciseApi == null) {
            // The API object is created once and reused by every later fetch from the broadcast
            // receiver.
            exerciseApi = new ExerciseApi();
        }
        exerciseApi.getRankProgress(new SimpleObserver<RankProgressResultBean>() {
            @Override
            public void onSuccess(RankProgressResultBean data) {
                // maxLevel is set before calculateProgress, which uses it as the divisor and as
                // the speed bar's maximum.
                maxLevel = data.getMaxChapterNum();
                rankBean.setMaxChapterNum(data.getMaxChapterNum());
                rankBean.setList(data.getList());
                calculateProgress();
                populateLevels(data);
            }
        });
    }

    private void calculateProgress() {
        if (rankBean != null) {
            LevelBean completedLevel = rankBean.getCompletedLevel();
            if (completedLevel != null && completedLevel.getLevel() > 0) {
                // The levels before the first unpassed one are completed; all of them when every
                // level is passed.
                currentLevel = completedLevel.isPass() ? completedLevel.getLevel() : completedLevel.getLevel() - 1;
                // If the level found is 5 and not passed, currentLevel is 4. With 8 levels the
                // percentage is 400 / 8 = 50, and integer division rounds it down.
                completedPercent = currentLevel * 100 / maxLevel;
                maxAccuracy = rankBean.getMacimumAccuracy();
            }
        }
        // The views are refreshed even when no completed level was found, so they show the
        // previous values.
        updateProgressViews();

    }

    private void populateLevels(RankProgressResultBean data) {
        if (levelItems != null && data.getList() != null) {
            levelItems.clear();
            for (int i = 0; i < data.getList().size(); i++) {
                LevelBean pre = null;
                // The first level has no predecessor, so pre stays null and an unpassed first
                // level counts as open.
                if (i > 0) {
                    pre = data.getList().get(i - 1);
                }
                LevelBean bean = data.getList().get(i);
                // 1: completed, 2: open, 3: locked until the previous level is passed
                if (bean.isPass()) {
                    levelItems.add(new LevelItemBean(LevelItemBean.CLEARANCE_ITEM, bean));
                } else {
                    // Each unpassed level directly after a passed one is open. Pass flags true,
                    // false, false give completed, open, locked.
                    if (pre == null || pre.isPass()) {
                        levelItems.add(new LevelItemBean(LevelItemBean.PROCESSING_ITEM, bean));
                    } else {
                        levelItems.add(new LevelItemBean(LevelItemBean.LECKED_ITEM, bean));
                    }
                }
            }
            // The adapter is null if the response arrives before setupLevelList. In that case the
            // adapter picks up the filled list when it is created.
            if (levelAdapter != null) {
                levelAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setupViews() {
        loadAvatar();
        createLevelDialog();
        updateProgressViews();
        setupLevelList();
    }

    private void loadAvatar() {
        // The placeholder and error image is built from the launcher icon through ImageUtils.
        Drawable errorIcon = ImageUtils.toDrawable(ImageUtils.toRoundBitmap(ImageUtils.getBitmap(R.mipmap.ic_launcher), 360f, DensityUtils.dpToPx(getContext(), 2), Color.WHITE));
        ImageLoderConfig loderConfig = new ImageLoderConfig.Builder().setTransformMode(0)
                .setCenterCrop(true)
                .setPlaceholderDrawable(errorIcon)
                .setErrorDrawable(errorIcon)
                .setPlaceholderResId(R.mipmap.ic_launcher)
                .setErrorResId(R.mipmap.ic_launcher)
                .setDiskCacheStrategy(ImageLoderConfig.MDiskCacheStrategy.NONE)
                .setPriority(ImageLoderConfig.LoadPriority.HIGH)
                .setMaxWidth(DensityUtils.dpToPx(getContext(), 2))
                .setFadeIn(true).build();
        // The avatar path comes from the user session. The config turns disk caching off, so a
        // reload after the avatar-change broadcast does not use a disk-cached image.
        ImageLoaderFacade.loadWithConfig(mAvatar, TextFormats.toLocalPath(UserSession.getInstance().getHeadPath()), loderConfig, null);
    }

    private void createLevelDialog() {
        // The dialog is built once; onLevelClick fills it with the tapped level before each show.
        if (levelDialog == null) {
            levelDialog = new ExerciseDialog(getActivity());
        }
    }

    private void updateProgressViews() {
        mCompletedText.setText(getString(R.string.exercise_completed, completedPercent));
        mCompletedProgress.setMax(100);
        mCompletedProgress.setProgress(completedPercent);
        mProgressText.setText(getString(R.string.exercise_progress, currentLevel, maxLevel));
        // The speed bar's maximum is maxLevel, so it fills in whole levels, while the other two
        // bars use a 0-100 scale.
        mSpeedProgress.setMax(maxLevel);
        mSpeedProgress.setProgress(currentLevel);
        mMaximumAccuracyText.setText(getString(R.string.exercise_maximum_accuracy, maxAccuracy));
        mMaximumAccuracyProgress.setMax(100);
        mMaximumAccuracyProgress.setProgress(maxAccuracy);
    }

    private void setupLevelList() {
        if (levelItems != null) {
            levelAdapter = new LevelListAdapter(levelItems);
            levelAdapter.setOnItemChildClickListener(this::onLevelClick);
            mRecyclerLevel.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRecyclerLevel.setHasFixedSize(true);
            mRecyclerLevel.setAdapter(levelAdapter);
        }

    }

    private void onLevelClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.info("on click view:" + view.getId() + "\nposition" + position);
        // Positions past the end of the list are ignored.
        if (levelItems != null && position < levelItems.size()) {
            LevelItemBean bean = levelItems.get(position);
            switch (bean.getItemType()) {
                case LevelItemBean.CLEARANCE_ITEM:
                case LevelItemBean.PROCESSING_ITEM:
                    if (levelDialog != null) {
                        // The dialog receives the tapped level together with the whole rank data.
                        levelDialog.setLevels(bean.getLevelBean(), rankBean);
                        levelDialog.show();
                    }
                    break;
                case LevelItemBean.LECKED_ITEM:
                    break;

            }
        }
    }

    private void registerProgressReceiver() {
        IntentFilter progressIf = new IntentFilter();
        // onReceive compares against these same literal strings, so a sender must use exactly
        // these action names.
        progressIf.addAction("com.lanvedex.client.zhilin.exervise_result");
        progressIf.addAction("com.lanvedex.client.zhilin.user_avatar_change");
        // Local broadcasts reach only receivers inside this app's process. The receiver stays
        // registered until onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(progressReceiver, progressIf);
    }

    BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lanvedex.client.zhilin.exervise_result")) {
                // A finished exercise requests progress again, which recomputes the numbers and
                // rebuilds the tiles.
                fetchRankProgress();
            } else if (intent.getAction().equals("com.lanvedex.client.zhilin.user_avatar_change")) {
                loadAvatar();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters the receiver that registerProgressReceiver added when the view was
        // created.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(progressReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercise;
    }

}
