/*
 * Keeps one user-info string under the single key "user_info" in its own preferences table.
 */
package com.lanvedex.client.zhilin.model.cache;

import indi.toaok.utils.core.SPUtils;

public class UserInfoCache {
    public static final String USER_INFO_TABLE = "user_info";

    public static void save(String data) {
        // Each save replaces the previous value, so only the latest string is kept.
        SPUtils.getInstance(USER_INFO_TABLE).put("user_info", data);
    }

    public static String load() {
        return SPUtils.getInstance(USER_INFO_TABLE).getString("user_info");
    }

    public static void remove() {
        SPUtils.getInstance(USER_INFO_TABLE).remove("user_info");
    }
}
