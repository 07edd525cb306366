/*
 * Main screen with five tabs: a radio-button footbar picks the tab, and switchTab reconfigures the
 * shared toolbar and status bar, then moves a pager to the matching fragment. Each tab constant
 * serves as the fragment key, the pager position and the radio-button tag, which lets a checked
 * button map straight to a page. On creation it also forwards update extras to the update screen.
 * When the identify call succeeds, it stores the server's identification on the session and
 * registers push alias and tags for the user id. Back sends the app to the home screen rather than
 * finishing, once the curriculum tab's own history runs out.
 */
package com.lanvedex.client.zhilin.module.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.commont.CommonApi;
import com.lanvedex.client.zhilin.api.user.UserApi;
import com.lanvedex.client.zhilin.api.user.bean.response.IdentificationResultBean;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragment;
import com.lanvedex.client.zhilin.module.common.activity.CitySelectActivity;
import com.lanvedex.client.zhilin.module.common.activity.MessageCenterActivity;
import com.lanvedex.client.zhilin.module.common.activity.UpdateActivity;
import com.lanvedex.client.zhilin.module.common.widget.LoadingDialog;
import com.lanvedex.client.zhilin.module.common.widget.NoScrollViewPager;
import com.lanvedex.client.zhilin.module.curriculum.fragment.CurriculumFragment;
import com.lanvedex.client.zhilin.module.exercise.fragment.ExerciseFragment;
import com.lanvedex.client.zhilin.module.home.fragment.MainFragment;
import com.lanvedex.client.zhilin.module.mine.fragment.MineFragment;
import com.lanvedex.client.zhilin.module.setting.activity.SettingActivity;
import com.lanvedex.client.zhilin.util.DialogFactory;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.ServerUrls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseToolbarActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each value is the pager position, SparseArray key and footbar tag of one tab, so they must
     * stay 0..4 without gaps: getItem looks fragments up by position, and getCount uses the map's
     * size.
     */
    public static final int TAB_HOST = 0;
    public static final int TAB_CURRICULUM = 1;
    public static final int TAB_CARD = 2;
    public static final int TAB_EXERCISE = 3;
    public static final int TAB_MINE = 4;

    /**
     * Request code for the city picker; onActivityResult reads the answer only for this code.
     */
    public static final int REQUEST_CITY = 0xcc;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.tab_host)
    RadioButton mTabHost;

    @BindView(R.id.tab_curriculum)
    RadioButton mTabCurriculum;

    @BindView(R.id.tab_card)
    RadioButton mTabCard;

    @BindView(R.id.tab_exercise)
    RadioButton mTabExercise;

    @BindView(R.id.tab_mine)
    RadioButton mTabMine;

    @BindView(R.id.footbar)
    RadioGroup mFootbarLayout;

    /**
     * Keys are the TAB_ constants. It is filled once in initData and read by the pager adapter and
     * the back-key handler.
     */
    SparseArray<Fragment> fragments;

    UserApi userApi;

    CommonApi commonApi;

    LoadingDialog loadingDialog;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Order matters: initData creates loadingDialog and the fragments, which
        // setupViewPager and the dismiss below rely on.
        init();
    }

    private void init() {
        initData();
        setupFootbar();
        setupViewPager();
        // The loading dialog closes as soon as the views are set up; it does not wait for the
        // identify request started in initData.
        loadingDialog.dismiss();
    }

    private void initData() {
        loadingDialog = DialogFactory.showLoadingDialog(this, "加载中");

        // The tags must be set before the footbar is checked in initPagerAdapter. onCheckedChanged
        // unboxes them, and a missing tag would throw there.
        bindTabTags();

        userApi = new UserApi();
        commonApi = new CommonApi();

        fragments = new SparseArray<>();
        fragments.put(TAB_HOST, MainFragment.newInstance(TAB_HOST));
        fragments.put(TAB_CURRICULUM, CurriculumFragment.newInstance(
                ServerUrls.courseListUrl()
        ));
        fragments.put(TAB_CARD, CardPackageFragment.newInstance(TAB_CARD));
        fragments.put(TAB_EXERCISE, ExerciseFragment.newInstance(TAB_EXERCISE));
        fragments.put(TAB_MINE, MineFragment.newInstance(TAB_MINE));

        // Set by LaunchActivity's version check. The full extras bundle is passed on so the update
        // screen also gets the apk name and url.
        if (getIntent().getBooleanExtra(LaunchActivity.EXTRA_IS_UPDATE, false)) {
            UpdateActivity.start(this, getIntent().getExtras());
        }

        userApi.identify(new SimpleObserver<IdentificationResultBean>() {
            @Override
            public void onSuccess(IdentificationResultBean result) {
                // An empty identification leaves the saved uuid unchanged, but the push alias and
                // tags below are still registered.
                if (!TextUtils.isEmpty(result.getIdentification())) {
                    UserInfo info = UserSession.getInstance().getUserInfo();
                    info.setUuid(result.getIdentification());
                    UserSession.getInstance().save(info);
                }
                // The alias and the one-element tag set are both the session's uid; 1 and 2 are
                // the sequence numbers of the two JPush calls.
                JPushInterface.setAlias(MainActivity.this, 1, UserSession.getInstance().getUid());
                Set<String> set = new HashSet<>();
                set.add(UserSession.getInstance().getUid());
                Logger.infoMessage("RegistrationId", JPushInterface.getRegistrationID(MainActivity.this));

                JPushInterface.setTags(MainActivity.this, 2, set);
            }
        });
    }

    private void bindTabTags() {
        mTabHost.setTag(TAB_HOST);
        mTabCurriculum.setTag(TAB_CURRICULUM);
        mTabCard.setTag(TAB_CARD);
        mTabExercise.setTag(TAB_EXERCISE);
        mTabMine.setTag(TAB_MINE);
    }

    private void setupFootbar() {
        mFootbarLayout.setOnCheckedChangeListener(this);
    }

    private void setupHostToolbar() {
        toolbarDelegate.setLeftImage(R.drawable.icon_location);
        // Shows the city kept in the session; a city picked later only changes this label, in
        // onActivityResult.
        toolbarDelegate.setLeftText(UserSession.getInstance().getCity());
        toolbarDelegate.setRightImage(R.drawable.icon_message_center);
        toolbarDelegate.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult under REQUEST_CITY.
                CitySelectActivity.startForResult(MainActivity.this, REQUEST_CITY);
            }
        });
        toolbarDelegate.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageCenterActivity.start(MainActivity.this);
            }
        });
        // 设置背景
        setToolbarBackgroundResource(R.drawable.logo_host_primary);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    private void setupCurriculumToolbar() {
        toolbarDelegate.setLeftVisibility(View.GONE);
        setTitle(R.string.home_curriculum);
        toolbarDelegate.setRightImage(R.drawable.icon_message_center); // 消息中心
        // 设置背景
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));

        toolbarDelegate.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageCenterActivity.start(MainActivity.this);
            }
        });
    }

    private void setupCardToolbar() {
        toolbarDelegate.setLeftVisibility(View.GONE);
        toolbarDelegate.setRightVisibility(View.GONE);

        setTitle(R.string.home_card);
        // 设置背景
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_62CFC5));
    }

    private void setupExerciseToolbar() {
        toolbarDelegate.setLeftVisibility(View.GONE);
        toolbarDelegate.setRightVisibility(View.GONE);

        setTitle(R.string.home_exercise);
        // 设置背景
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_F1F6FD));
    }

    private void setupMineToolbar() {
        toolbarDelegate.setLeftVisibility(View.GONE);

        toolbarDelegate.setTitleVisibility(View.GONE);
        toolbarDelegate.setRightImage(R.drawable.icon_setting);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_62CFC5));

        toolbarDelegate.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(MainActivity.this);
            }
        });
    }

    private void switchTab(int tab) {
        switch (tab) {
            case TAB_HOST: {
                setupHostToolbar();
                break;
            }
            case TAB_CURRICULUM: {
                setupCurriculumToolbar();
                break;
            }
            case TAB_CARD: {
                setupCardToolbar();
                break;
            }
            case TAB_EXERCISE: {
                setupExerciseToolbar();
                break;
            }
            case TAB_MINE: {
                setupMineToolbar();
                break;
            }
            default:
                break;
        }

        // Passing false jumps without the slide animation. An unknown tab skips the toolbar step
        // but still moves the pager.
        mViewPager.setCurrentItem(tab, false);
    }

    private void setupViewPager() {
        initPagerAdapter();
    }

    private void initPagerAdapter() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Four offscreen pages plus the current one cover all five tabs, so no tab's fragment is
        // torn down when switching.
        mViewPager.setOffscreenPageLimit(4);
        // Checking the first button fires onCheckedChanged, which runs switchTab(TAB_HOST) and
        // sets up the host toolbar; this needs the adapter set just above.
        mFootbarLayout.check(mTabHost.getId());    // select 0 tab
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment current = null;
            // Guards against a position with no fragment; current then stays null, and back goes
            // home.
            if (mViewPager.getCurrentItem() < fragments.size()) {
                current = fragments.get(mViewPager.getCurrentItem());
            }
            if (current instanceof CurriculumFragment) {
                CurriculumFragment fragment = (CurriculumFragment) current;
                // While the curriculum page has its own history, back steps inside it and returns
                // false instead of leaving the app.
                if(fragment.canGoBack()){
                    fragment.goBack();
                    return false;
                } else {
                    return goHome();
                }
            }else {
                return goHome();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean goHome() {
        // Starting the home launcher puts the app in the background. The activity is not finished,
        // so its tabs are still there on return, and returning true consumes the key.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_host: {
                // The tag set in bindTabTags turns the checked button back into its tab number;
                // for example, tab_card gives 2.
                switchTab((Integer) mTabHost.getTag());
                break;
            }
            case R.id.tab_curriculum: {
                switchTab((Integer) mTabCurriculum.getTag());
                break;
            }
            case R.id.tab_card: {
                switchTab((Integer) mTabCard.getTag());
                break;
            }
            case R.id.tab_exercise: {
                switchTab((Integer) mTabExercise.getTag());
                break;
            }
            case R.id.tab_mine: {
                switchTab((Integer) mTabMine.getTag());
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the city request counts; an empty or missing city leaves the label
        // as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CITY) {
            String ret = data.getStringExtra("extra_key_select_city");
            if (!TextUtils.isEmpty(ret)) {
                toolbarDelegate.setLeftText(ret);
            }
        }
    }
}
