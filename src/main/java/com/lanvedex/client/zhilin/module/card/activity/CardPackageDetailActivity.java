/*
 * Shows the details of one card package, fetched by the id that start() puts into the intent, and
 * turns the submit button into one of three actions. onCreate calls init, and loadDetail requests
 * the detail. Its callback stores cardPackage and calls bindData to fill the views. On click, an
 * owned package opens its sub-package list, type "1" claims the package for free, and type "2"
 * opens a pay dialog. A successful claim sends a local broadcast, and the receiver registered in
 * init calls loadDetail again, so the screen shows the new state. The receiver is unregistered in
 * onDestroy.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.api.card.bean.response.CardPackageDetailResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageDetailBean;
import com.lanvedex.client.zhilin.module.card.widget.PayBottomDialog;
import com.lanvedex.client.zhilin.util.DialogFactory;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;

public class CardPackageDetailActivity extends BaseToolbarActivity {

    /**
     * Extra key written by start() and read in loadDetail(); both sides must use this same
     * constant.
     */
    private static final String EXTRA_CARD_PACKAGE_ID = "extra_card_package_id";

    @BindView(R.id.iv_card_package_backgroud)
    ImageView mBackgroud;
    @BindView(R.id.tv_card_package_title)
    TextView mCardPackageTitle;
    @BindView(R.id.tv_card_package_subtitle)
    TextView mCardPackageSubTitle;
    @BindView(R.id.tv_package_teaching_material)
    TextView mTeachingMaterial;
    @BindView(R.id.tv_package_introduce)
    TextView mIntroduce;
    @BindView(R.id.tv_package_year)
    TextView mYear;
    @BindView(R.id.tv_package_target)
    TextView mTarget;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    /**
     * Created lazily in loadDetail and reused by onClick for the claim request, so a reload
     * triggered by the receiver does not create a second instance.
     */
    CardPackageApi cardApi;
    /**
     * Null until the first detail response arrives; bindData leaves every view untouched while it
     * is null.
     */
    CardPackageDetailBean cardPackage;
    String cardPackageId;

    /**
     * Built once in createPayDialog from cardPackageId during init, before any detail response has
     * arrived.
     */
    PayBottomDialog payDialog;

    /**
     * cardPackageId may be null or empty; loadDetail then sends no request and the views keep
     * their layout defaults.
     */
    public static void start(Context context, String cardPackageId) {
        Intent intent = new Intent();
        intent.setClass(context, CardPackageDetailActivity.class);
        intent.putExtra(EXTRA_CARD_PACKAGE_ID, cardPackageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package_detail);

        init();
    }

    private void init() {
        // Order matters: loadDetail() reads cardPackageId from the intent, and setupPayDialog()
        // builds the dialog with that id, so it must come second.
        loadDetail();
        setupPayDialog();
        registerCardGetReceiver();
    }

    private void loadDetail() {
        Intent intent = getIntent();
        if (intent != null) {
            cardPackageId = intent.getStringExtra(EXTRA_CARD_PACKAGE_ID);
        }
        if (cardApi == null) {
            cardApi = new CardPackageApi();
        }
        // With no id, no request is made, so cardPackage stays null and bindData is never called.
        if (!TextUtils.isEmpty(cardPackageId)) {
            cardApi.loadCardPackageDetail(cardPackageId, new SimpleObserver<CardPackageDetailResultBean>() {

                @Override
                public void onSuccess(CardPackageDetailResultBean resultBean) {
                    // Each response replaces the previous bean, so a reload after a claim rebinds
                    // the views with the updated ownership and button label.
                    cardPackage = resultBean.getCardPackage();
                    bindData();
                }
            });
        }
    }

    private void setupPayDialog() {
        createPayDialog();
    }

    private void createPayDialog() {
        // The null guard means at most one dialog exists per activity instance.
        if (payDialog == null) {
            payDialog = DialogFactory.createPayDialog(this, cardPackageId);
        }
    }


    private void bindData() {
        if (cardPackage != null) {
            // The background path goes through TextFormats.toLocalPath before ImageLoaderFacade
            // loads it into the image view.
            ImageLoaderFacade.loadUrl(mBackgroud, TextFormats.toLocalPath(cardPackage.getBgPic()));
            mCardPackageTitle.setText(cardPackage.getExamName());
            mCardPackageSubTitle.setText(cardPackage.getExamGrade());

            mTeachingMaterial.setText(cardPackage.getSubjectName());
            mIntroduce.setText(cardPackage.getIntroduction());
            mYear.setText(cardPackage.getExamTime());
            mTarget.setText(cardPackage.getExaminee());

            // The button label comes from getStringByType. When it is empty, INVISIBLE hides the
            // button but keeps its layout space, so the surrounding views do not shift.
            if (!TextUtils.isEmpty(cardPackage.getStringByType())) {
                mSubmitBtn.setVisibility(View.VISIBLE);
                mSubmitBtn.setText(cardPackage.getStringByType());
            } else {
                mSubmitBtn.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * The view binding forwards submit clicks here through a debouncing listener. super.onClick
     * runs first so the base toolbar activity can handle its own views.
     */
    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            // Ownership is checked before type, so an owned package always opens the sub-package
            // list whatever its type. A type other than "1" or "2" does nothing.
            if (cardPackage.isHaveCardPackage()) {
                // 已拥有卡包，进入子卡包列表
                SubCardPackageActivity.start(this, cardPackage.getCpId(), cardPackage.getCardPackageName());
            } else if (cardPackage.getType().equals("1")) {
                // 获取卡包
                cardApi.obtainFreeCardPackage(cardPackage.getCpId(), new SimpleObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse resultBean) {
                        // This action must match the one registered in
                        // registerCardGetReceiver(); the receiver then reloads this screen.
                        LocalBroadcastManager.getInstance(CardPackageDetailActivity.this)
                                .sendBroadcast(new Intent("com.lanvedex.client.zhilin.user_get_card"));
                    }
                });
            } else if (cardPackage.getType().equals("2")) {
                // The dialog was created in init, so the null check only matters if
                // createPayDialog failed to produce one.
                if (payDialog != null)
                    payDialog.show();
                // 购买
            }
        }
    }

    /**
     * 卡包获取成功的广播接收器
     */
    BroadcastReceiver cardGetReceiver = new BroadcastReceiver() {
        // Runs on each local "user_get_card" broadcast and re-requests the detail, which replaces
        // cardPackage and rebinds the views.
        @Override
        public void onReceive(Context context, Intent intent) {
            loadDetail();
        }
    };

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this process, such as the one
     * sent from the claim callback in onClick.
     */
    private void registerCardGetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvedex.client.zhilin.user_get_card");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                cardGetReceiver, intentFilter
        );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the shared LocalBroadcastManager from keeping a reference to
        // the destroyed activity through the anonymous receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cardGetReceiver);
    }
}
