/*
 * A layout that shows a centered trial tip and passes clicks on it to one optional listener. The
 * TrialView is created the first time it is needed and then kept as a child, so later calls just
 * show or hide it. The theme is stored so that a tip added later gets it, and each setTheme call
 * also pushes the theme to the children already present.
 */
package com.lanvedex.client.zhilin.module.aplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aliyun.vodplayerview.view.tipsview.TrialView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * 自定义提示TipsVIew
 * 提供试用提示功能
 */
public class CoustomTipsView extends RelativeLayout implements com.aliyun.vodplayerview.theme.ITheme {

    /**试用提示*/
    private TrialView trialView = null;
    private static final String TAG = "CoustomTipsView";

    /**各种画面风格**/
    private AliyunVodPlayerView.Theme theme;

    public CoustomTipsView(Context context) {
        super(context);
    }

    public CoustomTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustomTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * The first call creates the view, wires its click listener and adds it. Each call then makes
     * it visible if it is not.
     */
    public void showTrial() {
        if (null == trialView) {
            trialView = new TrialView(getContext());
            trialView.setOnTrialClickListener(trialListener);
            addTipView(trialView);
        }
        if (trialView.getVisibility()!= View.VISIBLE) {
            trialView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The child is centered at its own wrap-content size. It gets the current theme, which is null
     * if setTheme has not been called yet.
     */
    private void addTipView(View view){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view,params);

        if(view instanceof com.aliyun.vodplayerview.theme.ITheme){
            ((com.aliyun.vodplayerview.theme.ITheme)view).setTheme(theme);
        }

    }

    // 隐藏所有的提示框
    public void dismiss() {
        hide();
    }

    public void hide() {
        // Does nothing before showTrial. INVISIBLE keeps the view as a child, so showTrial can
        // reuse it.
        if (null != trialView && trialView.getVisibility() == View.VISIBLE) {
            trialView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        // Stored first so that a tip added later picks up this theme in addTipView.
        this.theme = theme;

        //更新子提示框主题
        int childCount = this.getChildCount();
        for(int i= 0;i<childCount;i++){
            View childView = this.getChildAt(i);
            if(childView instanceof com.aliyun.vodplayerview.theme.ITheme){
                ((com.aliyun.vodplayerview.theme.ITheme)childView).setTheme(theme);
            }
        }
    }

    /**
     * Looks up tipClickListener at the moment of each click, so a listener set after the tip was
     * created still gets the clicks.
     */
    private TrialView.OnTrialClickListener trialListener = new TrialView.OnTrialClickListener() {
        @Override
        public void onTrialClick() {
            if(null!=tipClickListener){
                tipClickListener.onTipClick();
            }
        }
    };

    //提示框点击回调
    private TipClickListener tipClickListener = null;
    public void setOnTipClickListener(TipClickListener listener){
        this.tipClickListener = listener;
    }
    public interface TipClickListener{

        /**点击回调*/
        void onTipClick();
    }
}
