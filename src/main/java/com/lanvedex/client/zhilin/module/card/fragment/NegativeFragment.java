/*
 * Shows the back of a card. It has a web page loaded from the app assets, a JavaScript interface
 * named javatojs backed by this fragment, and a button whose text and state follow the card. A
 * bottom shadow is shown only while the page has more content below. The card and index are read
 * from the arguments in onCreate and used once the view exists. getAnalysisText and flipParentCard
 * are public methods that read the card's analysis and flip the parent card.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.app.FragmentUnbinder;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.card.activity.CardExerciseActivity;
import com.lanvedex.client.zhilin.module.card.bridge.FragmentJsBridge;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;
import com.lanvedex.client.zhilin.module.common.widget.DWebView;

/** * description:卡片背面 */
public class NegativeFragment extends BaseNormalFragment {
    protected static final String ARG_CARD_DATA = "extra_card_data";
    private static final String ARG_CURRENT_INDEX = "extra_current_index";

    public static NegativeFragment newInstance(CardBean cardBean, int currentIndex) {

        NegativeFragment fragment = new NegativeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CARD_DATA, cardBean);
        bundle.putInt(ARG_CURRENT_INDEX, currentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.webview)
    DWebView mWebView;

    @BindView(R.id.tv_todo)
    TextView mTodo;

    @BindView(R.id.iv_shadow)
    ImageView mBottomShadow;

    CardBean card;
    int currentIndex = 0;//当前卡片位置

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_negative;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent();
    }

    private void initContent() {
        loadWebContent();
        setupWebLongClick();
    }

    private void readArguments() {
        // Without an activity the arguments are not read and card stays null. The web content is
        // then loaded with the button left untouched.
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            card = bundle.getParcelable(ARG_CARD_DATA);
            currentIndex = bundle.getInt(ARG_CURRENT_INDEX, 0);
        }
    }

    private void loadWebContent() {
        if (card != null) {
            // A card with a question shows the exercise prompt and keeps its enabled state. Any
            // other card shows the completed prompt, and the button is disabled once the card is
            // complete.
            if (card.hasQuestion()) {
                mTodo.setText(R.string.go_exercise);

            } else {
                mTodo.setText(R.string.is_complate);
                if (card.isComplate()) {
                    mTodo.setEnabled(false);
                } else {
                    mTodo.setEnabled(true);
                }
            }
        }
        // The interface is added before the page loads, so the page's scripts can reach it under
        // the name javatojs.
        mWebView.addJavascriptInterface(new FragmentJsBridge<>(this), "javatojs");

        mWebView.loadUrl("file:///android_asset/html/card.html");

        mWebView.setCustomScrollChangeListener((l, t, oldl, oldt) -> onWebScrollChanged(l, t, oldl, oldt));

        // The first check runs after 500 ms to give the page time to lay out, and it decides
        // whether the shadow starts visible before any scroll.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mWebView!=null){
                    // extent is the content height in screen pixels minus the bottom edge of the
                    // visible area. For example, content of 1000 at scale 2 gives 2000, and a view
                    // 1500 high scrolled by 500 ends at 2000, so extent is 0 and the shadow hides.
                    float extent = mWebView.getContentHeight()*mWebView.getScale() - (mWebView.getHeight() + mWebView.getScrollY());
                    if (Math.abs(extent) < 1.0f) {
                        mBottomShadow.setVisibility(View.INVISIBLE);
                    } else {
                        mBottomShadow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 500);
    }

    private void onWebScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs the same bottom test on every scroll, so the shadow hides when the end is reached
        // and comes back when the user scrolls up.
        float extent = mWebView.getContentHeight()*mWebView.getScale() - (mWebView.getHeight() + mWebView.getScrollY());
        if (Math.abs(extent) < 1.0f) {
            mBottomShadow.setVisibility(View.INVISIBLE);
        } else {
            mBottomShadow.setVisibility(View.VISIBLE);
        }
    }

    public String getAnalysisText() {
        String analysis = card.getAnalysis();
        // Turns each literal backslash-n pair in the analysis into a real newline.
        analysis = analysis.replace("\\n", "\n");
        return analysis;
    }

    public void flipParentCard() {
        // Posts the flip to the UI thread, because toggleFragment changes views and fragments and
        // this method may be called from another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment parentFragment = getParentFragment();
                // The flip happens only when this back sits inside a card view fragment; any other
                // parent is ignored.
                if (parentFragment instanceof CardViewFragment) {
                    ((CardViewFragment) parentFragment).toggleFragment();
                }
            }
        });
    }

    @OnClick(R.id.tv_todo)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_todo:
                // Opens the exercise for this card at its index, whatever text the button shows; a
                // disabled button delivers no click.
                CardExerciseActivity.start(getActivity(), card, currentIndex);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentUnbinder.unbind(this);
    }

    private void setupWebLongClick() {
        mWebView.setOnLongClickListener(v -> onWebLongClick(v));
    }

    /**
     * Consuming the long press keeps the web view from starting its own text selection or context
     * menu.
     */
    private static boolean onWebLongClick(View v) {
        //true：事件已经处理完毕，不会再传递出去
        return true;
    }
}
