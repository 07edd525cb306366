/*
 * Shows the front side of a flippable card: its title, a star rating image and an optional picture
 * over a default background. newInstance puts the card in the arguments bundle, onCreate reads it
 * back, and onViewCreated draws it onto the bound views. The picture loads asynchronously, so the
 * picture view and the background change visibility from the loader's callbacks. View bindings are
 * released in onDestroyView.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.app.FragmentUnbinder;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageCallback;
import indi.toaok.imageloder.core.ImageLoaderFacade;

/**
 * 卡片翻转 正面
 *
 */

public class PositiveFragment extends BaseNormalFragment {

    /**
     * newInstance and loadArguments both use this key, so the card only arrives if the two match.
     */
    protected static final String extraCardDataKey = "extra_card_data";
    @BindView(R.id.iv_positive_background)
    ImageView mDefaultBackgroud;
    @BindView(R.id.iv_ratbar)
    ImageView mRatbar;
    @BindView(R.id.iv_image_card)
    ImageView mImageCard;
    @BindView(R.id.tv_card_title)
    TextView mCardTitle;

    /**
     * Stays null when there are no arguments or no attached activity at onCreate; bindCardData
     * then leaves the layout's default views untouched.
     */
    CardBean cardBean;

    public static PositiveFragment newInstance(CardBean cardBean) {
        PositiveFragment fragment = new PositiveFragment();
        Bundle args = new Bundle();
        args.putParcelable(extraCardDataKey, cardBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_positive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        //绑定数据
        bindCardData();

        //完成初始化
        onReady();
    }

    private void loadArguments() {
        // Without an attached activity the arguments are not read at all.
        if(getActivity() == null)
            return;
        Bundle args = getArguments();
        if(args != null){
            cardBean = args.getParcelable(extraCardDataKey);
        }
    }

    /**
     * 绑定卡片数据
     */
    private void bindCardData() {
        if (cardBean != null) {
            //卡片标题
            mCardTitle.setText(cardBean.getCardName());

            //设置评分
            mRatbar.setImageResource(getStarDrawable(cardBean.getStar()));

            //设置图片
            if (TextUtils.isEmpty(cardBean.getPicPath())) {
                // With no picture path the picture view is hidden but keeps its space, and the
                // default background stays visible.
                mImageCard.setVisibility(View.INVISIBLE);
            } else {
                // The path goes through TextFormats.toLocalPath before loading, and 10 dp is
                // converted to pixels for the screen density, for example 30 px at a density of 3.
                ImageLoaderFacade.loadThumbnailWithCallback(mImageCard,
                        TextFormats.toLocalPath(cardBean.getPicPath()),
                        DensityUtils.dpToPx(getContext(), 10.0F),
                        new ImageCallback() {
                            @Override
                            public void onStart() {
                                // Hidden at load start, so the picture slot stays empty until
                                // onSuccess shows it.
                                mImageCard.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                // The picture replaces the default background only once a bitmap
                                // arrives, so the background stays in place if loading fails.
                                mImageCard.setVisibility(View.VISIBLE);
                                mDefaultBackgroud.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    /**
     * 根据星数字符串获取对应的图片
     */
    @DrawableRes
    public int getStarDrawable(String star){
        // Starts from the one-star image. Only "2" to "5" replace it, so "1" and any other string,
        // such as "0" or "6", show one star.
        int drawableRes = R.drawable.learn_card_star1;
        switch (star){
            case "2":
                drawableRes = R.drawable.learn_card_star2;
                break;
            case "3":
                drawableRes = R.drawable.learn_card_star3;
                break;
            case"4":
                drawableRes = R.drawable.learn_card_star4;
                break;
            case "5":
                drawableRes = R.drawable.learn_card_star5;
                break;
            case "1":
            default:
                break;
        }
        return drawableRes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // FragmentUnbinder is called with this fragment after the base class has finished its own
        // view teardown.
        FragmentUnbinder.unbind(this);
    }

    private void onReady() {

    }

}
