package com.lanvedex.client.zhilin.model.cache;

import indi.toaok.utils.core.j;

/**
 * Holds one entry: the table and the key both use the name system_info.
 */
public class SystemInfoCache {
    public static final String SYSTEM_INFO_TABLE = "system_info";

    public static void save(String data) {
        j.a(SYSTEM_INFO_TABLE).a("system_info", data);
    }

    public static String load() {
        return j.a(SYSTEM_INFO_TABLE).b("system_info");
    }

    public static void remove() {
        j.a(SYSTEM_INFO_TABLE).i("system_info");
    }
}
