/*
 * Keeps one SPUtils per file name, so every caller with a given name shares a single
 * SharedPreferences. Writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package indi.toaok.utils.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import indi.toaok.utils.Utils;

/**
 * String store over one SharedPreferences file per table name. getString returns "" for a key
 * that is absent.
 */
public final class SPUtils {

    private static final Map<String, SPUtils> STORES = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from each creating a store for the same name.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils store = STORES.get(name);
        if (store == null) {
            store = new SPUtils(name);
            STORES.put(name, store);
        }
        return store;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key and a stored empty string both read as "".
        return sp.getString(key, "");
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
