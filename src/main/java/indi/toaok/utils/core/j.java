package indi.toaok.utils.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import indi.toaok.utils.Utils;

/**
 * String store over one SharedPreferences file per table name. a(table) returns the store,
 * a(key, value) puts, b(key) reads ("" when absent), i(key) removes and c() clears the table.
 */
public final class j {

    private static final Map<String, j> STORES = new HashMap<>();

    private final SharedPreferences sp;

    private j(String name) {
        sp = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized j a(String name) {
        j store = STORES.get(name);
        if (store == null) {
            store = new j(name);
            STORES.put(name, store);
        }
        return store;
    }

    public void a(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String b(String key) {
        return sp.getString(key, "");
    }

    public void i(String key) {
        sp.edit().remove(key).apply();
    }

    public void c() {
        sp.edit().clear().apply();
    }
}
