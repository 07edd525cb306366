/*
 * Serializes the request object's fields to JSON with Gson, adds a signature token, and wraps the
 * result as a UTF-8 JSON body for OkHttp. sort builds the string that gets hashed: the scalar
 * fields in key order, including a temporary "key" entry that is removed before the body is built.
 */
package com.lanvedex.client.zhilin.http.rx.request;

import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.Md5Util;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest implements ApiRequest<RequestBody>, Serializable {

    @Override
    public RequestBody toRequestBody() {
        String requestString = new Gson().toJson(this);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(requestString);
            // The "key" entry is used only in the signature string; it is removed after hashing,
            // so the body carries token but not key.
            jsonObject.putOpt("key", "YOUR_SIGN_KEY");
            // sort runs before token is added, so token is not part of the signed string.
            jsonObject.putOpt("token", Md5Util.md5Hex(sort(jsonObject)));
            jsonObject.remove("key");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String json = jsonObject.toString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Logger.debug("request-param" + json);
        return requestBody;
    }

    // 按键名排序拼接成 key=value&... 的签名串，数组和对象跳过
    String sort(JSONObject jsonObject) {
        List<String> keyList = new ArrayList<>();
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            keyList.add(key);
        }
        // Sorting the keys means the signature does not depend on field order; for example
        // {"b":2,"a":"x","ids":[1]} gives "a=x&b=2", because the array is skipped.
        Collections.sort(keyList);
        StringBuffer jsonString = new StringBuffer();
        for (String key : keyList) {
            Object opt = jsonObject.opt(key);
            if (opt instanceof JSONArray || opt instanceof JSONObject) {
                continue;
            }
            jsonString.append(key + "=" + opt + "&");
        }
        // Drops the trailing '&'. When called from toRequestBody, the "key" entry guarantees at
        // least one pair, so an '&' is always found.
        jsonString.deleteCharAt(jsonString.lastIndexOf("&"));
        return jsonString.toString();
    }

}
