package com.lanvedex.client.zhilin.api.feedback.bean.request;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Text parts of picUpload for feedback: uid, content, type and exam_id. Multipart, not a BaseRequest: each non-null
 * field becomes a text part named after the field.
 */
public class FeedbackRequestBean {

    private String uid;
    private String content;
    private String type;
    private String exam_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExamId(String exam_id) {
        this.exam_id = exam_id;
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
