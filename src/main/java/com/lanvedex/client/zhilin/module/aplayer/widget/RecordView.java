/*
 * A layout that inflates the trial-finished panel at a fixed size from dimensions and passes
 * clicks on its trial_finish view to one optional listener. Each constructor runs initView, so the
 * child views exist before setTheme or a click can use them. setTheme colors the trial_finish view
 * for four known themes.
 */
package com.lanvedex.client.zhilin.module.aplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.view.tipsview.TrialView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanvedex.client.zhilin.R;

public class RecordView extends RelativeLayout implements com.aliyun.vodplayerview.theme.ITheme {

    private TrialView.OnTrialClickListener trialClickListener
        = null;

    private TextView message;

    private TextView trialFinishView;


    public RecordView(Context context) {
        super(context);
        initView();
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Run from every constructor, so message and trialFinishView are set before any other method
     * uses them.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources r = getContext().getResources();
        // Inflating with a null parent ignores the root's XML layout sizes, so the width and
        // height below decide the size.
        View v = inflater.inflate(R.layout.layout_trial_view, null);

        int width = r.getDimensionPixelSize(R.dimen.alivc_dialog_err_width);
        int height = r.getDimensionPixelSize(R.dimen.alivc_dialog_err_height);
        addView(v, new LayoutParams(width, height));

        message = v.findViewById(R.id.msg);
        trialFinishView = v.findViewById(R.id.trial_finish);
        // The listener is looked up at click time, so one set later through
        // setOnTrialClickListener still gets the clicks; with none set, a click does nothing.
        trialFinishView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=trialClickListener){
                    trialClickListener.onTrialClick();
                }
            }
        });
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {

        // Blue, Green, Orange and Red each set a matching background and text color. Any other
        // theme, including null, leaves the current style as it is.
        if(theme== AliyunVodPlayerView.Theme.Blue){
            trialFinishView.setBackgroundResource(R.drawable.alivc_rr_bg_blue);
            trialFinishView.setTextColor(getResources().getColor(R.color.alivc_blue));
        }else if(theme==AliyunVodPlayerView.Theme.Green){
            trialFinishView.setBackgroundResource(R.drawable.alivc_rr_bg_green);
            trialFinishView.setTextColor(getResources().getColor(R.color.alivc_green));
        }else if(theme== AliyunVodPlayerView.Theme.Orange){
            trialFinishView.setBackgroundResource(R.drawable.alivc_rr_bg_orange);
            trialFinishView.setTextColor(getResources().getColor(R.color.alivc_orange));
        }else if(theme==AliyunVodPlayerView.Theme.Red){
            trialFinishView.setBackgroundResource(R.drawable.alivc_rr_bg_red);
            trialFinishView.setTextColor(getResources().getColor(R.color.alivc_red));
        }
    }

    /**
     * Replaces any listener set earlier; passing null stops the clicks from being forwarded.
     */
    public void setOnTrialClickListener(TrialView.OnTrialClickListener trialClickListener){
        this.trialClickListener = trialClickListener;
    }

    public interface TrialClickListener{

        void onTrialClick();
    }

}
