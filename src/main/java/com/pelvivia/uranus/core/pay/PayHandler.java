package com.pelvivia.uranus.core.pay;

/**
 * One pay platform. Result codes: 1 ok, 0 cancel, -1 fail, -2 platform not available, -3 pending,
 * -4 unknown.
 */
public interface PayHandler {

    void pay();

    boolean isSupported();

    String getSdkVersion();

    void sendResult(int resultCode, String resultMsg, String result);
}
