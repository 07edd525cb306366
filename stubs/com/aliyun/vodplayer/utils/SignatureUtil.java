// Stand-in for the VOD player SDK's request signing: HMAC-SHA1 of the text under the key, in Base64.
package com.aliyun.vodplayer.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtil {
    public static String sign(String data, String key) throws SignatureException {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new SignatureException("HmacSHA1 signing failed: " + e.getMessage());
        }
    }
}
