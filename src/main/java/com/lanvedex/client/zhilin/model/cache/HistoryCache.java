package com.lanvedex.client.zhilin.model.cache;

import indi.toaok.utils.core.j;

public class HistoryCache {
    public static final String HISTORY_TABLE = "history_data";

    /**
     * Entries are keyed by the class's simple name, so same-named classes in different packages
     * share one entry.
     */
    public static void save(String data, Class historyClass) {
        j.a(HISTORY_TABLE).a(historyClass.getSimpleName(), data);
    }

    public static String load(Class historyClass) {
        return j.a(HISTORY_TABLE).b(historyClass.getSimpleName());
    }

    public static void remove(Class historyClass) {
        j.a(HISTORY_TABLE).i(historyClass.getSimpleName());
    }

    public static void clear() {
        j.a(HISTORY_TABLE).c();
    }
}
