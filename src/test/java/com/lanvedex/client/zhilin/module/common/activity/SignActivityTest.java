package com.lanvedex.client.zhilin.module.common.activity;

import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.api.login.bean.response.LoginResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /** Logs a new user in by SMS code, as the login screens do. */
    private static void signInNewUser(String phone) {
        LoginApi api = new LoginApi();
        api.requestMessageCode(phone, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                api.loginByPassword(phone, TestAppContext.server.codes.get(phone), new SimpleObserver<LoginResultBean>() {
                    @Override
                    public void onSuccess(LoginResultBean bean) {
                        UserSession.getInstance().save(bean.getUserinfo());
                    }
                });
            }
        });
        TestAppContext.idleUntil(() -> UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void signsOnceADay() {
        signInNewUser("13909000001");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        TextView button = sign.findViewById(R.id.tv_sign);
        TextView tip = sign.findViewById(R.id.tv_tip);
        TestAppContext.idleUntil(() -> button.isEnabled());
        assertEquals(sign.getString(R.string.sign_tip_label, 0), tip.getText().toString());

        button.performClick();
        TestAppContext.idleUntil(() -> !button.isEnabled());
        assertEquals(sign.getString(R.string.have_signed), button.getText().toString());
        assertEquals(sign.getString(R.string.sign_tip_label, 1), tip.getText().toString());

        button.performClick();
        TestAppContext.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertFalse(button.isEnabled());
        assertTrue(sign.findViewById(R.id.iv_close).performClick() && sign.isFinishing());
    }
}
