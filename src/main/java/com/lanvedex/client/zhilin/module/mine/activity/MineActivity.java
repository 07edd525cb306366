/*
 * Hosts one of two content fragments, chosen by the type extra given to start, under a toolbar
 * with the user's avatar. onCreate reads the type, adds and titles the matching fragment unless
 * the container already holds one, sets the status bar color, then loads the avatar from the
 * session's head path.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.card.fragment.PackageFragment;
import com.lanvedex.client.zhilin.module.curriculum.fragment.CurriculumFragment;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;
import indi.toaok.imageloder.core.ImageLoderConfig;
import indi.toaok.utils.core.ImageUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MineActivity extends BaseToolbarActivity {

    /**
     * Lets lint check that start is passed one of the two type constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_CARD_BAG, TYPE_CURRICULUM})
    public @interface MineTypeDef {
    }

    public static void start(Context context, @MineTypeDef int type) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, type);
        intent.setClass(context, MineActivity.class);
        context.startActivity(intent);
    }

    private static final String EXTRA_TYPE = "extra_type";

    /**
     * Both constants are positive, which setupFragment requires before building a fragment.
     */
    public static final int TYPE_CARD_BAG = 0x0007;
    public static final int TYPE_CURRICULUM = 0x0011;

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;

    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initPage();
    }

    private void initPage() {
        readType();
        setupFragment();
        initEmpty();
    }

    @SuppressWarnings("ResourceType")
    private void readType() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields -1, which fails the positive check in setupFragment, so no
            // fragment is added.
            type = intent.getIntExtra(EXTRA_TYPE, -1);
        }
    }

    private void setupFragment() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_62CFC5));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the container already holds the restored fragment, so no second one is
        // added.
        Fragment fragment = supportFragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null && this.type > 0) {
            switch (type) {
                case TYPE_CARD_BAG:
                    fragment = PackageFragment.newInstance();
                    setTitle(R.string.mine_card_bag);
                    break;
                case TYPE_CURRICULUM:
                    fragment = CurriculumFragment.newInstance(ServerUrls.myCourseListUrl());
                    setTitle(R.string.mine_curriculum);
                    break;
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        // The avatar loads on every path, whether or not a fragment was added.
        loadAvatar();
    }

    private void loadAvatar() {
        // The launcher icon, rounded with radius 360, serves as both the placeholder and the error
        // image.
        Drawable placeholderDrawable = ImageUtils.bitmapToDrawable(ImageUtils.toRoundCorner(ImageUtils.getBitmap(R.mipmap.ic_launcher), 360.0F));
        // Disk caching is turned off, so each start asks for the avatar afresh.
        ImageLoderConfig imageInitOption = new ImageLoderConfig.Builder()
                .setTransformMode(ImageLoderConfig.MODE_DEFAULT)
                .setCenterCrop(true)
                .setPlaceholderDrawable(placeholderDrawable)
                .setErrorDrawable(placeholderDrawable)
                .setDiskCacheStrategy(ImageLoderConfig.MDiskCacheStrategy.NONE)
                .setPriority(ImageLoderConfig.LoadPriority.HIGH)
                .setFadeIn(true).build();
        ImageLoaderFacade.loadWithConfig(mAvatar, TextFormats.toLocalPath(UserSession.getInstance().getHeadPath()), imageInitOption, null);
    }

    private void initEmpty() {
    }
}
