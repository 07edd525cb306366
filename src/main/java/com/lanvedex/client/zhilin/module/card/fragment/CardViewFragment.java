/*
 * Holds the front and back faces of one card in a single container and flips between them on a
 * tap. The faces are set up in onCreate from the card and index in the arguments, and only the
 * face to be shown is added at first. toggleFragment hides one face and shows the other with slide
 * animations, adding the hidden face on its first flip. showPositive records which face is showing
 * and must change with each flip so the next tap goes the right way.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;

/** * description:card 正反面容器 */
public class CardViewFragment extends BaseNormalFragment {
    protected static final String ARG_CARD_DATA = "extra_card_data";
    private static final String ARG_CURRENT_INDEX = "extra_current_index";

    public static CardViewFragment newInstance(CardBean cardBean, int currentIndex) {

        CardViewFragment fragment = new CardViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CARD_DATA, cardBean);
        bundle.putInt(ARG_CURRENT_INDEX, currentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.fragment_container)
    FrameLayout mFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_view;
    }

    /**
     * True while the front is showing; each flip inverts it.
     */
    boolean showPositive = true;

    PositiveFragment positiveFragment;
    NegativeFragment negativeFragment;
    CardBean card;
    int currentIndex = 0;//当前卡片位置

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupChildFragments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
    }

    protected void initPage() {
        initPlaceholder();
        initExtra();
    }

    private void initPlaceholder() {
    }

    private void initExtra() {
    }

    /**
     * Runs in onCreate, before the view exists. The child transaction adds only the face chosen by
     * showPositive, unless it is already there. Nothing is added when there is no activity or no
     * card argument. After a recreation the child manager has brought back the faces and which of
     * them shows, and those are kept.
     */
    private void setupChildFragments() {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            card = bundle.getParcelable(ARG_CARD_DATA);
            currentIndex = bundle.getInt(ARG_CURRENT_INDEX);
        }
        if (card != null) {
            // After a recreation the child manager lists the restored faces. They are reused so
            // that no second copy is added, and the hidden state of the front tells which face was
            // showing.
            for (Fragment face : getChildFragmentManager().getFragments()) {
                if (face instanceof PositiveFragment) {
                    positiveFragment = (PositiveFragment) face;
                    showPositive = !face.isHidden();
                } else if (face instanceof NegativeFragment) {
                    negativeFragment = (NegativeFragment) face;
                }
            }
            // A face that was never added is still built, so once a card is given both faces exist
            // for toggleFragment.
            if (negativeFragment == null) {
                negativeFragment = NegativeFragment.newInstance(card, currentIndex);
            }
            if (positiveFragment == null) {
                positiveFragment = PositiveFragment.newInstance(card);
            }
            Fragment shown = showPositive ? positiveFragment : negativeFragment;
            if (!shown.isAdded()) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.fragment_container, shown);
                ft.commit();
            }
        }
    }

    @OnClick(R.id.fragment_container)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fragment_container:
                toggleFragment();
                break;
        }
    }

    public void toggleFragment() {
        // The container is disabled for 1500 ms after a flip, so taps made during the animation do
        // nothing.
        if (mFrameLayout.isEnabled()) {
            mFrameLayout.setEnabled(false);
            // For example, with the front showing, the front is hidden and the back is shown, and
            // showPositive becomes false so the next tap flips back.
            if (showPositive) {
                switchFragment(positiveFragment, negativeFragment);
            } else {
                switchFragment(negativeFragment, positiveFragment);
            }
            showPositive = !showPositive;
            mFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field is cleared when the bindings are unbound, so a delay that ends
                    // after that finds null.
                    if(mFrameLayout!=null){
                        mFrameLayout.setEnabled(true);
                    }
                }
            }, 1500);
        }
    }

    private void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // left_in and left_out animate the face coming in and the face going out; right_in and
        // right_out are the pop animations.
        ft.setCustomAnimations(R.anim.left_in, R.anim.left_out, R.anim.right_in, R.anim.right_out);
        // The other face is added on its first flip. Later flips only hide and show, so neither
        // face's view is rebuilt.
        if (!to.isAdded()) {
            ft.add(R.id.fragment_container, to);
        }
        ft.hide(from);
        ft.show(to);
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
