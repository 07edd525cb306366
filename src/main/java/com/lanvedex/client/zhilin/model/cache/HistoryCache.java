/*
 * Stores history strings in the "history_data" preferences table, one entry per class. The entry
 * key is the class's simple name, so classes in different packages with the same simple name share
 * one entry.
 */
package com.lanvedex.client.zhilin.model.cache;

import indi.toaok.utils.core.SPUtils;

public class HistoryCache {
    public static final String HISTORY_TABLE = "history_data";

    public static void save(String data, Class historyClass) {
        // Passing CardPackageHistory.class gives the key "CardPackageHistory"; saving again under
        // that key replaces the earlier value.
        SPUtils.getInstance(HISTORY_TABLE).put(historyClass.getSimpleName(), data);
    }

    public static String load(Class historyClass) {
        // If nothing was saved under this key, this returns whatever SPUtils.getString gives for a
        // missing key.
        return SPUtils.getInstance(HISTORY_TABLE).getString(historyClass.getSimpleName());
    }

    public static void remove(Class historyClass) {
        SPUtils.getInstance(HISTORY_TABLE).remove(historyClass.getSimpleName());
    }

    public static void clear() {
        // Removes every class's entry in the table, not just one.
        SPUtils.getInstance(HISTORY_TABLE).clear();
    }
}
