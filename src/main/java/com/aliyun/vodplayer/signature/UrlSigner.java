/*
 * Produces a signed request URL: both parameter maps are percent-encoded into key=value pairs,
 * sorted and joined with '&', then the method, an encoded "/" and the encoded query form the
 * string to sign. That string is signed with the secret plus '&', and the result is appended as
 * the Signature parameter. The order matters, since the signature covers the exact sorted query
 * text that goes into the URL.
 */
package com.aliyun.vodplayer.signature;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.utils.SignatureUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class UrlSigner {
    private static final String TAG = UrlSigner.class.getSimpleName();
    // 您的AccessKeyId
    private String accessKeyId;
    // 您的AccessKeySecret，用于签名
    private String accessKeySecret;

    /**
     * 构造方法，设置accessKeyId 和 accessKeySecret
     * @param accessKeyId
     * @param accessKeySecret
     */
    public UrlSigner(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * 生成签名后的URL链接
     * @param baseUrl  未签名的URL
     * @param method  使用的http方法
     * @param realParams  需要签名的参数
     * @param URLParams 需要签名的其他参数
     * @return 返回签名后的一个完整的URL
     */
    public String buildSignedUrl(String baseUrl,String method,Map<String,String> realParams,Map<String,String> URLParams){
        // 对所有参数进行Encode并排序
        List<String> params = encodeParams(realParams,URLParams);
        // Sorting gives a fixed order independent of map iteration order, so the same parameters
        // always produce the same string to sign.
        String queryString = joinSortedParams(params);
        /* StringToSign */
        String stringToSign = buildStringToSign(method, queryString);
        // 签名并放到URL参数中
        String signature = hmacSign(accessKeySecret, stringToSign);
        // If signing failed, the signature is an empty string and the URL ends with "&Signature=".
        return baseUrl+"?"+queryString+"&"+percentEncode("Signature")+"="+percentEncode(signature);
    }

    /**
     * 对字符串签名
     * @param key           签名的key
     * @param stringToSign  待签名的字符串
     * @return  签名后的字符串，失败时为空字符串
     */
    private String hmacSign(String key,String stringToSign){
        String signResult="";
        try {
            // The key passed on is the secret followed by '&', e.g. secret "s" becomes "s&".
            signResult = SignatureUtil.sign(stringToSign, key + "&");
        } catch (SignatureException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
        }
        return signResult;
    }

    /**
     * 构建待签名字符串sign
     * @param method
     * @param queryString
     * @return
     */
    private String buildStringToSign(String method, String queryString) {
        StringBuilder sb = new StringBuilder();
        sb.append(method);
        sb.append("&");
        sb.append(percentEncode("/"));
        sb.append("&");
        // The whole query is encoded again, so for GET and "a=1&b=2" the result is
        // "GET&%2F&a%3D1%26b%3D2".
        sb.append(percentEncode(queryString));
        return sb.toString();
    }

    /**
     *
     * @return  ["keyEncodeStr=valueEncodeStr"]   (encode result)
     */
    private List<String> encodeParams(Map<String,String> realParams, Map<String,String> URLParams) {
        List<String> paramList = new ArrayList<String>();
        if (realParams != null) {
            // Keys present in both maps are not merged; each map adds its own pair, so both appear
            // in the query.
            for (String key : realParams.keySet()) {
                String value = realParams.get(key);
                String pstr = percentEncode(key) + "=" + percentEncode(value);
                paramList.add(pstr);
            }
        }
        if (URLParams != null) {
            for (String key : URLParams.keySet()) {
                String value = URLParams.get(key);
                String pstr = percentEncode(key) + "=" + percentEncode(value);
                paramList.add(pstr);
            }
        }
        return paramList;
    }

    /**
     * 使用 Percent-Encoding 编码UTF-8字符集合
     *
     */
    public String percentEncode(String value) {
        if(value != null) {
            try {
                // URLEncoder writes spaces as '+', leaves '*' as is and encodes '~', so these
                // replacements turn "a b*~" into "a%20b%2A~".
                return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
            } catch (UnsupportedEncodingException exception) {
                VcPlayerLog.e(TAG, "e : " + exception.getMessage());
            }
        }
        return value;
    }

    /**
     *
     * @param params  ["a=b"]
     * @return    a=b&c=d
     */
    private String joinSortedParams(List<String> params) {
        // Sorts the caller's list in place by plain string order of the encoded pairs, so "a=1"
        // comes before "ab=2" because '=' sorts before 'b'.
        Collections.sort(params, new ParamComparator());
        String str = "";
        for (int i=0; i<params.size(); i++) {
            // An empty list yields an empty string, and no '&' follows the last pair.
            str += params.get(i);
            if(i != params.size() - 1)
                str += "&";
        }
        return str;
    }

    private class ParamComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }
}
