// Stand-in for the player UI's "trial over" tip: a message and a buy button in the theme colour.
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class TrialView extends LinearLayout implements com.aliyun.vodplayerview.theme.ITheme {
    /** Called when the buy button is clicked. */
    public interface OnTrialClickListener {
        void onTrialClick();
    }

    private final TextView button;
    private OnTrialClickListener listener;

    public TrialView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("试看结束");
        message.setTextColor(Color.WHITE);
        addView(message);
        button = new TextView(context);
        button.setText("购买观看");
        button.setTextColor(Color.WHITE);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTrialClick();
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = pad;
        addView(button, params);
        setTheme(AliyunVodPlayerView.Theme.Blue);
    }

    public void setOnTrialClickListener(OnTrialClickListener listener) {
        this.listener = listener;
    }

    /** A null theme keeps the current colour. */
    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        if (theme == AliyunVodPlayerView.Theme.Blue) {
            button.setBackgroundColor(0xFF1E88E5);
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            button.setBackgroundColor(0xFF2E7D32);
        } else if (theme == AliyunVodPlayerView.Theme.Orange) {
            button.setBackgroundColor(0xFFEF6C00);
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            button.setBackgroundColor(0xFFC62828);
        }
    }
}
