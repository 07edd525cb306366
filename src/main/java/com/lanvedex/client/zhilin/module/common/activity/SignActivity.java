/*
 * Shows the sign-in screen. On create it asks SignApi for the current sign state and renders it. A
 * tap on the sign button saves a sign and then fetches the state again, so the view follows the
 * server's answer. Each successful fetch is copied into one cached SignBean, which drives both the
 * tip text and whether the sign button is enabled. The close icon finishes the activity, and both
 * click ids reach onClick through SignActivity_ViewBinding.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.sign.SignApi;
import com.lanvedex.client.zhilin.api.sign.bean.response.SignResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseStatusBarActivity;
import com.lanvedex.client.zhilin.module.common.vo.SignBean;
import com.lanvedex.client.zhilin.util.TextFormats;

public class SignActivity extends BaseStatusBarActivity {

    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Created on the first update and reused after that; each fetch overwrites it through
     * set(data).
     */
    SignBean signBean;
    /**
     * Created lazily by loadSignInfo. The sign branch of onClick checks it first, so a tap before
     * the first load does nothing.
     */
    SignApi signApi;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, SignActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        init();
    }

    private void init() {
        initStatusBar();
        loadSignInfo();
        initExtras();
    }

    private void initExtras() {

    }

    private void initStatusBar() {
        setStatusBarColorAdaptive(ContextCompat.getColor(this, R.color.color_7f191919), false);
    }

    /**
     * Formats the count from getSigns() into sign_tip_label and passes it to
     * TextFormats.scaleNumbers with the highlight colour and 76. A true isMySignFlag shows
     * sign_option and enables the button. A false one shows have_signed and disables the button,
     * so no further saves can be sent.
     */
    private void updateSignView(SignBean data) {
        signBean = signBean == null ? new SignBean() : signBean;
        signBean.set(data);
        if (signBean != null) {
            mTvTip.setText(TextFormats.scaleNumbers(getString(R.string.sign_tip_label, signBean.getSigns()), ContextCompat.getColor(this, R.color.color_FF9A11), 76));
        }
        if (signBean.isMySignFlag()) {
            mTvSign.setText(R.string.sign_option);
            mTvSign.setEnabled(true);
        } else {
            mTvSign.setText(R.string.have_signed);
            mTvSign.setEnabled(false);
        }
    }

    /**
     * 加载签到数据
     */
    private void loadSignInfo() {
        if (signApi == null) {
            signApi = new SignApi();
        }
        // Only success is handled here; with no failure branch, a failed request leaves the views
        // as they were.
        signApi.getSign(new SimpleObserver<SignResultBean>() {
            @Override
            public void onSuccess(SignResultBean signResultBean) {
                updateSignView(signResultBean.getData());
            }
        });
    }

    @Override
    @OnClick({R.id.tv_sign, R.id.iv_close})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_sign:
                if (signApi != null) {
                    // The save result itself is not read; the follow-up fetch decides the new
                    // button state.
                    signApi.saveSign(new SimpleObserver<SignResultBean>() {
                        @Override
                        public void onSuccess(SignResultBean bean) {
                            loadSignInfo();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
