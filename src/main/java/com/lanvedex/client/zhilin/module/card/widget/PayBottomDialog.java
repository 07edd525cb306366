/*
 * Shows a bottom sheet with a cancel button and two payment options, WeChat Pay and Alipay, for
 * one order. Tapping an option asks the server through PayApi, with a loading indicator, for that
 * channel's payment data for orderId. It then passes the reply to PayHelper to start the payment
 * in the host activity. orderId is read at tap time, so it must be set by the constructor or by
 * setOrderId before the user picks a channel. onCreateView binds the views, and setUiBeforShow
 * then creates the API and attaches the listeners.
 */
package com.lanvedex.client.zhilin.module.card.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.pay.PayApi;
import com.lanvedex.client.zhilin.api.pay.bean.response.AliPayResultBean;
import com.lanvedex.client.zhilin.api.pay.bean.response.WeChatPayResultBean;
import com.lanvedex.client.zhilin.http.rx.BaseObserver;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionBarView;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.pelvivia.uranus.core.pay.PayHelper;

import java.lang.ref.WeakReference;

public class PayBottomDialog extends BottomBaseDialog {

    /**
     * Held weakly so the dialog does not keep the activity alive. After the activity is collected,
     * get() returns null, and that null is what the observers and PayHelper receive.
     */
    WeakReference<Activity> activityRef;

    @BindView(R.id.btn_cancel) Button mCancelBtn;

    @BindView(R.id.weixin_pay) CoustomOptionBarView wxOptionBar;

    @BindView(R.id.ali_pay) CoustomOptionBarView aliOptionBar;


    String orderId;
    String payMethod;


    /**
     * Created lazily in initPayApi. The null check keeps the same instance if setUiBeforShow runs
     * again.
     */
    PayApi payApi;

    public PayBottomDialog(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    public PayBottomDialog(Activity activity, String orderId) {
        super(activity);
        this.orderId = orderId;
        this.activityRef = new WeakReference<>(activity);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pay_dialog, null, false);
        // Fills the annotated fields from the inflated layout; setUiBeforShow() dereferences those
        // fields, so it must run only after this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        initPayApi();
        initViews();
        bindClickListeners();
    }

    private void initPayApi() {
        if (payApi == null) {
            payApi = new PayApi();
        }
    }

    private void bindClickListeners() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayBottomDialog.this.dismiss();
            }
        });
        wxOptionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The observer is built with the activity and with loading turned on. On success,
                // the WeChat reply is serialized back to JSON for PayHelper.
                payApi.requestWeChatPay(orderId, new SimpleObserver<WeChatPayResultBean>(activityRef.get(), new BaseObserver.Options().setLoading(true)) {
                    @Override
                    public void onSuccess(WeChatPayResultBean response) {
                        PayHelper.weChatPay(activityRef.get(), response.toJson());
                    }
                });
            }
        });
        aliOptionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For Alipay, only the reply's order string is passed on.
                payApi.requestAliPay(orderId, new SimpleObserver<AliPayResultBean>(activityRef.get(), new BaseObserver.Options().setLoading(true)) {
                    @Override
                    public void onSuccess(AliPayResultBean response) {
                        PayHelper.aliPay(activityRef.get(), response.getOrderStr());
                    }
                });
            }
        });
    }

    private void initViews() {
    }

}
