/*
 * Holds the uid and package id for the free-package call and turns them, by reflection, into a
 * string map keyed by field name, which CardPackageApi wraps as multipart form parts.
 */
package com.lanvedex.client.zhilin.api.card.bean.request;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class GetFreeCardPackgaeRequestBean {
	
	String uid;
	String package_id;
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getCardPackageId() {
		return package_id;
	}
	public void setCardPackageId(String cardPackageId) {
		this.package_id = cardPackageId;
	}
	
	/**
	 * When reflection fails, this prints the stack trace and returns null instead of throwing.
	 */
	public Map<String,String> toRequestBody() {
    	Map<String, String> datas = null;
        try {
        	datas = convertToMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
    
	/**
	 * Reads every field declared on the runtime class, not inherited ones, and stores each
	 * non-null value's toString under the field name. Each field's accessible flag is put back
	 * after it is read. Renaming a field renames its form key.
	 */
	public HashMap<String, String> convertToMap() throws IllegalAccessException {
    	HashMap<String, String> map = new HashMap<String, String>();

        Class<?> clazz = getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            String key = field.getName();
            boolean wasAccessible = field.isAccessible();
            field.setAccessible(true);
            Object value = field.get(this);
            if (value != null)
                map.put(key, value.toString());
            field.setAccessible(wasAccessible);
        }

        return map;
    }
}
