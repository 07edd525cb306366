/*
 * Personal-center screen that shows the stored user's name, introduction and avatar, a horizontal
 * list of recently played videos, and entries that open other screens. onCreate starts two network
 * requests before any view exists. User info is saved to UserSession and drawn only if the views
 * are bound; video history fills the shared videos list and refreshes the adapter if one exists.
 * onViewCreated registers a local broadcast receiver and builds the views from whatever
 * UserSession and videos hold at that moment, so results that arrive either before or after the
 * views are shown. Broadcasts either reload the history or redraw the user info.
 */
package com.lanvedex.client.zhilin.module.mine.fragment;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.player.PlayerApi;
import com.lanvedex.client.zhilin.api.player.bean.response.GetVideoHistroyResultBean;
import com.lanvedex.client.zhilin.api.user.UserApi;
import com.lanvedex.client.zhilin.api.user.bean.response.UserInfoResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.common.activity.LocalWebActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.exercise.activity.MineErrorActivity;
import com.lanvedex.client.zhilin.module.mine.activity.FeedbackActivity;
import com.lanvedex.client.zhilin.module.mine.activity.MineActivity;
import com.lanvedex.client.zhilin.module.mine.adapter.MineVideoHistroyAdapter;
import com.lanvedex.client.zhilin.module.mine.vo.VideoHistroyBean;
import com.lanvedex.client.zhilin.module.setting.activity.PersonalInfoActivity;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;
import indi.toaok.imageloder.core.ImageLoderConfig;
import indi.toaok.utils.core.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseNormalFragment {

    private static final String ARG_INDEX = "des";

    public static MineFragment newInstance(int index) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created once in initData and shared by reference with the adapter, so clearing and refilling
     * it in place keeps the adapter in step after notifyDataSetChanged.
     */
    List<VideoHistroyBean> videos;
    MineVideoHistroyAdapter videoAdapter;
    /**
     * Both API objects are created on first use and reused for later reloads.
     */
    UserApi userApi;
    PlayerApi playerApi;

    @BindView(R.id.tv_nickname)
    TextView mUserName;
    @BindView(R.id.tv_brief_introduction)
    TextView mIntroduction;

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.video_histroy)
    RecyclerView mVideoHistroy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        registerUserInfoReceiver();
        refreshViews();
    }

    private void initData() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        loadUserInfo();
        loadVideoHistory();
    }

    private void loadUserInfo() {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.fetchUserInfo(new SimpleObserver<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean resultBean) {
                // The views read UserSession in showUserInfo, now if they exist, else once created.
                UserInfo userInfo = resultBean.getUserinfo();
                // 存 用户信息 到本地
                UserSession.getInstance().save(userInfo);
                // mUserName is bound only once the view exists, so a response that arrives earlier
                // skips drawing here and relies on refreshViews.
                if (mUserName != null) {
                    showUserInfo();
                }
            }
        });
    }

    private void loadVideoHistory() {
        if (playerApi == null) {
            playerApi = new PlayerApi();
        }
        playerApi.fetchVideoHistory(new SimpleObserver<GetVideoHistroyResultBean>() {
            @Override
            public void onSuccess(GetVideoHistroyResultBean result) {
                // A response whose isSuccess is false leaves the current list untouched.
                if (result.isSuccess()) {
                    showVideoHistory(result.getUserHistory());
                }
            }
        });
    }

    private void showVideoHistory(List<VideoHistroyBean> histroys) {
        // The list is refilled in place, not replaced, because the adapter holds this same list
        // object.
        videos.clear();
        videos.addAll(histroys);

        // The adapter exists only after setupVideoList; until then the new items simply wait in
        // the list.
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick(value = {
            R.id.head_layout,
            R.id.cov_my_card,
            R.id.cov_my_curriculum,
            R.id.cov_my_score,
            R.id.cov_my_error,
            R.id.cov_contact_us,
            R.id.cov_feedback,
            R.id.cov_about_us
    })
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.head_layout:
                PersonalInfoActivity.start(getContext());
                break;
            case R.id.cov_my_curriculum:
                MineActivity.start(getContext(), MineActivity.TYPE_CURRICULUM);
                break;
            case R.id.cov_my_score:
                break;
            case R.id.cov_my_error:
                MineErrorActivity.startNewTask(getContext());
                break;
            case R.id.cov_contact_us:
                LocalWebActivity.start(getContext(), LocalWebActivity.Type.CUSTOMER_SERVICE);
                break;
            case R.id.cov_feedback:
                FeedbackActivity.start(getContext());
                break;
            case R.id.cov_about_us:
                LocalWebActivity.start(getContext(), LocalWebActivity.Type.ABOUT);
                break;
            case R.id.cov_my_card:
                MineActivity.start(getContext(), MineActivity.TYPE_CARD_BAG);
                break;
        }
    }

    /**
     * Runs once per created view; both steps read state that the network callbacks may already
     * have filled.
     */
    private void refreshViews() {
        showUserInfo();
        setupVideoList();
    }

    private void showUserInfo() {
        mUserName.setText(UserSession.getInstance().getUname());
        mIntroduction.setText(UserSession.getInstance().getIntroduce());
        // Built from the launcher icon through ImageUtils.toRoundCorner; the config below uses it
        // both while the avatar loads and when loading fails.
        Drawable transformationBg = ImageUtils.toDrawable(ImageUtils.toRoundCorner(ImageUtils.getBitmap(R.mipmap.ic_launcher),
                360.0F,
                DensityUtils.dp2px(getContext(), 2.0F),
                Color.WHITE));

        ImageLoderConfig config = new ImageLoderConfig.Builder()
                .setTransformMode(ImageLoderConfig.MODE_DEFAULT)
                .setCenterCrop(true)
                .setPlaceholderDrawable(transformationBg)
                .setErrorDrawable(transformationBg)
                .setPlaceholderResId(R.mipmap.ic_launcher)
                .setErrorResId(R.mipmap.ic_launcher)

                .setDiskCacheStrategy(ImageLoderConfig.MDiskCacheStrategy.NONE)
                .setPriority(ImageLoderConfig.LoadPriority.HIGH)
                .setMaxWidth(DensityUtils.dp2px(getContext(), 2.0F))
                .setFadeIn(true)
                .build();

        // The avatar path from UserSession goes through TextFormats.toLocalPath before loading,
        // the same conversion the history adapter applies to thumbnails.
        ImageLoaderFacade.loadWithConfig(mAvatar, TextFormats.toLocalPath(UserSession.getInstance().getHeadPath()), config, null);
    }

    private void setupVideoList() {
        // videos is set in onCreate, which runs before onViewCreated, so the list is built from
        // whatever history has already arrived.
        if (videos != null) {
            // A new adapter is made for each created view, and each one wraps the same videos
            // list.
            videoAdapter = new MineVideoHistroyAdapter(R.layout.item_video_histroy, videos);
            mVideoHistroy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mVideoHistroy.setHasFixedSize(true);
            mVideoHistroy.setAdapter(videoAdapter);

            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position check keeps a tap on a stale row from reading past the end of
                    // the list.
                    if (position < videos.size()) {

                        VideoHistroyBean histroy = videos.get(position);
                        // The course id is turned into text by concatenation and put into the
                        // format string from ServerUrls.courseDetailUrl; for example, an id of 12
                        // is passed as "12".
                        String url = String.format(ServerUrls.courseDetailUrl(), "" + histroy.getCourseId());
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_URL", url);
                        // The player gets the course URL, the stored completion time as a long,
                        // and the record id as a string, under these three keys.
                        bundle.putLong("EXTRA_POSITION", Long.valueOf(histroy.getCompleteTime()));
                        bundle.putString("EXTRA_RECORD_ID", String.valueOf(histroy.getId()));
                        WebPlayerActivity.startWithBundle(getContext(), bundle);
                    }
                }
            });
        }
    }

    /**
     * Kept in a field so that the same instance registered in registerUserInfoReceiver can later
     * be unregistered.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the history action reloads from the network; the three user-change actions all
            // redraw from UserSession.
            if ("com.lanvedex.client.zhilin.video_history".equals(intent.getAction())) {
                loadVideoHistory();
            } else {
                showUserInfo();
            }
        }
    };

    /**
     * Registered each time the view is created. Removed when the view is destroyed.
     */
    private void registerUserInfoReceiver() {
        // These four actions are the ones onReceive tells apart: one history action and three
        // user-change actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanvedex.client.zhilin.user_avatar_change");
        filter.addAction("com.lanvedex.client.zhilin.user_nickname_change");
        filter.addAction("com.lanvedex.client.zhilin.user_introduce_change");
        filter.addAction("com.lanvedex.client.zhilin.video_history");

        LocalBroadcastManager
                .getInstance(getContext())
                .registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver shows on the views, so it goes with them; onViewCreated registers it again.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * Layout inflated for this fragment; it must contain every id that MineFragment_ViewBinding
     * looks up as required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
