package com.lanvedex.client.zhilin.model.cache;

import indi.toaok.utils.core.j;

/**
 * Holds one entry, stored under the key user_info in the table of that name.
 */
public class UserInfoCache {
    public static final String USER_INFO_TABLE = "user_info";

    public static void save(String data) {
        j.a(USER_INFO_TABLE).a("user_info", data);
    }

    public static String load() {
        return j.a(USER_INFO_TABLE).b("user_info");
    }

    public static void remove() {
        j.a(USER_INFO_TABLE).i("user_info");
    }
}
