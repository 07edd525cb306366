/*
 * Holds the uid and package id for an Alipay pre-order and turns them, by reflection, into a map
 * from field name to string, which PayApi wraps as multipart parts.
 */
package com.lanvedex.client.zhilin.api.pay.bean.request;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AliPayRequestBean {

    private String uid;
    private String package_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPackageId() {
        return package_id;
    }

    public void setPackageId(String package_id) {
        this.package_id = package_id;
    }

    /**
     * Wraps convertToMap: if reflection throws, the stack trace is printed and null is returned
     * instead of a map.
     */
    public Map<String,String> toRequestBody() {
        HashMap<String, String> map = null;
        try {
            map = convertToMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    // Maps each non-null declared field to its string value, keyed by field name.
    public HashMap<String, String> convertToMap() throws IllegalAccessException {
        HashMap<String, String> map = new HashMap<String, String>();
        Class<?> clazz = this.getClass();
        // getDeclaredFields returns only this class's own fields, so the keys are the raw names
        // uid and package_id, not the getter names; any field added here ends up in the map too.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            boolean isAccessible = field.isAccessible();
            // The private fields are opened for reading, and each one's previous accessible flag
            // is restored afterwards.
            field.setAccessible(true);
            Object obj = field.get(this);
            if (obj != null) {
                map.put(fieldName, obj.toString());
            }
            field.setAccessible(isAccessible);
        }
        return map;
    }

}
