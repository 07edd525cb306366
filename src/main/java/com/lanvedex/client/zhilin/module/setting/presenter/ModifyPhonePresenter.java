/*
 * Does the network work for changing the phone number and runs the resend countdown.
 * requestVerifyCode asks for an SMS code and starts a 60-second timer only when the response
 * reports success. The timer reports whole seconds through CountdownListener. bindPhone sends the
 * number and code to SettingApi and, on success, writes the number into the session before calling
 * PhoneChangedListener. Listeners are plain fields set by the caller, each checked for null before
 * use, and cancelCountdown stops the timer.
 */
package com.lanvedex.client.zhilin.module.setting.presenter;

import android.os.CountDownTimer;

import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.api.setting.SettingApi;
import com.lanvedex.client.zhilin.api.setting.bean.response.ModifyPhoneResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.storage.UserSession;

public class ModifyPhonePresenter {

    /**
     * In seconds; multiplying by 1000L turns it into the timer's milliseconds in long arithmetic.
     */
    public static final int COUNTDOWN_SECONDS = 60;

    ModifyPhoneListener modifyPhoneListener;
    PhoneChangedListener phoneChangedListener;
    CountdownListener countdownListener;

    public ModifyPhoneListener getModifyPhoneListener() {
        return modifyPhoneListener;
    }

    public void setModifyPhoneListener(ModifyPhoneListener modifyPhoneListener) {
        this.modifyPhoneListener = modifyPhoneListener;
    }

    public PhoneChangedListener getPhoneChangedListener() {
        return phoneChangedListener;
    }

    public void setPhoneChangedListener(PhoneChangedListener phoneChangedListener) {
        this.phoneChangedListener = phoneChangedListener;
    }

    public CountdownListener getCountdownListener() {
        return countdownListener;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * One timer per presenter, ticking every 1000 ms for 60 000 ms; the callbacks run only when
     * requestVerifyCode starts it.
     */
    private CountDownTimer countdownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59 999 ms becomes 59 and 999 ms becomes 0.
            int seconds = (int) (millisUntilFinished / 1000);
            if (countdownListener != null) {
                countdownListener.onTick(seconds);
            }
        }

        @Override
        public void onFinish() {
            if (countdownListener != null) {
                countdownListener.onFinish();
            }
        }
    };

    LoginApi loginApi = new LoginApi();
    SettingApi settingApi = new SettingApi();


    public void requestVerifyCode(String account) {
        loginApi.requestMessageCode(account, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // When the response reports failure, no countdown starts, so the get-code button
                // stays as the phone watcher left it.
                if (response.isSuccess()) {
                    countdownTimer.start();
                }
            }
        });
    }

    public void checkVerifyCode(String phone, String verifyCode) {
        // This only checks the code against the number. The number itself is changed by bindPhone,
        // on the server and in the session.
        loginApi.checkVerificationCode(phone, verifyCode, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (modifyPhoneListener != null) {
                    modifyPhoneListener.onModifyPhoneSuccess();
                }
            }
        });
    }

    /**
     * phone is final because the anonymous observer reads it after the call returns.
     */
    public void bindPhone(final String phone, String verifyCode) {
        settingApi.modifyPhone(phone, verifyCode, new SimpleObserver<ModifyPhoneResultBean>() {
            @Override
            public void onSuccess(ModifyPhoneResultBean modifyPhoneResultBean) {
                // The session is updated before the listener runs, so anything that reads UserInfo
                // after onPhoneChanged sees the new number.
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                userInfo.setUphone(phone);
                UserSession.getInstance().save(userInfo);
                if (phoneChangedListener != null) {
                    phoneChangedListener.onPhoneChanged();
                }
            }
        });
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public interface CountdownListener {

        void onTick(int remainSecond);

        void onFinish();
    }

    public interface ModifyPhoneListener {
        void onModifyPhoneSuccess();
    }

    public interface PhoneChangedListener {
        void onPhoneChanged();
    }
}
