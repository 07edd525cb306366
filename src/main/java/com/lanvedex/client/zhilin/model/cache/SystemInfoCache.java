/*
 * Keeps one system-info string under the single key "system_info" in its own preferences table.
 */
package com.lanvedex.client.zhilin.model.cache;

import indi.toaok.utils.core.SPUtils;

public class SystemInfoCache {
    public static final String SYSTEM_INFO_TABLE = "system_info";

    public static void save(String data) {
        // Each save replaces the previous value, so only the latest string is kept.
        SPUtils.getInstance(SYSTEM_INFO_TABLE).put("system_info", data);
    }

    public static String load() {
        return SPUtils.getInstance(SYSTEM_INFO_TABLE).getString("system_info");
    }

    public static void remove() {
        SPUtils.getInstance(SYSTEM_INFO_TABLE).remove("system_info");
    }
}
