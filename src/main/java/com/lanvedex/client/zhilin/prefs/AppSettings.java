package com.lanvedex.client.zhilin.prefs;

import com.lanvedex.client.zhilin.model.cache.SystemInfoCache;
import com.lanvedex.client.zhilin.model.vo.FlagBean;
import com.google.gson.Gson;

/**
 * Holds app flag settings as one FlagBean that is loaded from SystemInfoCache as JSON when the
 * singleton is built. Updates are merged into the held settings and the merged result is written
 * back, while setEnabled changes one flag and writes it at once. Callers share the single held
 * instance.
 */
public class AppSettings {
    public static synchronized AppSettings getInstance() {
        return AppSettingsHolder.instance;
    }

    public static class AppSettingsHolder {
        static AppSettings instance = new AppSettings();
    }

    /**
     * Stays null until a load or update succeeds; isEnabled treats null as false.
     */
    FlagBean settings;

    private AppSettings() {
        loadSettings();
    }

    /**
     * Gson returns null for null input, so an empty store leaves the settings unchanged and
     * returns false; parse errors are printed and also return false.
     */
    public boolean loadSettings() {
        String store = SystemInfoCache.load();
        try {
            FlagBean bean = new Gson().fromJson(store, FlagBean.class);
            // The changed flag is false, so reading the stored JSON never writes it back.
            return merge(bean, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateSettings(FlagBean flag) {
        return merge(flag, true);
    }

    private boolean merge(FlagBean flag, boolean changed) {
        if (flag == null) {
            return false;
        }
        if (settings == null) {
            settings = flag;
        } else {
            // Whatever copyFrom returns replaces the held settings.
            settings = settings.copyFrom(flag);
        }
        if (changed) {
            // The merged settings are saved, not just the incoming flag.
            SystemInfoCache.save(settings.toJsonString());
        }
        return true;
    }

    public FlagBean getSettings() {
        return settings;
    }

    public boolean isEnabled() {
        return settings != null ? settings.getEnabled() : false;
    }

    public void setEnabled(boolean enabled) {
        if (settings == null) {
            // An empty FlagBean is created so the flag can be set before any settings were loaded.
            settings = new FlagBean();
        }
        settings.setEnabled(enabled);
        // Every call saves the full settings JSON, even when the value is unchanged.
        SystemInfoCache.save(settings.toJsonString());
    }
}
