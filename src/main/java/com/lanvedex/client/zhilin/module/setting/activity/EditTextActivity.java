/*
 * Edits the nickname or the introduction, chosen by an int type in the Intent. start launches the
 * page for a result and uses the type as the request code, so the caller learns which field came
 * back. The toolbar's right text submits: it strips spaces, ignores empty input and sends the text
 * through UserApi. On success it writes the text into the session, returns it under
 * RESULT_DATA_NAME or RESULT_DATA_INTRODUCE with RESULT_OK, and closes.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.user.UserApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.storage.UserSession;

import indi.toaok.utils.core.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能：编辑昵称和简介的页面
 */

public class EditTextActivity extends BaseToolbarActivity {

    private static final String EXTRA_TYPE = "extra_type";
    /**
     * These values double as the request code in start, so the caller's onActivityResult gets 1
     * for a nickname edit and 3 for an introduction edit.
     */
    public static final int TYPE_NICKNAME = 1;
    public static final int TYPE_INTRODUCE = 3;
    public static final String RESULT_DATA_NAME = "result_data_name";
    public static final String RESULT_DATA_INTRODUCE = "result_data_introduce";

    /**
     * Stays 0 with no Intent and becomes -1 when the extra is missing; neither matches a case, so
     * no title is set and submit does nothing.
     */
    @EditTextType
    int editType;

    /**
     * Takes an Activity rather than a Context because only an Activity can start another for a
     * result.
     */
    public static void start(Activity context, @EditTextType int type) {
        Intent intent = new Intent();
        intent.setClass(context, EditTextActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivityForResult(intent, type);
    }

    @BindView(R.id.tv_lable)
    TextView mLableText;

    @BindView(R.id.et_text)
    EditText mEditText;

    UserApi userApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        initPage();
    }

    private void initPage() {
        // initData must run before initViews, because it reads editType that initViews
        // switches on.
        initData();
        initViews();
        setupRightClickListener();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            editType = intent.getIntExtra(EXTRA_TYPE, -1);
        }
        if (userApi == null) {
            userApi = new UserApi();
        }
    }

    private void initViews() {
        // The submit text is set for every type, including unknown ones.
        toolbarDelegate.setRightText(getString(R.string.submit));
        switch (editType) {
            case TYPE_NICKNAME:
                setTitle(R.string.modify_nickname);
                mLableText.setText(R.string.personal_nickname);
                mEditText.setHint(R.string.please_input_nickname);

                break;
            case TYPE_INTRODUCE:
                setTitle(R.string.modify_introduce);
                mLableText.setText(R.string.personal_introduce);
                mEditText.setHint(R.string.please_input_introduce);
                break;
            default:
                break;
        }
    }

    private void setupRightClickListener() {
        toolbarDelegate.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All spaces are removed, not just those at the ends: "a b" is sent as "ab", and
                // input made only of spaces becomes empty and is ignored.
                final String text = mEditText.getText().toString().replace(" ", "");

                if (userApi == null || TextUtils.isEmpty(text)) {
                    return;
                }
                switch (editType) {
                    case TYPE_NICKNAME:
                        userApi.modifyName(text, new SimpleObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                ToastUtils.show(baseResponse.getMsg());
                                // The session copy is changed to the exact text that was sent, so
                                // later reads of UserInfo see the new name without another fetch.
                                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                                userInfo.setUname(text);
                                UserSession.getInstance().save(userInfo);

                                Intent intent = new Intent();
                                intent.putExtra(RESULT_DATA_NAME, text);
                                // On success the result carries the text; a failed call sets no
                                // result and leaves the page open.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                        break;
                    case TYPE_INTRODUCE:
                        userApi.modifyIntroduce(text, new SimpleObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                ToastUtils.show(baseResponse.getMsg());
                                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                                userInfo.setIntroduce(text);
                                UserSession.getInstance().save(userInfo);

                                Intent intent = new Intent();
                                intent.putExtra(RESULT_DATA_INTRODUCE, text);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * SOURCE retention means only lint checks this; at run time any int can still arrive through
     * the Intent extra.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_NICKNAME, TYPE_INTRODUCE})
    public @interface EditTextType {

    }
}
