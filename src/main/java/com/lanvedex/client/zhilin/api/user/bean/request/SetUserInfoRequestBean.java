package com.lanvedex.client.zhilin.api.user.bean.request;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Text parts of picUpload for a user picture: uid, type ("head" or "registerPic") and uname. Multipart, not a BaseRequest: each non-null
 * field becomes a text part named after the field.
 */
public class SetUserInfoRequestBean {

    private String uid;
    private String type;
    private String uname;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public Map<String, String> toRequestBody() {
        Map<String, String> map = new HashMap<>();
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (field.isSynthetic()) continue;
                field.setAccessible(true);
                Object value = field.get(this);
                if (value != null) {
                    map.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }
}
